/*
 * Binds the dialog_loading layout: a root ConstraintLayout containing a nested ConstraintLayout, a
 * plain View and a ProgressBar, all three required. Both inflate overloads produce the tree and
 * then call bind. bind resolves the three ids in order and returns a binding only when none is
 * missing.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Typed as plain View, so this lookup accepts any view class and fails only if the id is absent.
   */
  @NonNull
  public final View dialogContentBackground;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Private; only bind creates instances, with views it has already found.
   */
  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull View dialogContentBackground,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogContentBackground = dialogContentBackground;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams for the root and no attachment; the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the flag below instead of the inflater, so bind always receives the
    // inflated root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and lands on the throw, so the lines after this block run only
    // for a missing view.
    missingId: {
      // findChildViewById looks only below the root, so the outer ConstraintLayout cannot stand in
      // for this nested one.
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

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException once
      // all children are found.
      return new DialogLoadingBinding((ConstraintLayout) rootView, contentContainer,
          dialogContentBackground, loadingProgress);
    }
    // If loading_progress alone is missing, id is left at loading_progress and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
