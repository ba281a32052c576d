/*
 * Binds the views of the detail_image_list_row layout to typed fields. Either inflate overload
 * inflates the layout, attaches it to the parent if asked, and passes the root to bind. bind looks
 * up each required child by ID and, only when all twelve are found, builds the binding through the
 * private constructor. If any child is missing, bind throws a NullPointerException naming the
 * resource instead of returning a partial binding.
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

public final class DetailImageListRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonGetPremium;

  @NonNull
  public final View divider;

  @NonNull
  public final View fadeOutContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageDate;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final LinearLayout premiumContainer;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final TextView textViewMoreImagesDescription;

  @NonNull
  public final TextView textViewReservationRequest;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DetailImageListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull LinearLayout buttonGetPremium,
      @NonNull View divider, @NonNull View fadeOutContainer, @NonNull ImageView image,
      @NonNull TextView imageDate, @NonNull ImageView imageViewLike,
      @NonNull ConstraintLayout likeContainer, @NonNull LinearLayout premiumContainer,
      @NonNull TextView textViewLikeCount, @NonNull TextView textViewMoreImagesDescription,
      @NonNull TextView textViewReservationRequest) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonGetPremium = buttonGetPremium;
    this.divider = divider;
    this.fadeOutContainer = fadeOutContainer;
    this.image = image;
    this.imageDate = imageDate;
    this.imageViewLike = imageViewLike;
    this.likeContainer = likeContainer;
    this.premiumContainer = premiumContainer;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewMoreImagesDescription = textViewMoreImagesDescription;
    this.textViewReservationRequest = textViewReservationRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, so adding it to a hierarchy shows every bound
    // child with it.
    return rootView;
  }

  @NonNull
  public static DetailImageListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a parent, so
    // the caller must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailImageListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because a true value would make inflate return the parent
    // rather than the row's own root, which bind needs.
    View root = inflater.inflate(R.layout.detail_image_list_row, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailImageListRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup that fails breaks out of this labelled block, skipping the constructor and
    // falling through to the error below; lookups run in a fixed order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.ad_view_container;
      // A null result means no view with this ID was found under the root, which ends binding at
      // once.
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.button_get_premium;
      LinearLayout buttonGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPremium == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fade_out_container;
      View fadeOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fadeOutContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_date;
      TextView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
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

      id = R.id.text_view_like_count;
      TextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_more_images_description;
      TextView textViewMoreImagesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreImagesDescription == null) {
        break missingId;
      }

      id = R.id.text_view_reservation_request;
      TextView textViewReservationRequest = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationRequest == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would raise
      // a ClassCastException here.
      return new DetailImageListRowBinding((ConstraintLayout) rootView, adViewContainer,
          buttonGetPremium, divider, fadeOutContainer, image, imageDate, imageViewLike,
          likeContainer, premiumContainer, textViewLikeCount, textViewMoreImagesDescription,
          textViewReservationRequest);
    }
    // Converts the numeric ID into its resource name, so if image_date were missing the message
    // would name that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
