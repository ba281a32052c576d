/*
 * Holds typed references to the views of the dialog_reverse_trial_start layout: the title, body,
 * disclaimer and thanks text, a button, two images, a container and a background view. Either
 * inflate overload creates the layout and hands its root to bind. bind looks up the nine child ids
 * in a fixed order and passes them, with the root, to the private constructor. bind can also be
 * called on a view inflated elsewhere. A missing child makes bind throw rather than return a
 * partly filled binding.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogReverseTrialStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final View dialogContentBackground;

  @NonNull
  public final TextView dialogDisclaimer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textThanks;

  @NonNull
  public final ImageView topography;

  private DialogReverseTrialStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView dialogBody,
      @NonNull Button dialogButton, @NonNull View dialogContentBackground,
      @NonNull TextView dialogDisclaimer, @NonNull TextView dialogTitle, @NonNull ImageView icon,
      @NonNull TextView textThanks, @NonNull ImageView topography) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogBody = dialogBody;
    this.dialogButton = dialogButton;
    this.dialogContentBackground = dialogContentBackground;
    this.dialogDisclaimer = dialogDisclaimer;
    this.dialogTitle = dialogTitle;
    this.icon = icon;
    this.textThanks = textThanks;
    this.topography = topography;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReverseTrialStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the result unattached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReverseTrialStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return parent
    // instead of the layout root, and bind needs that root to search and cast. Attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.dialog_reverse_trial_start, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite its @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReverseTrialStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if dialog_body is absent, content_container is found first, id holds
    // R.id.dialog_body at the break, and the seven views after it are never searched.
    missingId: {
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

      id = R.id.dialog_disclaimer;
      TextView dialogDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDisclaimer == null) {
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

      id = R.id.text_thanks;
      TextView textThanks = ViewBindings.findChildViewById(rootView, id);
      if (textThanks == null) {
        break missingId;
      }

      id = R.id.topography;
      ImageView topography = ViewBindings.findChildViewById(rootView, id);
      if (topography == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root itself must be a ConstraintLayout
      // for this cast to pass.
      return new DialogReverseTrialStartBinding((ConstraintLayout) rootView, contentContainer,
          dialogBody, dialogButton, dialogContentBackground, dialogDisclaimer, dialogTitle, icon,
          textThanks, topography);
    }
    // getResourceName gives the id in package:type/name form, so the message ends with something
    // like id/dialog_body for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
