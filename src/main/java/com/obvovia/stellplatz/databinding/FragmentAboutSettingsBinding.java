/*
 * Binds the fragment_about_settings layout, exposing its scroll view, three card views, five
 * LinearLayouts named as buttons (community, contact us, privacy, terms, version) and a version
 * text view. The inflate overloads create the layout and give its root to bind. bind checks the
 * ten child ids one at a time in the order listed and passes the found views, with the root, to
 * the private constructor. The fields are final, so a binding stays tied to the one view tree it
 * was built from. A missing id ends in a NullPointerException instead of a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

public final class FragmentAboutSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout to fill it, so any other
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewContactUs;

  @NonNull
  public final CardView cardViewTerms;

  @NonNull
  public final CardView cardViewVersion;

  @NonNull
  public final LinearLayout communityButton;

  @NonNull
  public final LinearLayout contactUsButton;

  @NonNull
  public final LinearLayout privacyButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout termsButton;

  @NonNull
  public final LinearLayout versionButton;

  @NonNull
  public final TextView versionTextView;

  /**
   * Reached only from bind once all ten views have been found, so none of these arguments can be
   * null.
   */
  private FragmentAboutSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewContactUs, @NonNull CardView cardViewTerms,
      @NonNull CardView cardViewVersion, @NonNull LinearLayout communityButton,
      @NonNull LinearLayout contactUsButton, @NonNull LinearLayout privacyButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout termsButton,
      @NonNull LinearLayout versionButton, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.cardViewContactUs = cardViewContactUs;
    this.cardViewTerms = cardViewTerms;
    this.cardViewVersion = cardViewVersion;
    this.communityButton = communityButton;
    this.contactUsButton = contactUsButton;
    this.privacyButton = privacyButton;
    this.scrollView = scrollView;
    this.termsButton = termsButton;
    this.versionButton = versionButton;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater would return parent, not this
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_about_settings, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with card_view_terms absent, only card_view_contact_us is found before the break.
    // id is then R.id.card_view_terms and the exception names it; the remaining eight ids are not
    // searched.
    missingId: {
      id = R.id.card_view_contact_us;
      CardView cardViewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContactUs == null) {
        break missingId;
      }

      id = R.id.card_view_terms;
      CardView cardViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTerms == null) {
        break missingId;
      }

      id = R.id.card_view_version;
      CardView cardViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVersion == null) {
        break missingId;
      }

      id = R.id.community_button;
      LinearLayout communityButton = ViewBindings.findChildViewById(rootView, id);
      if (communityButton == null) {
        break missingId;
      }

      id = R.id.contact_us_button;
      LinearLayout contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      LinearLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_button;
      LinearLayout termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.version_button;
      LinearLayout versionButton = ViewBindings.findChildViewById(rootView, id);
      if (versionButton == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new FragmentAboutSettingsBinding((ConstraintLayout) rootView, cardViewContactUs,
          cardViewTerms, cardViewVersion, communityButton, contactUsButton, privacyButton,
          scrollView, termsButton, versionButton, versionTextView);
    }
    // Converts the failing numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
