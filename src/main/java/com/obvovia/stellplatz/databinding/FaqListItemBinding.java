/*
 * Binds the faq_list_item layout: a LinearLayout root with containers, a header, an arrow image, a
 * divider and text views for the section name, question and answer. Both inflate overloads inflate
 * the layout detached and pass its root to bind. bind searches the eight child ids in a fixed
 * order and stops at the first absent one, throwing NullPointerException with its resource name.
 * Otherwise it builds the immutable binding through the private constructor.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class FaqListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView textViewAnswer;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final TextView textViewSectionName;

  /**
   * Only bind calls this, after each argument has been checked against null, so every public field
   * holds a found view.
   */
  private FaqListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView imageViewArrow,
      @NonNull LinearLayout itemContainer, @NonNull View itemDivider,
      @NonNull LinearLayout mainContainer, @NonNull TextView textViewAnswer,
      @NonNull TextView textViewQuestion, @NonNull TextView textViewSectionName) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.imageViewArrow = imageViewArrow;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
    this.mainContainer = mainContainer;
    this.textViewAnswer = textViewAnswer;
    this.textViewQuestion = textViewQuestion;
    this.textViewSectionName = textViewSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A given parent still
    // lets the root's layout params be built for it, and addView runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.faq_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if item_container is absent, header_container and image_view_arrow are found
    // first, and id is R.id.item_container at the break. item_divider through
    // text_view_section_name are then never searched.
    missingId: {
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.image_view_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.text_view_answer;
      TextView textViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswer == null) {
        break missingId;
      }

      id = R.id.text_view_question;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_section_name;
      TextView textViewSectionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FaqListItemBinding((LinearLayout) rootView, headerContainer, imageViewArrow,
          itemContainer, itemDivider, mainContainer, textViewAnswer, textViewQuestion,
          textViewSectionName);
    }
    // getResourceName returns the package:type/name form of the id, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
