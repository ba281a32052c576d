/*
 * Holds typed references to the views with ids in the detail_map_fragment layout and follows the
 * same inflate-then-bind path. bind requires all six ids to be present under the root and returns
 * only a fully populated object. Otherwise it throws, naming the first id that is missing.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.obvovia.stellplatz.R;

public final class DetailMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout btnExternalMap;

  @NonNull
  public final LinearLayout btnNavigator;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final FloatingActionButton fabButtonDetailMapLayer;

  @NonNull
  public final RelativeLayout relativeLayoutAd;

  /**
   * Only bind calls this constructor. The argument order in that call must match these parameters,
   * since four of them are LinearLayout or RelativeLayout and a swap would compile.
   */
  private DetailMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout btnExternalMap,
      @NonNull LinearLayout btnNavigator, @NonNull LinearLayout btns,
      @NonNull FloatingActionButton fabButtonDetailMapLayer,
      @NonNull RelativeLayout relativeLayoutAd) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnExternalMap = btnExternalMap;
    this.btnNavigator = btnNavigator;
    this.btns = btns;
    this.fabButtonDetailMapLayer = fabButtonDetailMapLayer;
    this.relativeLayoutAd = relativeLayoutAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. When attachToParent is true, parent must be non-null,
   * because it is added to by hand after inflation.
   */
  @NonNull
  public static DetailMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order written. If several are missing, the earliest one is the one
   * reported.
   */
  @NonNull
  public static DetailMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_external_map;
      LinearLayout btnExternalMap = ViewBindings.findChildViewById(rootView, id);
      if (btnExternalMap == null) {
        break missingId;
      }

      id = R.id.btn_navigator;
      LinearLayout btnNavigator = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigator == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.fab_button_detail_map_layer;
      // The type comes from the clans FloatingActionButton library. A view of a different class
      // with this id would fail the implied cast instead of counting as missing.
      FloatingActionButton fabButtonDetailMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (fabButtonDetailMapLayer == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAd;
      RelativeLayout relativeLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root throws here
      // even though every lookup succeeded.
      return new DetailMapFragmentBinding((RelativeLayout) rootView, adViewContainer,
          btnExternalMap, btnNavigator, btns, fabButtonDetailMapLayer, relativeLayoutAd);
    }
    // id still holds the first missing view. Its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
