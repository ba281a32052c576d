/*
 * Binds the onboarding_newsletter_fragment layout: inflate builds the view tree from that layout
 * and hands its root to bind, which looks up thirteen child views by id and stores them in public
 * final fields next to the ConstraintLayout root. bind fails fast with a NullPointerException
 * naming the first id it cannot find, so a holder only exists when every view was present; callers
 * then reach the views directly through the fields and the root through getRoot.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so the
 * holder keeps referring to the views it was bound to even if the tree changes later.
 */
public final class OnboardingNewsletterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonSubmit;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout editTextContainer;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final ImageView imageViewValid;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressDots;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only called from bind after each lookup returned a view, so none of these arguments is null
   * when the constructor runs.
   */
  private OnboardingNewsletterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonSubmit, @NonNull ConstraintLayout buttonsContainer,
      @NonNull ConstraintLayout editTextContainer, @NonNull EditText editTextEmail,
      @NonNull ImageView imageContainer, @NonNull ImageView imageViewValid,
      @NonNull ConstraintLayout mainContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressDots, @NonNull ScrollView scrollView,
      @NonNull TextView textViewErrorMessage, @NonNull TextView textViewTabTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.buttonsContainer = buttonsContainer;
    this.editTextContainer = editTextContainer;
    this.editTextEmail = editTextEmail;
    this.imageContainer = imageContainer;
    this.imageViewValid = imageViewValid;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.progressDots = progressDots;
    this.scrollView = scrollView;
    this.textViewErrorMessage = textViewErrorMessage;
    this.textViewTabTitle = textViewTabTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNewsletterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent; the caller
    // supplies them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingNewsletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_newsletter_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNewsletterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the same order as the fields; for example, if button_submit is found
      // but buttons_container is not, id holds R.id.buttons_container when the break happens and
      // the later ids are never looked up.
      id = R.id.button_submit;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared type at this assignment, so a view of another class under
      // this id throws ClassCastException.
      LinearLayout buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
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

      id = R.id.image_container;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view_valid;
      ImageView imageViewValid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValid == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_dots;
      LinearLayout progressDots = ViewBindings.findChildViewById(rootView, id);
      if (progressDots == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_view_tab_title;
      TextView textViewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups pass; a root of another class
      // throws ClassCastException here rather than yielding a half-built holder.
      return new OnboardingNewsletterFragmentBinding((ConstraintLayout) rootView, buttonSubmit,
          buttonsContainer, editTextContainer, editTextEmail, imageContainer, imageViewValid,
          mainContainer, progressBar, progressDots, scrollView, textViewErrorMessage,
          textViewTabTitle, textViewTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the absent view, for example ending in id/buttons_container in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
