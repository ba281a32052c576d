/*
 * Binds the onboarding_welcome_fragment layout, holding its ConstraintLayout root and seven child
 * views found by id. inflate creates the tree and forwards the root to bind, which checks the ids
 * in field order and throws a NullPointerException naming the first one not found; only a complete
 * set reaches the private constructor.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class OnboardingWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonNext;

  /**
   * Typed as a ConstraintLayout, so the layout must declare that class under image_container or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout progressDots;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called only by bind with views that each passed the null check.
   */
  private OnboardingWelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonNext, @NonNull ConstraintLayout imageContainer,
      @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout progressDots,
      @NonNull ScrollView scrollView, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageContainer = imageContainer;
    this.mainContainer = mainContainer;
    this.progressDots = progressDots;
    this.scrollView = scrollView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the layout's root is returned even when a parent is given, and that
    // root is what bind receives.
    View root = inflater.inflate(R.layout.onboarding_welcome_fragment, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; for example, with button_next and image_container present but
      // main_container absent, the break leaves id at R.id.main_container and the remaining four
      // ids are skipped.
      id = R.id.button_next;
      LinearLayout buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.image_container;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another class
      // under this id throws ClassCastException here.
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new OnboardingWelcomeFragmentBinding((ConstraintLayout) rootView, buttonNext,
          imageContainer, mainContainer, progressDots, scrollView, textViewSubtitle, textViewTitle);
    }
    // Reached only through a break; the resource name, of the form package:id/entry, is added to
    // the message so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
