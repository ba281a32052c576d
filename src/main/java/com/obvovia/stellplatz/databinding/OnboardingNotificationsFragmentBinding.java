/*
 * Binds the onboarding_notifications_fragment layout to a holder of seven child views under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind; bind resolves each
 * id in turn, and the first absent one ends in a NullPointerException carrying its resource name,
 * so a holder is only returned with all seven views set.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class OnboardingNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonNext;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout progressDots;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private and reached only from bind once every view has been found, so each field ends up
   * non-null.
   */
  private OnboardingNotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonNext, @NonNull ImageView imageContainer,
      @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout progressDots,
      @NonNull ScrollView scrollView, @NonNull TextView textViewTabTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageContainer = imageContainer;
    this.mainContainer = mainContainer;
    this.progressDots = progressDots;
    this.scrollView = scrollView;
    this.textViewTabTitle = textViewTabTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root; attaching is done separately
    // below so the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.onboarding_notifications_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // button_next is looked up first; if it is absent the break leaves id at R.id.button_next
      // and none of the other six lookups run.
      id = R.id.button_next;
      LinearLayout buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.image_container;
      // The result is cast to ImageView at this assignment, so a differently typed view under
      // image_container throws ClassCastException instead of breaking out.
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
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

      // The cast of the root to ConstraintLayout is the last check; all seven children were
      // already found by this point.
      return new OnboardingNotificationsFragmentBinding((ConstraintLayout) rootView, buttonNext,
          imageContainer, mainContainer, progressDots, scrollView, textViewTabTitle, textViewTitle);
    }
    // getResourceName turns the int id into a package:id/entry name, so the thrown message carries
    // the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
