/*
 * Binds the views of the reverse-trial feedback dialog layout to typed, final fields. These are a
 * title, a question text, a radio group for the answer, a submit button, an icon, a topography
 * image and a content background inside two containers. Both inflate methods end in bind, which
 * looks up nine child views by id under a ConstraintLayout root. bind builds the binding only when
 * all of them exist, and on the first absent view it throws a NullPointerException that names it.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogReverseTrialFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here button_container is held as a ConstraintLayout. Each lookup is scoped to this dialog's
   * root, so an id that other layouts also use resolves only to the view inside this one.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View dialogContentBackground;

  @NonNull
  public final TextView dialogQuestion;

  @NonNull
  public final Button dialogSubmitButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioGroup responseRadioGroup;

  @NonNull
  public final ImageView topography;

  /**
   * The constructor is private, so bind is the only way in, and bind passes only views it has
   * already found.
   */
  private DialogReverseTrialFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull View dialogContentBackground, @NonNull TextView dialogQuestion,
      @NonNull Button dialogSubmitButton, @NonNull TextView dialogTitle, @NonNull ImageView icon,
      @NonNull RadioGroup responseRadioGroup, @NonNull ImageView topography) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.dialogContentBackground = dialogContentBackground;
    this.dialogQuestion = dialogQuestion;
    this.dialogSubmitButton = dialogSubmitButton;
    this.dialogTitle = dialogTitle;
    this.icon = icon;
    this.responseRadioGroup = responseRadioGroup;
    this.topography = topography;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReverseTrialFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the layout is inflated alone and placed later by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReverseTrialFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root and not the parent, and the
    // parent only supplies layout parameters. Attaching happens below by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reverse_trial_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReverseTrialFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it on the first missing view. If
    // response_radio_group is absent, seven views are found, the eighth breaks, and topography is
    // never checked.
    missingId: {
      id = R.id.button_container;
      // The lookup's result type comes from the variable it is assigned to. A view with this id
      // but of another type therefore throws a ClassCastException at this assignment, not the
      // missing-view exception.
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_content_background;
      View dialogContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentBackground == null) {
        break missingId;
      }

      id = R.id.dialog_question;
      TextView dialogQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_submit_button;
      Button dialogSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmitButton == null) {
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

      id = R.id.response_radio_group;
      RadioGroup responseRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (responseRadioGroup == null) {
        break missingId;
      }

      id = R.id.topography;
      ImageView topography = ViewBindings.findChildViewById(rootView, id);
      if (topography == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new DialogReverseTrialFeedbackBinding((ConstraintLayout) rootView, buttonContainer,
          contentContainer, dialogContentBackground, dialogQuestion, dialogSubmitButton,
          dialogTitle, icon, responseRadioGroup, topography);
    }
    // Control reaches this point only through a break, and getResourceName turns the id left there
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
