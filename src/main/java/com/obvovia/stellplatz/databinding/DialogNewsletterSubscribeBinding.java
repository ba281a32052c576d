/*
 * Binds the views of the newsletter sign-up dialog layout to typed, final fields: a submit
 * control, an email field with its container, a validity image, a progress bar and an error text.
 * Both inflate methods end in bind, which looks up six child views by id under a ConstraintLayout
 * root. bind returns a binding only when all six are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class DialogNewsletterSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonSubmit;

  @NonNull
  public final ConstraintLayout editTextContainer;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final ImageView imageViewValid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewErrorMessage;

  private DialogNewsletterSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonSubmit, @NonNull ConstraintLayout editTextContainer,
      @NonNull EditText editTextEmail, @NonNull ImageView imageViewValid,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextContainer = editTextContainer;
    this.editTextEmail = editTextEmail;
    this.imageViewValid = imageViewValid;
    this.progressBar = progressBar;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsletterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching inflates the layout on its own, without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsletterSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the returned view is the dialog
    // root and not the parent. Adding the view by hand then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_newsletter_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsletterSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first failure. If progress_bar is absent,
    // the first four views are found, id holds R.id.progress_bar at the break, and
    // text_view_error_message is never looked up.
    missingId: {
      id = R.id.button_submit;
      LinearLayout buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      ConstraintLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.image_view_valid;
      ImageView imageViewValid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // The id lookups never check the root's type, so a root that is not a ConstraintLayout fails
      // at this cast with a ClassCastException and not with the missing-view message.
      return new DialogNewsletterSubscribeBinding((ConstraintLayout) rootView, buttonSubmit,
          editTextContainer, editTextEmail, imageViewValid, progressBar, textViewErrorMessage);
    }
    // getResourceName turns the numeric id into its resource name so that the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
