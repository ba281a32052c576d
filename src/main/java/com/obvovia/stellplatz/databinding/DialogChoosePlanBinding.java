/*
 * Binds the dialog_choose_plan layout: a root ConstraintLayout holding thirteen required children,
 * namely a nested ConstraintLayout, three plain divider Views, a ProgressBar, two RadioButtons and
 * six TextViews. bind looks them up in the same order as the fields and passes them all to the
 * private constructor. The inflate overloads only create the view tree and then call bind. A
 * binding therefore exists only for a tree in which all thirteen ids are present.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogChoosePlanBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; this root is distinct from the container field, which is
   * a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The three dividers are typed as plain View, so any view class with these ids is accepted and
   * only a missing id fails.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioButtonMonthly;

  @NonNull
  public final RadioButton radioButtonYearly;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewMonthlyDetails;

  @NonNull
  public final TextView textViewSubscribe;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYearlyDetails;

  /**
   * Private, so every instance has passed all thirteen lookups in bind first.
   */
  private DialogChoosePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioButtonMonthly, @NonNull RadioButton radioButtonYearly,
      @NonNull TextView textViewCancel, @NonNull TextView textViewDescription,
      @NonNull TextView textViewMonthlyDetails, @NonNull TextView textViewSubscribe,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYearlyDetails) {
    this.rootView = rootView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.progressBar = progressBar;
    this.radioButtonMonthly = radioButtonMonthly;
    this.radioButtonYearly = radioButtonYearly;
    this.textViewCancel = textViewCancel;
    this.textViewDescription = textViewDescription;
    this.textViewMonthlyDetails = textViewMonthlyDetails;
    this.textViewSubscribe = textViewSubscribe;
    this.textViewTitle = textViewTitle;
    this.textViewYearlyDetails = textViewYearlyDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is controlled by the flag
    // below, so the bound root is always the inflated one.
    View root = inflater.inflate(R.layout.dialog_choose_plan, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw; only a full set of views reaches
    // the return inside it.
    missingId: {
      // findChildViewById searches below the root and skips the root itself, so this id must
      // belong to a descendant.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Other dialog layouts use the same progress_bar id; the search is confined to this root, so
      // those views never match here.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_button_monthly;
      RadioButton radioButtonMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMonthly == null) {
        break missingId;
      }

      id = R.id.radio_button_yearly;
      RadioButton radioButtonYearly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYearly == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_monthly_details;
      TextView textViewMonthlyDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthlyDetails == null) {
        break missingId;
      }

      id = R.id.text_view_subscribe;
      TextView textViewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscribe == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_yearly_details;
      TextView textViewYearlyDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearlyDetails == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only when
      // every child was found.
      return new DialogChoosePlanBinding((ConstraintLayout) rootView, container, divider1, divider2,
          divider3, progressBar, radioButtonMonthly, radioButtonYearly, textViewCancel,
          textViewDescription, textViewMonthlyDetails, textViewSubscribe, textViewTitle,
          textViewYearlyDetails);
    }
    // id holds the first id that was not found. If text_view_subscribe is missing, the ten lookups
    // before it succeeded, and the message ends in id/text_view_subscribe even if text_view_title
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
