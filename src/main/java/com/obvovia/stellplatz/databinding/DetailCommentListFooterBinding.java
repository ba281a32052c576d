/*
 * Binds the detail_comment_list_footer layout, whose LinearLayout root has no child views bound by
 * id, so the binding only exposes that root through getRoot.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovia.stellplatz.R;

public final class DetailCommentListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DetailCommentListFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_comment_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentListFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation. A null rootView gets a
    // NullPointerException with the message rootView, and a root that is not a LinearLayout fails
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetailCommentListFooterBinding((LinearLayout) rootView);
  }
}
