/*
 * Binds the element_stellplatz_marker layout, giving callers direct references to its marker icon
 * and verified-badge icon images. The inflate overloads create the layout and pass its root to
 * bind. bind finds both image ids in order and throws NullPointerException naming the first one
 * that is absent.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class ElementStellplatzMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMarkerIcon;

  @NonNull
  public final ImageView imageViewVerifiedBadgeIcon;

  private ElementStellplatzMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMarkerIcon, @NonNull ImageView imageViewVerifiedBadgeIcon) {
    this.rootView = rootView;
    this.imageViewMarkerIcon = imageViewMarkerIcon;
    this.imageViewVerifiedBadgeIcon = imageViewVerifiedBadgeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementStellplatzMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementStellplatzMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects. A parent, if
    // given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.element_stellplatz_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementStellplatzMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If image_view_marker_icon is found but the badge icon is not, id still holds
    // R.id.image_view_verified_badge_icon when the break runs, so that name appears in the
    // exception.
    missingId: {
      id = R.id.image_view_marker_icon;
      ImageView imageViewMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerIcon == null) {
        break missingId;
      }

      id = R.id.image_view_verified_badge_icon;
      ImageView imageViewVerifiedBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerifiedBadgeIcon == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ElementStellplatzMarkerBinding((ConstraintLayout) rootView, imageViewMarkerIcon,
          imageViewVerifiedBadgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
