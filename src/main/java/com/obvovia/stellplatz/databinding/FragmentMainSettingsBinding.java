/*
 * Binds fragment_main_settings: a ConstraintLayout root with a scroll view, five CardViews, nine
 * LinearLayout views, a notifications switch, and a premium-status icon and text. inflate creates
 * the layout and passes its root to bind, which resolves all eighteen child ids one after another
 * and throws on the first that is missing. Only a full set of views reaches the private
 * constructor, so every public field is non-null for the life of the instance.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvovia.stellplatz.R;

public final class FragmentMainSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout rather than a Button subclass, as is every other field here whose name
   * contains Button.
   */
  @NonNull
  public final LinearLayout aboutButton;

  @NonNull
  public final LinearLayout addStellplatzButton;

  @NonNull
  public final LinearLayout appSettingsButton;

  /**
   * buttonNewsletterSignup and newsletterButton come from separate ids, button_newsletter_signup
   * and newsletter_button, each bound to its own LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonNewsletterSignup;

  @NonNull
  public final CardView cardViewNewStellplatz;

  @NonNull
  public final CardView cardViewNotifications;

  @NonNull
  public final CardView cardViewPremium;

  @NonNull
  public final CardView cardViewRateAndShare;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final ImageView imageviewPremiumStatusIcon;

  @NonNull
  public final LinearLayout layoutPremiumStatusCta;

  @NonNull
  public final LinearLayout newsletterButton;

  @NonNull
  public final LinearLayout notificationsButton;

  /**
   * The only SwitchMaterial in the binding. bind requires it like every other view, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final SwitchMaterial notificationsSwitch;

  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final TextView textviewPremiumStatusText;

  /**
   * Private; bind is its only caller and passes views already checked for null, in the same order
   * as the parameters.
   */
  private FragmentMainSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutButton, @NonNull LinearLayout addStellplatzButton,
      @NonNull LinearLayout appSettingsButton, @NonNull LinearLayout buttonNewsletterSignup,
      @NonNull CardView cardViewNewStellplatz, @NonNull CardView cardViewNotifications,
      @NonNull CardView cardViewPremium, @NonNull CardView cardViewRateAndShare,
      @NonNull CardView cardViewSettings, @NonNull ImageView imageviewPremiumStatusIcon,
      @NonNull LinearLayout layoutPremiumStatusCta, @NonNull LinearLayout newsletterButton,
      @NonNull LinearLayout notificationsButton, @NonNull SwitchMaterial notificationsSwitch,
      @NonNull LinearLayout rateButton, @NonNull ScrollView scrollView,
      @NonNull LinearLayout shareButton, @NonNull TextView textviewPremiumStatusText) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.addStellplatzButton = addStellplatzButton;
    this.appSettingsButton = appSettingsButton;
    this.buttonNewsletterSignup = buttonNewsletterSignup;
    this.cardViewNewStellplatz = cardViewNewStellplatz;
    this.cardViewNotifications = cardViewNotifications;
    this.cardViewPremium = cardViewPremium;
    this.cardViewRateAndShare = cardViewRateAndShare;
    this.cardViewSettings = cardViewSettings;
    this.imageviewPremiumStatusIcon = imageviewPremiumStatusIcon;
    this.layoutPremiumStatusCta = layoutPremiumStatusCta;
    this.newsletterButton = newsletterButton;
    this.notificationsButton = notificationsButton;
    this.notificationsSwitch = notificationsSwitch;
    this.rateButton = rateButton;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.textviewPremiumStatusText = textviewPremiumStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without container layout params and left
   * unattached.
   */
  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root, which bind requires. When
    // attaching is asked for, it happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eighteen ids resolve under rootView and rootView is a
   * ConstraintLayout; otherwise it throws.
   */
  @NonNull
  public static FragmentMainSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow the alphabetical order of the id names. If both notifications_switch and
      // scroll_view are missing, notifications_switch is reported because it comes first.
      id = R.id.about_button;
      LinearLayout aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.add_stellplatz_button;
      LinearLayout addStellplatzButton = ViewBindings.findChildViewById(rootView, id);
      if (addStellplatzButton == null) {
        break missingId;
      }

      id = R.id.app_settings_button;
      LinearLayout appSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsButton == null) {
        break missingId;
      }

      id = R.id.button_newsletter_signup;
      LinearLayout buttonNewsletterSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewsletterSignup == null) {
        break missingId;
      }

      id = R.id.card_view_new_stellplatz;
      CardView cardViewNewStellplatz = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNewStellplatz == null) {
        break missingId;
      }

      id = R.id.card_view_notifications;
      CardView cardViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNotifications == null) {
        break missingId;
      }

      id = R.id.card_view_premium;
      CardView cardViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremium == null) {
        break missingId;
      }

      id = R.id.card_view_rate_and_share;
      CardView cardViewRateAndShare = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRateAndShare == null) {
        break missingId;
      }

      id = R.id.card_view_settings;
      CardView cardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettings == null) {
        break missingId;
      }

      id = R.id.imageview_premium_status_icon;
      ImageView imageviewPremiumStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPremiumStatusIcon == null) {
        break missingId;
      }

      id = R.id.layout_premium_status_cta;
      LinearLayout layoutPremiumStatusCta = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumStatusCta == null) {
        break missingId;
      }

      id = R.id.newsletter_button;
      LinearLayout newsletterButton = ViewBindings.findChildViewById(rootView, id);
      if (newsletterButton == null) {
        break missingId;
      }

      id = R.id.notifications_button;
      LinearLayout notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchMaterial notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.rate_button;
      LinearLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.textview_premium_status_text;
      TextView textviewPremiumStatusText = ViewBindings.findChildViewById(rootView, id);
      if (textviewPremiumStatusText == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new FragmentMainSettingsBinding((ConstraintLayout) rootView, aboutButton,
          addStellplatzButton, appSettingsButton, buttonNewsletterSignup, cardViewNewStellplatz,
          cardViewNotifications, cardViewPremium, cardViewRateAndShare, cardViewSettings,
          imageviewPremiumStatusIcon, layoutPremiumStatusCta, newsletterButton, notificationsButton,
          notificationsSwitch, rateButton, scrollView, shareButton, textviewPremiumStatusText);
    }
    // Reached only through a break, with id still holding the failing id. getResourceName renders
    // it in package:type/entry form, for example ending in :id/rate_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
