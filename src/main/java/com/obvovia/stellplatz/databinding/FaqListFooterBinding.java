/*
 * Binds the faq_list_footer layout, whose LinearLayout root holds an email text view and a title
 * text view. Inflating creates the layout and hands it to bind. bind finds text_view_email, then
 * text_view_title, and builds the binding, or throws NullPointerException for the first id not
 * found.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class FaqListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewTitle;

  private FaqListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewEmail,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewEmail = textViewEmail;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout params are not resolved against any container,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqListFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order matters only for the error: with both views missing, the message names
    // text_view_email because the search stops at the first failure.
    missingId: {
      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new FaqListFooterBinding((LinearLayout) rootView, textViewEmail, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
