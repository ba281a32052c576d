/*
 * Binds fragment_paywall_sheet: a RelativeLayout root with an ImageButton (button_sheet_close) and
 * a FrameLayout (sheet_content_container). inflate creates the layout and passes the root to bind,
 * which checks both ids in order and throws on the first missing one. A constructed instance
 * therefore always has both views.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class FragmentPaywallSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonSheetClose;

  /**
   * A plain FrameLayout; this binding declares no children inside it, so anything it holds is not
   * reached through this class.
   */
  @NonNull
  public final FrameLayout sheetContentContainer;

  private FragmentPaywallSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonSheetClose, @NonNull FrameLayout sheetContentContainer) {
    this.rootView = rootView;
    this.buttonSheetClose = buttonSheetClose;
    this.sheetContentContainer = sheetContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so the binding's root is always the inflated RelativeLayout.
   * A true attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static FragmentPaywallSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // button_sheet_close is checked before sheet_content_container, so when both are absent the
      // message names button_sheet_close.
      id = R.id.button_sheet_close;
      ImageButton buttonSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonSheetClose == null) {
        break missingId;
      }

      id = R.id.sheet_content_container;
      FrameLayout sheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentPaywallSheetBinding((RelativeLayout) rootView, buttonSheetClose,
          sheetContentContainer);
    }
    // getResourceName produces package:type/entry form, for example a name ending in
    // :id/sheet_content_container when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
