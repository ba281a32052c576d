/*
 * Binds the settings_language_button layout: a LinearLayout root plus a nested LinearLayout and a
 * TextView looked up by id. inflate hands the root to bind, which throws a NullPointerException
 * naming the first id not found, so a returned holder has both views set.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class SettingsLanguageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPurchaseMonthly;

  @NonNull
  public final TextView textViewPurchaseMonthly;

  private SettingsLanguageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPurchaseMonthly, @NonNull TextView textViewPurchaseMonthly) {
    this.rootView = rootView;
    this.buttonPurchaseMonthly = buttonPurchaseMonthly;
    this.textViewPurchaseMonthly = textViewPurchaseMonthly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLanguageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLanguageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's root; attaching, if asked, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_language_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLanguageButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before text_view_purchase_monthly; if this view is absent, id stays at
      // R.id.button_purchase_monthly and the second lookup never runs.
      id = R.id.button_purchase_monthly;
      LinearLayout buttonPurchaseMonthly = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseMonthly == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_monthly;
      // A view of another class under this id throws ClassCastException when the generic result is
      // assigned.
      TextView textViewPurchaseMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseMonthly == null) {
        break missingId;
      }

      return new SettingsLanguageButtonBinding((LinearLayout) rootView, buttonPurchaseMonthly,
          textViewPurchaseMonthly);
    }
    // Resolves id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
