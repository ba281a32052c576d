/*
 * Holds typed references to the views of the fragment_explore_map layout, so callers do not repeat
 * id lookups. Either inflate overload creates the layout and hands its root to bind. bind resolves
 * each required id under that root in a fixed order and fails on the first id it cannot find. The
 * bottom sheet and toolbar are wrapped in their own binding objects, built from the views found
 * for those ids, so their children are reached through bottomSheet and toolbar. Every field is
 * final and set once in the private constructor, so an instance exists only when every lookup
 * succeeded.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andremion.counterfab.CounterFab;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvovia.stellplatz.R;

public final class FragmentExploreMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ConstraintLayout adsContainer;

  /**
   * A nested binding rather than a view, built by BottomSheetBinding.bind from the view with id
   * bottom_sheet.
   */
  @NonNull
  public final BottomSheetBinding bottomSheet;

  @NonNull
  public final FloatingActionButton fabAddStellplatz;

  /**
   * The filter button is a CounterFab, while the other floating buttons here are the fab library's
   * FloatingActionButton.
   */
  @NonNull
  public final CounterFab fabButtonFilter;

  @NonNull
  public final FloatingActionButton fabButtonMapCountry;

  @NonNull
  public final FloatingActionButton fabButtonMapLayer;

  @NonNull
  public final FloatingActionButton fabButtonMapMyLocation;

  @NonNull
  public final FloatingActionButton fabListSortAlpha;

  @NonNull
  public final FloatingActionButton fabListSortNewest;

  @NonNull
  public final FloatingActionButton fabMapLegend;

  @NonNull
  public final FloatingActionMenu fabMenuList;

  @NonNull
  public final FloatingActionButton fabSync;

  @NonNull
  public final ImageView internalBannerAd;

  @NonNull
  public final RelativeLayout relativeLayoutAd;

  @NonNull
  public final ListView stellplatzList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Like bottomSheet, a nested binding, built from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentExploreMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout adsContainer,
      @NonNull BottomSheetBinding bottomSheet, @NonNull FloatingActionButton fabAddStellplatz,
      @NonNull CounterFab fabButtonFilter, @NonNull FloatingActionButton fabButtonMapCountry,
      @NonNull FloatingActionButton fabButtonMapLayer,
      @NonNull FloatingActionButton fabButtonMapMyLocation,
      @NonNull FloatingActionButton fabListSortAlpha,
      @NonNull FloatingActionButton fabListSortNewest, @NonNull FloatingActionButton fabMapLegend,
      @NonNull FloatingActionMenu fabMenuList, @NonNull FloatingActionButton fabSync,
      @NonNull ImageView internalBannerAd, @NonNull RelativeLayout relativeLayoutAd,
      @NonNull ListView stellplatzList, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ToolbarBinding toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adsContainer = adsContainer;
    this.bottomSheet = bottomSheet;
    this.fabAddStellplatz = fabAddStellplatz;
    this.fabButtonFilter = fabButtonFilter;
    this.fabButtonMapCountry = fabButtonMapCountry;
    this.fabButtonMapLayer = fabButtonMapLayer;
    this.fabButtonMapMyLocation = fabButtonMapMyLocation;
    this.fabListSortAlpha = fabListSortAlpha;
    this.fabListSortNewest = fabListSortNewest;
    this.fabMapLegend = fabMapLegend;
    this.fabMenuList = fabMenuList;
    this.fabSync = fabSync;
    this.internalBannerAd = internalBannerAd;
    this.relativeLayoutAd = relativeLayoutAd;
    this.stellplatzList = stellplatzList;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, but returns
    // the layout's own root instead of the parent. bind needs that root, so attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_explore_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id if any required view is absent, and
   * ClassCastException from the final cast if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentExploreMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break reports exactly the id that failed.
      // The ids run in alphabetical order: if both fab_sync and toolbar are absent, fab_sync is
      // named because it is checked first.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ads_container;
      ConstraintLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so anything it throws surfaces
      // before the later ids are checked.
      BottomSheetBinding bottomSheetBinding = BottomSheetBinding.bind(bottomSheet);

      id = R.id.fab_add_stellplatz;
      FloatingActionButton fabAddStellplatz = ViewBindings.findChildViewById(rootView, id);
      if (fabAddStellplatz == null) {
        break missingId;
      }

      id = R.id.fab_button_filter;
      CounterFab fabButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabButtonFilter == null) {
        break missingId;
      }

      id = R.id.fab_button_map_country;
      FloatingActionButton fabButtonMapCountry = ViewBindings.findChildViewById(rootView, id);
      if (fabButtonMapCountry == null) {
        break missingId;
      }

      id = R.id.fab_button_map_layer;
      FloatingActionButton fabButtonMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (fabButtonMapLayer == null) {
        break missingId;
      }

      id = R.id.fab_button_map_my_location;
      FloatingActionButton fabButtonMapMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabButtonMapMyLocation == null) {
        break missingId;
      }

      id = R.id.fab_list_sort_alpha;
      FloatingActionButton fabListSortAlpha = ViewBindings.findChildViewById(rootView, id);
      if (fabListSortAlpha == null) {
        break missingId;
      }

      id = R.id.fab_list_sort_newest;
      FloatingActionButton fabListSortNewest = ViewBindings.findChildViewById(rootView, id);
      if (fabListSortNewest == null) {
        break missingId;
      }

      id = R.id.fab_map_legend;
      FloatingActionButton fabMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (fabMapLegend == null) {
        break missingId;
      }

      id = R.id.fab_menu_list;
      FloatingActionMenu fabMenuList = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuList == null) {
        break missingId;
      }

      id = R.id.fab_sync;
      FloatingActionButton fabSync = ViewBindings.findChildViewById(rootView, id);
      if (fabSync == null) {
        break missingId;
      }

      id = R.id.internal_banner_ad;
      ImageView internalBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (internalBannerAd == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAd;
      RelativeLayout relativeLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAd == null) {
        break missingId;
      }

      id = R.id.stellplatzList;
      ListView stellplatzList = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before view_flipper is looked up, following the same rule as the bottom sheet
      // binding.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentExploreMapBinding((ConstraintLayout) rootView, adViewContainer,
          adsContainer, bottomSheetBinding, fabAddStellplatz, fabButtonFilter, fabButtonMapCountry,
          fabButtonMapLayer, fabButtonMapMyLocation, fabListSortAlpha, fabListSortNewest,
          fabMapLegend, fabMenuList, fabSync, internalBannerAd, relativeLayoutAd, stellplatzList,
          swipeContainer, toolbarBinding, viewFlipper);
    }
    // Runs only after a break, with id still holding the failed id. getResourceName turns the int
    // into package:type/entry form for the message, so a missing flipper gives a name ending in
    // :id/view_flipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
