/*
 * Wraps the detail_comment_list_header_shimmer layout, whose ConstraintLayout root holds three
 * required TextViews. inflate builds the tree, bind resolves the three ids in order, and the
 * private constructor stores them in final fields.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DetailCommentListHeaderShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  private DetailCommentListHeaderShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLine, @NonNull TextView secondLine, @NonNull TextView thirdLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentListHeaderShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params here, and it must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static DetailCommentListHeaderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_comment_list_header_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id. For example, if first_line is found but second_line is not,
   * third_line is never looked up and the exception names second_line.
   */
  @NonNull
  public static DetailCommentListHeaderShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_line;
      TextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      // Fails with ClassCastException instead of the missing-view message if bind is given a tree
      // whose root is not a ConstraintLayout.
      return new DetailCommentListHeaderShimmerBinding((ConstraintLayout) rootView, firstLine,
          secondLine, thirdLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
