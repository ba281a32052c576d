/*
 * Binds the dialog_legacy_purchase_info layout: a root ConstraintLayout with a LinearLayout and
 * two TextViews, all three required. The inflate overloads build the tree and call bind. bind
 * looks up each child in turn and either returns a binding holding every view or throws with the
 * first missing id.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogLegacyPurchaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRestartApp;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so a binding is built only once bind has found all three children.
   */
  private DialogLegacyPurchaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonRestartApp, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonRestartApp = buttonRestartApp;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegacyPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams and stays unattached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegacyPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but never receives the view here; attaching follows only
    // when the flag is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_legacy_purchase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLegacyPurchaseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block; only the complete set reaches the
    // return.
    missingId: {
      // For example, if button_restart_app is found but text_view_description is not, the block
      // exits with id set to text_view_description, and text_view_title is never looked up.
      id = R.id.button_restart_app;
      LinearLayout buttonRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestartApp == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and only after
      // every child has been found.
      return new DialogLegacyPurchaseInfoBinding((ConstraintLayout) rootView, buttonRestartApp,
          textViewDescription, textViewTitle);
    }
    // getResourceName turns the failed id into package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
