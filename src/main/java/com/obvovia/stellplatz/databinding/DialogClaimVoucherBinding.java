/*
 * Binds the dialog_claim_voucher layout: a root ConstraintLayout with nine required children,
 * including a LinearLayout, a nested ConstraintLayout, an EditText, an ImageView, a ProgressBar
 * and four TextViews. Both inflate overloads end in bind. bind finds each child by id in a fixed
 * order and builds the binding only if every lookup succeeds, and otherwise it throws with the
 * name of the first missing id.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogClaimVoucherBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonDialog;

  @NonNull
  public final ConstraintLayout editTextContainer;

  @NonNull
  public final EditText editTextVoucherCode;

  @NonNull
  public final ImageView imageViewValid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewButtonText;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private DialogClaimVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonDialog, @NonNull ConstraintLayout editTextContainer,
      @NonNull EditText editTextVoucherCode, @NonNull ImageView imageViewValid,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewButtonText,
      @NonNull TextView textViewDescription, @NonNull TextView textViewErrorMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialog = buttonDialog;
    this.editTextContainer = editTextContainer;
    this.editTextVoucherCode = editTextVoucherCode;
    this.imageViewValid = imageViewValid;
    this.progressBar = progressBar;
    this.textViewButtonText = textViewButtonText;
    this.textViewDescription = textViewDescription;
    this.textViewErrorMessage = textViewErrorMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are derived for the root, and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the flag below decides that, which keeps the
    // inflated root as the view passed to bind.
    View root = inflater.inflate(R.layout.dialog_claim_voucher, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Success returns from inside the labeled block; every break skips to the throw that follows
    // it.
    missingId: {
      // Lookups stop at the first absent id: with both button_dialog and edit_text_voucher_code
      // missing, only button_dialog is reported.
      id = R.id.button_dialog;
      LinearLayout buttonDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialog == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      ConstraintLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_voucher_code;
      // A view with this id that is not an EditText fails with ClassCastException on this
      // assignment instead of being reported as missing.
      EditText editTextVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVoucherCode == null) {
        break missingId;
      }

      id = R.id.image_view_valid;
      ImageView imageViewValid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValid == null) {
        break missingId;
      }

      // The same progress_bar id is used in other dialog layouts; each binding searches only its
      // own root.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_button_text;
      TextView textViewButtonText = ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonText == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found, so a root that is not a
      // ConstraintLayout fails only then.
      return new DialogClaimVoucherBinding((ConstraintLayout) rootView, buttonDialog,
          editTextContainer, editTextVoucherCode, imageViewValid, progressBar, textViewButtonText,
          textViewDescription, textViewErrorMessage, textViewTitle);
    }
    // id is left at the failed lookup, and getResourceName gives its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
