/*
 * Binds one row of the stellplatz_list_row layout: a RelativeLayout root with three TextViews, two
 * ImageViews and an AppCompatRatingBar found by id. inflate creates the row and passes the root to
 * bind, which checks each id in field order and throws a NullPointerException naming the first
 * absent one; a returned holder therefore has all six views, which callers reach through the
 * public final fields.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class StellplatzListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stellplatzEntryAddress;

  @NonNull
  public final ImageView stellplatzEntryFavorite;

  @NonNull
  public final ImageView stellplatzEntryIcon;

  @NonNull
  public final TextView stellplatzEntryName;

  @NonNull
  public final TextView stellplatzEntryRatingCount;

  @NonNull
  public final AppCompatRatingBar stellplatzEntryRatingbar;

  /**
   * Private and called only from bind after all six lookups returned a view.
   */
  private StellplatzListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stellplatzEntryAddress, @NonNull ImageView stellplatzEntryFavorite,
      @NonNull ImageView stellplatzEntryIcon, @NonNull TextView stellplatzEntryName,
      @NonNull TextView stellplatzEntryRatingCount,
      @NonNull AppCompatRatingBar stellplatzEntryRatingbar) {
    this.rootView = rootView;
    this.stellplatzEntryAddress = stellplatzEntryAddress;
    this.stellplatzEntryFavorite = stellplatzEntryFavorite;
    this.stellplatzEntryIcon = stellplatzEntryIcon;
    this.stellplatzEntryName = stellplatzEntryName;
    this.stellplatzEntryRatingCount = stellplatzEntryRatingCount;
    this.stellplatzEntryRatingbar = stellplatzEntryRatingbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StellplatzListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StellplatzListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row's own root, which is what bind needs; a non-null parent
    // still provides layout params for it.
    View root = inflater.inflate(R.layout.stellplatz_list_row, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StellplatzListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With address, favorite and icon present but stellplatz_entry_name absent, the break leaves
      // id at R.id.stellplatz_entry_name and the last two lookups are skipped.
      id = R.id.stellplatz_entry_address;
      TextView stellplatzEntryAddress = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryAddress == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_favorite;
      ImageView stellplatzEntryFavorite = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryFavorite == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_icon;
      ImageView stellplatzEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryIcon == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_name;
      TextView stellplatzEntryName = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryName == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_rating_count;
      TextView stellplatzEntryRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryRatingCount == null) {
        break missingId;
      }

      id = R.id.stellplatz_entry_ratingbar;
      // A view under this id that is not an AppCompatRatingBar throws ClassCastException on this
      // assignment.
      AppCompatRatingBar stellplatzEntryRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzEntryRatingbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is the last step, after every child was found.
      return new StellplatzListRowBinding((RelativeLayout) rootView, stellplatzEntryAddress,
          stellplatzEntryFavorite, stellplatzEntryIcon, stellplatzEntryName,
          stellplatzEntryRatingCount, stellplatzEntryRatingbar);
    }
    // The name comes back as package:id/entry, so the message ends in the absent id's entry name,
    // for example id/stellplatz_entry_name in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
