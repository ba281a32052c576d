/*
 * Binds fragment_paywall, whose ConstraintLayout root must contain a PaywallView with id
 * paywall_view_content. inflate creates the layout and hands it to bind, which looks up that
 * single view and either builds the binding or throws naming the id.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;
import com.revenuecat.purchases.ui.revenuecatui.views.PaywallView;

public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view held here; getRoot gives the layout root that contains it.
   */
  @NonNull
  public final PaywallView paywallViewContent;

  private FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaywallView paywallViewContent) {
    this.rootView = rootView;
    this.paywallViewContent = paywallViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the returned view is the layout root, then adds it to
   * parent only when asked. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.paywall_view_content;
      PaywallView paywallViewContent = ViewBindings.findChildViewById(rootView, id);
      if (paywallViewContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, paywallViewContent);
    }
    // id can only be paywall_view_content here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
