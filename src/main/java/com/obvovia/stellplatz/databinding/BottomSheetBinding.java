/*
 * Holds typed references to the views of the bottom_sheet layout so callers can reach them without
 * repeated id lookups. Either inflate builds the layout and hands its root to bind, or a caller
 * passes an already inflated root straight to bind. bind checks each required child id and only
 * then builds the instance through the private constructor. All fields are final and set once, so
 * a binding stays tied to the view tree it was built from. A missing required child makes bind
 * throw instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.view.ExpandableHeightGridView;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object for the bottomSheet field as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout acampPriceInfoContainer;

  /**
   * Unlike the other public fields, this is not a child found by id but the root view itself cast
   * to ConstraintLayout, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView bottomSheetFavorite;

  @NonNull
  public final LinearLayout bottomSheetInfo;

  @NonNull
  public final TextView bottomSheetRatingCount;

  @NonNull
  public final AppCompatRatingBar bottomSheetRatingbar;

  @NonNull
  public final TextView bottomSheetSubtitle;

  @NonNull
  public final ExpandableHeightGridView bottomSheetSymbols;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final ImageView buttonDefaultNextIcon;

  @NonNull
  public final CardView eventTagContainer;

  @NonNull
  public final ImageView imageViewVerifiedBadgeIcon;

  @NonNull
  public final TextView textViewPricePerNight;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acampPriceInfoContainer, @NonNull ConstraintLayout bottomSheet,
      @NonNull ImageView bottomSheetFavorite, @NonNull LinearLayout bottomSheetInfo,
      @NonNull TextView bottomSheetRatingCount, @NonNull AppCompatRatingBar bottomSheetRatingbar,
      @NonNull TextView bottomSheetSubtitle, @NonNull ExpandableHeightGridView bottomSheetSymbols,
      @NonNull TextView bottomSheetTitle, @NonNull ImageView buttonDefaultNextIcon,
      @NonNull CardView eventTagContainer, @NonNull ImageView imageViewVerifiedBadgeIcon,
      @NonNull TextView textViewPricePerNight) {
    this.rootView = rootView;
    this.acampPriceInfoContainer = acampPriceInfoContainer;
    this.bottomSheet = bottomSheet;
    this.bottomSheetFavorite = bottomSheetFavorite;
    this.bottomSheetInfo = bottomSheetInfo;
    this.bottomSheetRatingCount = bottomSheetRatingCount;
    this.bottomSheetRatingbar = bottomSheetRatingbar;
    this.bottomSheetSubtitle = bottomSheetSubtitle;
    this.bottomSheetSymbols = bottomSheetSymbols;
    this.bottomSheetTitle = bottomSheetTitle;
    this.buttonDefaultNextIcon = buttonDefaultNextIcon;
    this.eventTagContainer = eventTagContainer;
    this.imageViewVerifiedBadgeIcon = imageViewVerifiedBadgeIcon;
    this.textViewPricePerNight = textViewPricePerNight;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind casts the
   * root to that class before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; the returned
    // view is therefore the layout's own top view, not the parent, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the code after the block turns into the exception message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw; the return is reached only when every lookup succeeds.
    missingId: {
      id = R.id.acamp_price_info_container;
      // findChildViewById takes its return type from the variable, so a child with this id but
      // another class fails with ClassCastException rather than breaking to the throw.
      ConstraintLayout acampPriceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (acampPriceInfoContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this field can never be reported missing; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_favorite;
      ImageView bottomSheetFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFavorite == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_info;
      LinearLayout bottomSheetInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInfo == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rating_count;
      TextView bottomSheetRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingCount == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_ratingbar;
      AppCompatRatingBar bottomSheetRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_subtitle;
      TextView bottomSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_symbols;
      ExpandableHeightGridView bottomSheetSymbols = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSymbols == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.button_default_next_icon;
      ImageView buttonDefaultNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefaultNextIcon == null) {
        break missingId;
      }

      id = R.id.event_tag_container;
      CardView eventTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTagContainer == null) {
        break missingId;
      }

      id = R.id.image_view_verified_badge_icon;
      ImageView imageViewVerifiedBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerifiedBadgeIcon == null) {
        break missingId;
      }

      id = R.id.text_view_price_per_night;
      TextView textViewPricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerNight == null) {
        break missingId;
      }

      return new BottomSheetBinding((ConstraintLayout) rootView, acampPriceInfoContainer,
          bottomSheet, bottomSheetFavorite, bottomSheetInfo, bottomSheetRatingCount,
          bottomSheetRatingbar, bottomSheetSubtitle, bottomSheetSymbols, bottomSheetTitle,
          buttonDefaultNextIcon, eventTagContainer, imageViewVerifiedBadgeIcon,
          textViewPricePerNight);
    }
    // Example: if bottom_sheet_info is absent, the earlier lookups succeed, id is left at
    // R.id.bottom_sheet_info and the message carries that resource's full name; lookups run in a
    // fixed order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
