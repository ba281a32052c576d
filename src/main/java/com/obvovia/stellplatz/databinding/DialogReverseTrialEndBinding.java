/*
 * Binds the views of the reverse-trial-end dialog layout to typed, final fields. These are a
 * title, a body text, an icon, a topography image, a content background and two buttons, one for
 * the main action and one for dismissing, with their containers. Both inflate methods end in bind,
 * which looks up nine child views by id under a ConstraintLayout root. bind builds the binding
 * only if every view is found; the first absent one stops the lookups and raises a
 * NullPointerException that names it.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogReverseTrialEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final View dialogContentBackground;

  @NonNull
  public final Button dialogDismissButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView topography;

  private DialogReverseTrialEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView dialogBody, @NonNull Button dialogButton,
      @NonNull View dialogContentBackground, @NonNull Button dialogDismissButton,
      @NonNull TextView dialogTitle, @NonNull ImageView icon, @NonNull ImageView topography) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.dialogBody = dialogBody;
    this.dialogButton = dialogButton;
    this.dialogContentBackground = dialogContentBackground;
    this.dialogDismissButton = dialogDismissButton;
    this.dialogTitle = dialogTitle;
    this.icon = icon;
    this.topography = topography;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReverseTrialEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated on its own and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReverseTrialEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root and not the parent, while the
    // parent still supplies layout parameters. Attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reverse_trial_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReverseTrialEndBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is set before each one so that a break leaves it on the
    // first missing view. If dialog_dismiss_button is absent, five views are found first, the
    // sixth breaks, and dialog_title, icon and topography are never checked.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_background;
      View dialogContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentBackground == null) {
        break missingId;
      }

      id = R.id.dialog_dismiss_button;
      Button dialogDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismissButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.topography;
      ImageView topography = ViewBindings.findChildViewById(rootView, id);
      if (topography == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, so a root of any other type raises a
      // ClassCastException here instead of the missing-view message.
      return new DialogReverseTrialEndBinding((ConstraintLayout) rootView, buttonContainer,
          contentContainer, dialogBody, dialogButton, dialogContentBackground, dialogDismissButton,
          dialogTitle, icon, topography);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
