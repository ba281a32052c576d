/*
 * Wraps the detail_comment_list_row layout, a RelativeLayout root with eighteen required
 * descendants of mixed types, including text, image, button, rating bar and container views.
 * inflate builds the tree and passes it to bind. bind fetches each id in a fixed order and stops
 * at the first one that is absent, so only a complete set of views reaches the private
 * constructor. The public fields then give typed access to each view, and getRoot returns the root
 * RelativeLayout.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * The references never change after construction, but the views they point to stay mutable.
 * Changing visibility or text through a field affects the shown row.
 */
public final class DetailCommentListRowBinding implements ViewBinding {
  /**
   * The exact view passed to bind, which getRoot returns typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final RelativeLayout bodyContainer;

  @NonNull
  public final LinearLayout buttonGetPremium;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentTime;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView fee;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final LinearLayout premiumContainer;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final TextView textViewMoreReviewsDescription;

  @NonNull
  public final TextView textViewReservationRequest;

  /**
   * Pure assignment with no checks. Callers outside bind cannot reach it, which keeps the non-null
   * rule intact.
   */
  private DetailCommentListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull RelativeLayout bodyContainer,
      @NonNull LinearLayout buttonGetPremium, @NonNull TextView comment,
      @NonNull ConstraintLayout commentContainer, @NonNull TextView commentName,
      @NonNull TextView commentTime, @NonNull View divider, @NonNull Button editButton,
      @NonNull TextView fee, @NonNull LinearLayout feeLayout, @NonNull ImageView imageViewLike,
      @NonNull ConstraintLayout likeContainer, @NonNull LinearLayout premiumContainer,
      @NonNull AppCompatRatingBar ratingbar, @NonNull TextView textViewLikeCount,
      @NonNull TextView textViewMoreReviewsDescription,
      @NonNull TextView textViewReservationRequest) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bodyContainer = bodyContainer;
    this.buttonGetPremium = buttonGetPremium;
    this.comment = comment;
    this.commentContainer = commentContainer;
    this.commentName = commentName;
    this.commentTime = commentTime;
    this.divider = divider;
    this.editButton = editButton;
    this.fee = fee;
    this.feeLayout = feeLayout;
    this.imageViewLike = imageViewLike;
    this.likeContainer = likeContainer;
    this.premiumContainer = premiumContainer;
    this.ratingbar = ratingbar;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewMoreReviewsDescription = textViewMoreReviewsDescription;
    this.textViewReservationRequest = textViewReservationRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DetailCommentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. When it is false,
   * parent still supplies the root's layout params.
   */
  @NonNull
  public static DetailCommentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because it would then return the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.detail_comment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields the view or breaks out. For example, with every view present except
   * fee, the checks succeed through edit_button, the fee check breaks, fee_layout and the rest are
   * skipped, and the exception names fee.
   */
  @NonNull
  public static DetailCommentListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaks land after this block, where the last recorded id is turned into an exception.
    missingId: {
      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.body_container;
      RelativeLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.button_get_premium;
      LinearLayout buttonGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPremium == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_container;
      ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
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

      id = R.id.premium_container;
      LinearLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      // The lookup's result type is set by the variable it is assigned to, so a view of another
      // class stored under this id fails here with ClassCastException, not with the missing-view
      // message.
      AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      TextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_more_reviews_description;
      TextView textViewMoreReviewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreReviewsDescription == null) {
        break missingId;
      }

      id = R.id.text_view_reservation_request;
      TextView textViewReservationRequest = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationRequest == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a RelativeLayout. That
      // check runs only after all eighteen lookups have succeeded.
      return new DetailCommentListRowBinding((RelativeLayout) rootView, adViewContainer,
          bodyContainer, buttonGetPremium, comment, commentContainer, commentName, commentTime,
          divider, editButton, fee, feeLayout, imageViewLike, likeContainer, premiumContainer,
          ratingbar, textViewLikeCount, textViewMoreReviewsDescription,
          textViewReservationRequest);
    }
    // Converts the failing id into its full resource name so the message shows which layout entry
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
