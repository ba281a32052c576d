/*
 * Binds the four required views of fragment_latest_comments_photos: a CoordinatorLayout root
 * holding an app bar, a tab layout, a tab title text and a view pager. inflate creates the layout
 * and passes its root to bind. bind looks up each id in order and throws on the first one that is
 * missing; otherwise the private constructor stores the views in final fields.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obvovia.stellplatz.R;

public final class FragmentLatestCommentsPhotosBinding implements ViewBinding {
  /**
   * Private; returned by getRoot, typed as the CoordinatorLayout that bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final ViewPager viewpager;

  private FragmentLatestCommentsPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewTabTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.textViewTabTitle = textViewTabTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatestCommentsPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. A true attachToParent with a null parent fails
   * at addView.
   */
  @NonNull
  public static FragmentLatestCommentsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_latest_comments_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatestCommentsPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run appBar, tab_layout, text_view_tab_title, viewpager in that order; when several
      // are missing, the earliest in this order is the one reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_tab_title;
      TextView textViewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a CoordinatorLayout.
      return new FragmentLatestCommentsPhotosBinding((CoordinatorLayout) rootView, appBar, tabLayout,
          textViewTabTitle, viewpager);
    }
    // Builds the message from the resource name of the failed id, for example a name ending in
    // :id/tab_layout when the tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
