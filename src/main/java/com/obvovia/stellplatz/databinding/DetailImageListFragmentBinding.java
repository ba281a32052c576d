/*
 * Wraps the detail_image_list_fragment layout, whose CoordinatorLayout root serves both as getRoot
 * and as the photosListCoordinatorLayout field. inflate builds the tree and hands it to bind. bind
 * resolves the other five views in order, and the first absent one stops binding with an exception
 * naming its id.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DetailImageListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final CoordinatorLayout photosListCoordinatorLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutAd;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private DetailImageListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull TextView emptyList,
      @NonNull CoordinatorLayout photosListCoordinatorLayout,
      @NonNull RecyclerView photosRecyclerView, @NonNull RelativeLayout relativeLayoutAd,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.emptyList = emptyList;
    this.photosListCoordinatorLayout = photosListCoordinatorLayout;
    this.photosRecyclerView = photosRecyclerView;
    this.relativeLayoutAd = relativeLayoutAd;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailImageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Attaching happens through addView so that
   * the layout's own root, not the parent, reaches bind.
   */
  @NonNull
  public static DetailImageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_image_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are tried from ad_view_container to swiperefresh. For example, if empty_list is absent,
   * the break fires before the root is even cast, and the exception names empty_list.
   */
  @NonNull
  public static DetailImageListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      // Filled from the root itself rather than a lookup, so it can never be reported missing.
      // This cast runs before photosRecyclerView is looked up, so a root of another class fails
      // here with ClassCastException.
      CoordinatorLayout photosListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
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

      // Casts rootView again; it is the same object as photosListCoordinatorLayout, so both fields
      // refer to one view.
      return new DetailImageListFragmentBinding((CoordinatorLayout) rootView, adViewContainer,
          emptyList, photosListCoordinatorLayout, photosRecyclerView, relativeLayoutAd, swiperefresh);
    }
    // id still holds whichever of the five looked-up ids failed; the root assignment above never
    // changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
