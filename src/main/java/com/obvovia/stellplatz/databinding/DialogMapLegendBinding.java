/*
 * Binds the views of the map-legend dialog layout to typed, final fields so that callers can reach
 * them without repeated lookups. Both inflate methods end in bind. A caller can also pass an
 * already inflated root straight to bind. bind looks up five child views by id and builds the
 * binding only when every one of them is present; otherwise it throws. The root itself must be a
 * ScrollView, because bind casts it to that type.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogMapLegendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout welcomeContainer;

  @NonNull
  public final LinearLayout welcomePinsFirst;

  @NonNull
  public final LinearLayout welcomePinsSecond;

  private DialogMapLegendBinding(@NonNull ScrollView rootView, @NonNull TextView cancelButton,
      @NonNull View itemDivider, @NonNull LinearLayout welcomeContainer,
      @NonNull LinearLayout welcomePinsFirst, @NonNull LinearLayout welcomePinsSecond) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.itemDivider = itemDivider;
    this.welcomeContainer = welcomeContainer;
    this.welcomePinsFirst = welcomePinsFirst;
    this.welcomePinsSecond = welcomePinsSecond;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout parameters apply, but attachToRoot stays false so
    // that inflate returns the inflated view and not the parent. Attaching then happens by hand
    // below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapLegendBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names the first missing view and later views are not checked. For example, if item_divider
    // is absent, cancel_button has already been found, the block stops at item_divider, and the
    // message names it.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.welcome_container;
      LinearLayout welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      id = R.id.welcome_pins_first;
      LinearLayout welcomePinsFirst = ViewBindings.findChildViewById(rootView, id);
      if (welcomePinsFirst == null) {
        break missingId;
      }

      id = R.id.welcome_pins_second;
      LinearLayout welcomePinsSecond = ViewBindings.findChildViewById(rootView, id);
      if (welcomePinsSecond == null) {
        break missingId;
      }

      return new DialogMapLegendBinding((ScrollView) rootView, cancelButton, itemDivider,
          welcomeContainer, welcomePinsFirst, welcomePinsSecond);
    }
    // The label and this local share a name, which Java allows because labels live apart from
    // variables. getResourceName turns the numeric id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
