/*
 * Gives typed access to the views of one comment_list_row layout, whose root is a RelativeLayout.
 * inflate creates the row and forwards its root to bind, while an existing row view can go
 * straight to bind. Either way, bind finds all fifteen required children and passes them with the
 * root to the private constructor. The fields are final, so a binding stays tied to the view tree
 * it was built from. If any child id is absent, bind throws instead of returning.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class CommentListRowBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentTime;

  /**
   * Typed as plain View, so any view class under this id is accepted without a narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fee;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final TextView stellplatzAddress;

  @NonNull
  public final ImageView stellplatzEntryIcon;

  @NonNull
  public final LinearLayout stellplatzLayout;

  @NonNull
  public final TextView stellplatzName;

  @NonNull
  public final TextView textViewLikeCount;

  /**
   * Private so that instances come only from bind, after each of these views has been found.
   */
  private CommentListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull TextView comment,
      @NonNull TextView commentName, @NonNull TextView commentTime, @NonNull View divider,
      @NonNull TextView fee, @NonNull LinearLayout feeLayout, @NonNull ImageView imageViewLike,
      @NonNull ConstraintLayout likeContainer, @NonNull AppCompatRatingBar ratingbar,
      @NonNull TextView stellplatzAddress, @NonNull ImageView stellplatzEntryIcon,
      @NonNull LinearLayout stellplatzLayout, @NonNull TextView stellplatzName,
      @NonNull TextView textViewLikeCount) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.comment = comment;
    this.commentName = commentName;
    this.commentTime = commentTime;
    this.divider = divider;
    this.fee = fee;
    this.feeLayout = feeLayout;
    this.imageViewLike = imageViewLike;
    this.likeContainer = likeContainer;
    this.ratingbar = ratingbar;
    this.stellplatzAddress = stellplatzAddress;
    this.stellplatzEntryIcon = stellplatzEntryIcon;
    this.stellplatzLayout = stellplatzLayout;
    this.stellplatzName = stellplatzName;
    this.textViewLikeCount = textViewLikeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the returned view is the row itself,
    // and attaching is a separate step.
    View root = inflater.inflate(R.layout.comment_list_row, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies exactly which child was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block past the return to the throw; the return
    // runs only when all fifteen lookups succeed.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById infers its return type from the variable, so a child with this id but
      // another class fails with ClassCastException rather than breaking to the throw.
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_name;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      // Assigned to a plain View, so unlike the other lookups this one can only fail by the id
      // being absent, never by class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_layout;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.image_view_like;
      ImageView imageViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLike == null) {
        break missingId;
      }

      id = R.id.like_container;
      ConstraintLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.stellplatz_address;
      TextView stellplatzAddress = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzAddress == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_icon;
      ImageView stellplatzEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryIcon == null) {
        break missingId;
      }

      id = R.id.stellplatz_layout;
      LinearLayout stellplatzLayout = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzLayout == null) {
        break missingId;
      }

      id = R.id.stellplatz_name;
      TextView stellplatzName = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzName == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      TextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout fails with
      // ClassCastException even after every child was found.
      return new CommentListRowBinding((RelativeLayout) rootView, adViewContainer, comment,
          commentName, commentTime, divider, fee, feeLayout, imageViewLike, likeContainer, ratingbar,
          stellplatzAddress, stellplatzEntryIcon, stellplatzLayout, stellplatzName,
          textViewLikeCount);
    }
    // Example: if only like_container is absent, the lookups before it succeed, id is left at
    // R.id.like_container, and the message carries that resource's full name; the ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
