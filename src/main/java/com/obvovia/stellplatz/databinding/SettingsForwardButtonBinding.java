/*
 * Wraps the LinearLayout root of settings_forward_button without binding any child view; each
 * inflate overload produces the root and passes it to bind, which only null-checks and casts it.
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

public final class SettingsForwardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsForwardButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsForwardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsForwardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the layout's root is returned rather than the parent, and it is attached by hand
    // below only when asked.
    View root = inflater.inflate(R.layout.settings_forward_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsForwardButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException.
    return new SettingsForwardButtonBinding((LinearLayout) rootView);
  }
}
