/*
 * Binds the detail_comment_fragment layout: a RelativeLayout root that contains a ListView, a
 * TextView, a SwipeRefreshLayout, a nested RelativeLayout and a FrameLayout. inflate delegates to
 * bind, which resolves the five child views in alphabetical order of field name. bind throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is
 * non-null.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DetailCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ListView commentListview;

  @NonNull
  public final TextView emptyList;

  /**
   * A second RelativeLayout, distinct from the root. The constructor takes both as RelativeLayout,
   * so their argument positions must not be swapped.
   */
  @NonNull
  public final RelativeLayout relativeLayoutAd;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so the view with this id must be of that class for
   * the lookup in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private DetailCommentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ListView commentListview,
      @NonNull TextView emptyList, @NonNull RelativeLayout relativeLayoutAd,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.commentListview = commentListview;
    this.emptyList = emptyList;
    this.relativeLayoutAd = relativeLayoutAd;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      // Field names are the ids in camel case, so R.id.ad_view_container is held as
      // adViewContainer; relativeLayoutAd and swiperefresh keep their ids unchanged.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.comment_listview;
      ListView commentListview = ViewBindings.findChildViewById(rootView, id);
      if (commentListview == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAd;
      RelativeLayout relativeLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAd == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast of the root to RelativeLayout
      // happens last.
      return new DetailCommentFragmentBinding((RelativeLayout) rootView, adViewContainer,
          commentListview, emptyList, relativeLayoutAd, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
