/*
 * Holds typed references to every view with an id in the detail_info_fragment layout, so callers
 * can reach them without their own findViewById calls. Callers either inflate the layout through
 * one of the inflate methods or pass an already inflated view to bind. bind looks up each id under
 * the root and only builds the object once every view has been found. Each reference is fixed at
 * construction and points into the one view tree whose root getRoot returns.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.view.ExpandableHeightGridView;

/**
 * Instances come only from bind, so every public field is non-null and belongs to the same
 * inflated tree for as long as the object lives.
 */
public final class DetailInfoFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, with its RelativeLayout type, for attaching the tree
   * or handing it back from a fragment's view creation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acampBanner;

  @NonNull
  public final ConstraintLayout acampPriceInfoContainer;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout bookNowButton;

  @NonNull
  public final LinearLayout bookingContainer;

  @NonNull
  public final LinearLayout buttonBookingUrl;

  @NonNull
  public final ImageView buttonIconImageview;

  @NonNull
  public final ProgressBar buttonIconProgressbar;

  @NonNull
  public final LinearLayout buttonReadMoreAtAcamp;

  @NonNull
  public final LinearLayout buttonReadMoreAtCampio;

  @NonNull
  public final TextView buttonTextview;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final HorizontalScrollView buttonsScrollview;

  @NonNull
  public final LinearLayout campioBanner;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Declared as a LinearLayout because bind assigns the found view to this type, whatever its name
   * suggests.
   */
  @NonNull
  public final LinearLayout detailScrollview;

  /**
   * A plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerEventBottom;

  @NonNull
  public final View dividerPriceInfoTop;

  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final LinearLayout eventList;

  @NonNull
  public final LinearLayout homepageButton;

  @NonNull
  public final LinearLayout mapButton;

  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final RelativeLayout relativeLayoutAd;

  @NonNull
  public final HorizontalScrollView scrollViewEvent;

  @NonNull
  public final TextView stellplatzDetailAddress;

  @NonNull
  public final TextView stellplatzDetailDescription;

  @NonNull
  public final TextView stellplatzDetailDescriptionTitle;

  @NonNull
  public final ImageView stellplatzDetailFavorite;

  @NonNull
  public final TextView stellplatzDetailLatLong;

  @NonNull
  public final TextView stellplatzDetailName;

  @NonNull
  public final TextView stellplatzDetailPersonalNote;

  @NonNull
  public final TextView stellplatzDetailPersonalNoteTitle;

  @NonNull
  public final TextView stellplatzDetailRatingCount;

  @NonNull
  public final AppCompatRatingBar stellplatzDetailRatingbar;

  /**
   * A project view class, reached here only through the lookup in bind and the constructor.
   */
  @NonNull
  public final ExpandableHeightGridView stellplatzDetailSymbols;

  @NonNull
  public final TextView stellplatzDetailUpdated;

  @NonNull
  public final RelativeLayout stellplatzRatingbarContainer;

  @NonNull
  public final TextView textViewAcampDescriptionTitle;

  @NonNull
  public final TextView textViewAcampPropertyDescription;

  @NonNull
  public final TextView textViewBookingRequest;

  @NonNull
  public final TextView textViewDoOwnThisCampsite;

  @NonNull
  public final TextView textViewPricePerNight;

  @NonNull
  public final TextView textViewReservationDescription;

  @NonNull
  public final TextView textViewSeason;

  @NonNull
  public final TextView textViewUpcomingEvent;

  @NonNull
  public final LinearLayout verifiedBadgeContainer;

  /**
   * Private so that the only way in is bind, which guarantees each argument was found. The
   * parameter order must match the argument order in bind's constructor call, since most
   * parameters share a type and a swap would still compile.
   */
  private DetailInfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acampBanner, @NonNull ConstraintLayout acampPriceInfoContainer,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout bookNowButton,
      @NonNull LinearLayout bookingContainer, @NonNull LinearLayout buttonBookingUrl,
      @NonNull ImageView buttonIconImageview, @NonNull ProgressBar buttonIconProgressbar,
      @NonNull LinearLayout buttonReadMoreAtAcamp, @NonNull LinearLayout buttonReadMoreAtCampio,
      @NonNull TextView buttonTextview, @NonNull LinearLayout buttons,
      @NonNull HorizontalScrollView buttonsScrollview, @NonNull LinearLayout campioBanner,
      @NonNull LinearLayout descriptionContainer, @NonNull LinearLayout detailScrollview,
      @NonNull View dividerEventBottom, @NonNull View dividerPriceInfoTop,
      @NonNull ConstraintLayout eventContainer, @NonNull LinearLayout eventList,
      @NonNull LinearLayout homepageButton, @NonNull LinearLayout mapButton,
      @NonNull LinearLayout navigateButton, @NonNull RelativeLayout relativeLayoutAd,
      @NonNull HorizontalScrollView scrollViewEvent, @NonNull TextView stellplatzDetailAddress,
      @NonNull TextView stellplatzDetailDescription,
      @NonNull TextView stellplatzDetailDescriptionTitle,
      @NonNull ImageView stellplatzDetailFavorite, @NonNull TextView stellplatzDetailLatLong,
      @NonNull TextView stellplatzDetailName, @NonNull TextView stellplatzDetailPersonalNote,
      @NonNull TextView stellplatzDetailPersonalNoteTitle,
      @NonNull TextView stellplatzDetailRatingCount,
      @NonNull AppCompatRatingBar stellplatzDetailRatingbar,
      @NonNull ExpandableHeightGridView stellplatzDetailSymbols,
      @NonNull TextView stellplatzDetailUpdated,
      @NonNull RelativeLayout stellplatzRatingbarContainer,
      @NonNull TextView textViewAcampDescriptionTitle,
      @NonNull TextView textViewAcampPropertyDescription, @NonNull TextView textViewBookingRequest,
      @NonNull TextView textViewDoOwnThisCampsite, @NonNull TextView textViewPricePerNight,
      @NonNull TextView textViewReservationDescription, @NonNull TextView textViewSeason,
      @NonNull TextView textViewUpcomingEvent, @NonNull LinearLayout verifiedBadgeContainer) {
    this.rootView = rootView;
    this.acampBanner = acampBanner;
    this.acampPriceInfoContainer = acampPriceInfoContainer;
    this.adViewContainer = adViewContainer;
    this.bookNowButton = bookNowButton;
    this.bookingContainer = bookingContainer;
    this.buttonBookingUrl = buttonBookingUrl;
    this.buttonIconImageview = buttonIconImageview;
    this.buttonIconProgressbar = buttonIconProgressbar;
    this.buttonReadMoreAtAcamp = buttonReadMoreAtAcamp;
    this.buttonReadMoreAtCampio = buttonReadMoreAtCampio;
    this.buttonTextview = buttonTextview;
    this.buttons = buttons;
    this.buttonsScrollview = buttonsScrollview;
    this.campioBanner = campioBanner;
    this.descriptionContainer = descriptionContainer;
    this.detailScrollview = detailScrollview;
    this.dividerEventBottom = dividerEventBottom;
    this.dividerPriceInfoTop = dividerPriceInfoTop;
    this.eventContainer = eventContainer;
    this.eventList = eventList;
    this.homepageButton = homepageButton;
    this.mapButton = mapButton;
    this.navigateButton = navigateButton;
    this.relativeLayoutAd = relativeLayoutAd;
    this.scrollViewEvent = scrollViewEvent;
    this.stellplatzDetailAddress = stellplatzDetailAddress;
    this.stellplatzDetailDescription = stellplatzDetailDescription;
    this.stellplatzDetailDescriptionTitle = stellplatzDetailDescriptionTitle;
    this.stellplatzDetailFavorite = stellplatzDetailFavorite;
    this.stellplatzDetailLatLong = stellplatzDetailLatLong;
    this.stellplatzDetailName = stellplatzDetailName;
    this.stellplatzDetailPersonalNote = stellplatzDetailPersonalNote;
    this.stellplatzDetailPersonalNoteTitle = stellplatzDetailPersonalNoteTitle;
    this.stellplatzDetailRatingCount = stellplatzDetailRatingCount;
    this.stellplatzDetailRatingbar = stellplatzDetailRatingbar;
    this.stellplatzDetailSymbols = stellplatzDetailSymbols;
    this.stellplatzDetailUpdated = stellplatzDetailUpdated;
    this.stellplatzRatingbarContainer = stellplatzRatingbarContainer;
    this.textViewAcampDescriptionTitle = textViewAcampDescriptionTitle;
    this.textViewAcampPropertyDescription = textViewAcampPropertyDescription;
    this.textViewBookingRequest = textViewBookingRequest;
    this.textViewDoOwnThisCampsite = textViewDoOwnThisCampsite;
    this.textViewPricePerNight = textViewPricePerNight;
    this.textViewReservationDescription = textViewReservationDescription;
    this.textViewSeason = textViewSeason;
    this.textViewUpcomingEvent = textViewUpcomingEvent;
    this.verifiedBadgeContainer = verifiedBadgeContainer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params for the root unless attachToParent is true. In that
   * case it must be non-null, or addView fails with a NullPointerException.
   */
  @NonNull
  public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // With true, bind would be handed the container instead of the RelativeLayout.
    View root = inflater.inflate(R.layout.detail_info_fragment, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach,
    // while root still refers to the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path. A layout missing an id therefore fails here just as it
    // would in a direct bind call.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and returns a fully populated binding, or throws on
   * the first id that isn't found. No view is optional. A layout variant lacking any one of these
   * ids fails as a whole, and if several are missing only the earliest in this order is reported.
   * For example, with both acamp_banner and map_button absent, the message names acamp_banner.
   */
  @NonNull
  public static DetailInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labelled block instead of early returns, so that each failed lookup can break out to one
    // shared throw while id still holds the failing value.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched for at
      // the moment of a break.
      id = R.id.acamp_banner;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. Its
      // generic return type is inferred from the variable, so a view with this id but another
      // class fails with a ClassCastException here rather than being reported as missing.
      LinearLayout acampBanner = ViewBindings.findChildViewById(rootView, id);
      if (acampBanner == null) {
        break missingId;
      }

      id = R.id.acamp_price_info_container;
      ConstraintLayout acampPriceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (acampPriceInfoContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.book_now_button;
      LinearLayout bookNowButton = ViewBindings.findChildViewById(rootView, id);
      if (bookNowButton == null) {
        break missingId;
      }

      id = R.id.booking_container;
      LinearLayout bookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingContainer == null) {
        break missingId;
      }

      id = R.id.button_booking_url;
      LinearLayout buttonBookingUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookingUrl == null) {
        break missingId;
      }

      id = R.id.button_icon_imageview;
      ImageView buttonIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconImageview == null) {
        break missingId;
      }

      id = R.id.button_icon_progressbar;
      ProgressBar buttonIconProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconProgressbar == null) {
        break missingId;
      }

      id = R.id.button_read_more_at_acamp;
      LinearLayout buttonReadMoreAtAcamp = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadMoreAtAcamp == null) {
        break missingId;
      }

      id = R.id.button_read_more_at_campio;
      LinearLayout buttonReadMoreAtCampio = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadMoreAtCampio == null) {
        break missingId;
      }

      id = R.id.button_textview;
      TextView buttonTextview = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextview == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttons_scrollview;
      HorizontalScrollView buttonsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buttonsScrollview == null) {
        break missingId;
      }

      id = R.id.campio_banner;
      LinearLayout campioBanner = ViewBindings.findChildViewById(rootView, id);
      if (campioBanner == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // The found view must be a LinearLayout for this assignment to succeed.
      id = R.id.detail_scrollview;
      LinearLayout detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }

      // Typed as View, so this lookup succeeds for any view carrying the id.
      id = R.id.divider_event_bottom;
      View dividerEventBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerEventBottom == null) {
        break missingId;
      }

      id = R.id.divider_price_info_top;
      View dividerPriceInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerPriceInfoTop == null) {
        break missingId;
      }

      id = R.id.event_container;
      ConstraintLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_list;
      LinearLayout eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.homepage_button;
      LinearLayout homepageButton = ViewBindings.findChildViewById(rootView, id);
      if (homepageButton == null) {
        break missingId;
      }

      id = R.id.map_button;
      LinearLayout mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // This resource id uses camelCase, so R.id.relativeLayoutAd matches the layout's id exactly
      // as written, unlike the snake_case ids around it.
      id = R.id.relativeLayoutAd;
      RelativeLayout relativeLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAd == null) {
        break missingId;
      }

      id = R.id.scroll_view_event;
      HorizontalScrollView scrollViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEvent == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_address;
      TextView stellplatzDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailAddress == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_description;
      TextView stellplatzDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailDescription == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_description_title;
      TextView stellplatzDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_favorite;
      ImageView stellplatzDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailFavorite == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_lat_long;
      TextView stellplatzDetailLatLong = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailLatLong == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_name;
      TextView stellplatzDetailName = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailName == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_personal_note;
      TextView stellplatzDetailPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailPersonalNote == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_personal_note_title;
      TextView stellplatzDetailPersonalNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailPersonalNoteTitle == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_rating_count;
      TextView stellplatzDetailRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailRatingCount == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_ratingbar;
      // The view under this id must be an AppCompatRatingBar or a subclass; a plain RatingBar
      // would fail the cast implied by the assignment.
      AppCompatRatingBar stellplatzDetailRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailRatingbar == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_symbols;
      // The inferred type here is the project's ExpandableHeightGridView, so the layout must
      // declare that class for this id.
      ExpandableHeightGridView stellplatzDetailSymbols = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailSymbols == null) {
        break missingId;
      }

      id = R.id.stellplatz_detail_updated;
      TextView stellplatzDetailUpdated = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzDetailUpdated == null) {
        break missingId;
      }

      id = R.id.stellplatz_ratingbar_container;
      RelativeLayout stellplatzRatingbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (stellplatzRatingbarContainer == null) {
        break missingId;
      }

      id = R.id.text_view_acamp_description_title;
      TextView textViewAcampDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAcampDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.text_view_acamp_property_description;
      TextView textViewAcampPropertyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAcampPropertyDescription == null) {
        break missingId;
      }

      id = R.id.text_view_booking_request;
      TextView textViewBookingRequest = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookingRequest == null) {
        break missingId;
      }

      id = R.id.text_view_do_own_this_campsite;
      TextView textViewDoOwnThisCampsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoOwnThisCampsite == null) {
        break missingId;
      }

      id = R.id.text_view_price_per_night;
      TextView textViewPricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerNight == null) {
        break missingId;
      }

      id = R.id.text_view_reservation_description;
      TextView textViewReservationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationDescription == null) {
        break missingId;
      }

      id = R.id.text_view_season;
      TextView textViewSeason = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeason == null) {
        break missingId;
      }

      id = R.id.text_view_upcoming_event;
      TextView textViewUpcomingEvent = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpcomingEvent == null) {
        break missingId;
      }

      id = R.id.verified_badge_container;
      // This is the last lookup. Passing it means every id above was found, and control falls
      // through to the constructor call.
      LinearLayout verifiedBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadgeContainer == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast assumes the layout's root is a RelativeLayout;
      // any other root type throws a ClassCastException here, after all the lookups have
      // succeeded.
      return new DetailInfoFragmentBinding((RelativeLayout) rootView, acampBanner,
          acampPriceInfoContainer, adViewContainer, bookNowButton, bookingContainer,
          buttonBookingUrl, buttonIconImageview, buttonIconProgressbar, buttonReadMoreAtAcamp,
          buttonReadMoreAtCampio, buttonTextview, buttons, buttonsScrollview, campioBanner,
          descriptionContainer, detailScrollview, dividerEventBottom, dividerPriceInfoTop,
          eventContainer, eventList, homepageButton, mapButton, navigateButton, relativeLayoutAd,
          scrollViewEvent, stellplatzDetailAddress, stellplatzDetailDescription,
          stellplatzDetailDescriptionTitle, stellplatzDetailFavorite, stellplatzDetailLatLong,
          stellplatzDetailName, stellplatzDetailPersonalNote, stellplatzDetailPersonalNoteTitle,
          stellplatzDetailRatingCount, stellplatzDetailRatingbar, stellplatzDetailSymbols,
          stellplatzDetailUpdated, stellplatzRatingbarContainer, textViewAcampDescriptionTitle,
          textViewAcampPropertyDescription, textViewBookingRequest, textViewDoOwnThisCampsite,
          textViewPricePerNight, textViewReservationDescription, textViewSeason,
          textViewUpcomingEvent, verifiedBadgeContainer);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // the number into a readable package:type/entry string, ending in id/acamp_banner for the
    // first check. The call itself throws if the id can't be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException that names the missing id, so no binding with
    // a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
