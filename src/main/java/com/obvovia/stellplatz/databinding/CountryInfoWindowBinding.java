/*
 * Binds the country_info_window layout, a LinearLayout root holding one TextView found by
 * R.id.text_view_country_name. inflate ends in bind, which either returns a binding with that view
 * set or throws a NullPointerException naming the absent id.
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

public final class CountryInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCountryName;

  private CountryInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCountryName) {
    this.rootView = rootView;
    this.textViewCountryName = textViewCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts; a given
    // parent only supplies layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.country_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.text_view_country_name;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the TextView was found, so a root of another
      // class fails with ClassCastException, not with the message below.
      return new CountryInfoWindowBinding((LinearLayout) rootView, textViewCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
