/*
 * Binds the views of the place contact-details dialog layout to typed, final fields. These cover
 * phone, email and website rows with their icons and containers, plus a premium card with a
 * button, an icon, a limit text and a blur image. Both inflate methods end in bind, which resolves
 * eighteen child views by id in a fixed order under a ConstraintLayout root. bind builds the
 * binding only when all eighteen exist. On the first absent view it throws a NullPointerException
 * that carries that view's resource name, so one failure hides any later gaps.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class DialogPlaceContactDetailsBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns exactly the view that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eighteen child-view fields are set once in the constructor and never reassigned. Each is
   * non-null because bind refuses to build a binding when any lookup fails.
   */
  @NonNull
  public final ImageView blurImage;

  @NonNull
  public final CardView cardViewPremium;

  @NonNull
  public final ConstraintLayout contactDataContainer;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ImageView envelopeIcon;

  @NonNull
  public final ImageView globeIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final ConstraintLayout phoneEmailContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final LinearLayout premiumButton;

  @NonNull
  public final LinearLayout premiumContainer;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView premiumLimitTextView;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewWebsite;

  @NonNull
  public final ConstraintLayout websiteContainer;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found;
   * callers cannot build a binding with gaps.
   */
  private DialogPlaceContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurImage, @NonNull CardView cardViewPremium,
      @NonNull ConstraintLayout contactDataContainer, @NonNull ConstraintLayout emailContainer,
      @NonNull ImageView envelopeIcon, @NonNull ImageView globeIcon,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout phoneContainer,
      @NonNull ConstraintLayout phoneEmailContainer, @NonNull ImageView phoneIcon,
      @NonNull LinearLayout premiumButton, @NonNull LinearLayout premiumContainer,
      @NonNull ImageView premiumIcon, @NonNull TextView premiumLimitTextView,
      @NonNull TextView textViewEmail, @NonNull TextView textViewPhone,
      @NonNull TextView textViewWebsite, @NonNull ConstraintLayout websiteContainer) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.cardViewPremium = cardViewPremium;
    this.contactDataContainer = contactDataContainer;
    this.emailContainer = emailContainer;
    this.envelopeIcon = envelopeIcon;
    this.globeIcon = globeIcon;
    this.mainContainer = mainContainer;
    this.phoneContainer = phoneContainer;
    this.phoneEmailContainer = phoneEmailContainer;
    this.phoneIcon = phoneIcon;
    this.premiumButton = premiumButton;
    this.premiumContainer = premiumContainer;
    this.premiumIcon = premiumIcon;
    this.premiumLimitTextView = premiumLimitTextView;
    this.textViewEmail = textViewEmail;
    this.textViewPhone = textViewPhone;
    this.textViewWebsite = textViewWebsite;
    this.websiteContainer = websiteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the same object whose children fill the fields, so adding this root to
    // a window shows exactly the views the fields point at.
    return rootView;
  }

  @NonNull
  public static DialogPlaceContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching means the inflated layout stands alone, and the caller decides
    // later where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the dialog root and not the parent. The
    // parent still supplies layout parameters, and attaching is done below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_place_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so at a break it holds the first view that was not found. For
    // example, if premium_icon is absent, the first twelve lookups succeed, the thirteenth breaks
    // with id equal to R.id.premium_icon, and the remaining five views are never looked up. If the
    // layout holds the same id twice, the lookup returns just one of those views.
    missingId: {
      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.card_view_premium;
      CardView cardViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremium == null) {
        break missingId;
      }

      id = R.id.contact_data_container;
      ConstraintLayout contactDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDataContainer == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.envelope_icon;
      ImageView envelopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (envelopeIcon == null) {
        break missingId;
      }

      id = R.id.globe_icon;
      ImageView globeIcon = ViewBindings.findChildViewById(rootView, id);
      if (globeIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.phone_container;
      ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_email_container;
      ConstraintLayout phoneEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailContainer == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.premium_button;
      LinearLayout premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premium_container;
      LinearLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium_limit_text_view;
      TextView premiumLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLimitTextView == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.text_view_website;
      TextView textViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebsite == null) {
        break missingId;
      }

      id = R.id.website_container;
      ConstraintLayout websiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (websiteContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, and its type is never checked by id. A
      // root that is not a ConstraintLayout therefore fails with a ClassCastException and not with
      // the missing-view message.
      return new DialogPlaceContactDetailsBinding((ConstraintLayout) rootView, blurImage,
          cardViewPremium, contactDataContainer, emailContainer, envelopeIcon, globeIcon,
          mainContainer, phoneContainer, phoneEmailContainer, phoneIcon, premiumButton,
          premiumContainer, premiumIcon, premiumLimitTextView, textViewEmail, textViewPhone,
          textViewWebsite, websiteContainer);
    }
    // Control reaches this point only through a break, so id names the missing view;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
