/*
 * Shows the details of one parking place (name, address, rating, facilities, prices, season,
 * description and personal note) and lets the user favorite it, copy its coordinates, navigate,
 * book or open its contact details. The place arrives as a Serializable argument that onCreate
 * reads. onCreateView binds the views and renders them once with updateView. It then asks
 * PlaceInfoHandler for fresher contact and booking data, merges that into the same Stellplatz
 * object and the content provider, and renders again. The inner ShowContactDetailsDialog shows
 * phone, email and website only to premium users or while a free view count kept in preferences
 * stays within a Remote Config limit.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.adapter.FactsImageAdapter;
import com.obvovia.stellplatz.data.PlaceInfo;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.MyContentProvider;
import com.obvovia.stellplatz.handler.CollectionsHandler;
import com.obvovia.stellplatz.handler.PlaceInfoHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.LocationConverter;
import com.obvovia.stellplatz.utils.MapsUtil;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.StringUtil;
import com.obvovia.stellplatz.view.ExpandableHeightGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jp.wasabeef.blurry.Blurry;

/**
 * Serves as the one click listener for every tappable view wired in onCreateView; onClick tells
 * them apart by view id.
 */
public class DetailInfoFragment extends DetailBaseFragment implements View.OnClickListener {

    /**
     * Host activity cached in onAttach and used for system services, the content resolver and
     * toasts; it stays null if the attached context is not an Activity.
     */
    private Activity mActivity;
    /**
     * The place being shown. updateStellplatzFromPlaceInfo and goFavorite change this same object
     * in place, so later renders and the contact dialog see their changes.
     */
    private Stellplatz mStellplatz;
    /**
     * Last toast shown for a facility symbol, kept so the next tap can cancel it instead of
     * queueing behind it.
     */
    private Toast mCurrentToast;

    // Controls
    private LinearLayout mVerifiedBadgeContainer;
    private ImageView mFavoriteImageView;
    private TextView mNameTextView;
    private TextView mAddressTextView;
    private TextView mDescriptionTitleTextView;
    private TextView mDescriptionTextView;
    private RatingBar mRatingBarView;
    private TextView mRatingCountTextView;
    private ImageView mContactButtonIcon;
    private ProgressBar mContactButtonProgress;

    private TextView mLatLongTextView;
    private TextView mDateUpdatedTextView;
    private RelativeLayout mRatingBarContainer;
    private ExpandableHeightGridView mSymbolsGridView;
    private View mContactButton;

    private LinearLayout mDescriptionContainer;
    private ConstraintLayout mAcampPriceInfoContainer;
    private TextView mAcampPricePerNight;
    private TextView mAcampSeason;
    private LinearLayout mButtonBookNow;
    private TextView mAcampDescriptionTitle;
    private LinearLayout mCampioBanner;
    private LinearLayout mAcampBanner;

    private TextView mAcampPropertyDescription;
    private LinearLayout mButtonAcampReadMore;
    private LinearLayout mButtonCampioReadMore;
    private LinearLayout mBookingContainer;

    private LinearLayout mButtonBookingUrl;


    private TextView mPersonalNoteTitle;
    private TextView mPersonalNoteText;

    private ConstraintLayout eventContainer;
    private LinearLayout eventList;
    private TextView mTextViewUpcomingEvents;
    private TextView mTextViewDoOwnThisCampsite;
    /**
     * Fixed pattern with Locale.US, so the last-updated date is written as year-month-day with
     * ASCII digits whatever the device language.
     */
    private final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Stores the place under the "Stellplatz" key, which onCreate reads back; the arguments bundle
     * is kept when the system re-creates the fragment.
     */
    static DetailInfoFragment newInstance(Stellplatz stellplatz) {
        DetailInfoFragment infoFragment = new DetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Stellplatz", stellplatz);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mStellplatz stays null when the key is absent, and onCreateView and updateView read it
        // without a null check, so the fragment must be created through newInstance.
        if (getArguments() != null && getArguments().containsKey("Stellplatz")) {
            mStellplatz = (Stellplatz) getArguments().getSerializable("Stellplatz");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.detail_info_fragment, container, false);

        mVerifiedBadgeContainer = view.findViewById(R.id.verified_badge_container);
        mFavoriteImageView = view.findViewById(R.id.stellplatz_detail_favorite);
        mNameTextView = view.findViewById(R.id.stellplatz_detail_name);
        mAddressTextView = view.findViewById(R.id.stellplatz_detail_address);
        mDescriptionTitleTextView = view.findViewById(R.id.stellplatz_detail_description_title);
        mDescriptionTextView = view.findViewById(R.id.stellplatz_detail_description);
        mRatingBarContainer = view.findViewById(R.id.stellplatz_ratingbar_container);
        mRatingBarView = view.findViewById(R.id.stellplatz_detail_ratingbar);
        mRatingCountTextView = view.findViewById(R.id.stellplatz_detail_rating_count);
        mLatLongTextView = view.findViewById(R.id.stellplatz_detail_lat_long);
        mDateUpdatedTextView = view.findViewById(R.id.stellplatz_detail_updated);
        mSymbolsGridView = view.findViewById(R.id.stellplatz_detail_symbols);
        mSymbolsGridView.setExpanded(true);
        View navigationButton = view.findViewById(R.id.navigate_button);
        View mapButton = view.findViewById(R.id.map_button);
        mContactButton = view.findViewById(R.id.homepage_button);
        mContactButtonIcon = view.findViewById(R.id.button_icon_imageview);
        mContactButtonProgress = view.findViewById(R.id.button_icon_progressbar);

        mAcampPriceInfoContainer = view.findViewById(R.id.acamp_price_info_container);
        mAcampPricePerNight = view.findViewById(R.id.text_view_price_per_night);
        mAcampSeason = view.findViewById(R.id.text_view_season);
        mButtonBookNow = view.findViewById(R.id.book_now_button);
        mCampioBanner = view.findViewById(R.id.campio_banner);
        mAcampBanner = view.findViewById(R.id.acamp_banner);
        mDescriptionContainer = view.findViewById(R.id.description_container);
        mAcampPropertyDescription = view.findViewById(R.id.text_view_acamp_property_description);
        mButtonAcampReadMore = view.findViewById(R.id.button_read_more_at_acamp);
        mButtonCampioReadMore = view.findViewById(R.id.button_read_more_at_campio);
        mAcampDescriptionTitle = view.findViewById(R.id.text_view_acamp_description_title);
        mBookingContainer = view.findViewById(R.id.booking_container);
        mButtonBookingUrl = view.findViewById(R.id.button_booking_url);
        eventContainer = view.findViewById(R.id.event_container);
        eventList = view.findViewById(R.id.event_list);
        mTextViewUpcomingEvents = view.findViewById(R.id.text_view_upcoming_event);
        mTextViewDoOwnThisCampsite = view.findViewById(R.id.text_view_do_own_this_campsite);


        mPersonalNoteTitle = view.findViewById(R.id.stellplatz_detail_personal_note_title);
        mPersonalNoteText = view.findViewById(R.id.stellplatz_detail_personal_note);

        mFavoriteImageView.setOnClickListener(this);
        mLatLongTextView.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        mContactButton.setOnClickListener(this);
        mButtonBookNow.setOnClickListener(this);
        mButtonAcampReadMore.setOnClickListener(this);
        mButtonCampioReadMore.setOnClickListener(this);
        mButtonBookingUrl.setOnClickListener(this);
        mTextViewDoOwnThisCampsite.setOnClickListener(this);

        mRatingBarContainer.setOnClickListener(this);

        // First render uses only the data passed in the arguments, so the screen is filled before
        // the network answer arrives.
        updateView();
        // Runs after updateView on purpose: updateView may already have enabled the contact button
        // from the passed data, and this disables it and shows a spinner until the place info
        // request finishes.
        if (mContactButton != null && mContactButton.getVisibility() == View.VISIBLE) {
            setContactButtonLoading(true);
            disableContactButton();
        }

        // fetch place info
        PlaceInfoHandler placeInfoHandler = new PlaceInfoHandler(mContext);
        // The callback applies its result even when isSuccess is false;
        // updateStellplatzFromPlaceInfo returns early on a null placeInfo, and the button spinner
        // is cleared either way.
        placeInfoHandler.getPlaceInfo(mStellplatz.getId(), (isSuccess, placeInfo) -> {

            if (getActivity() == null) return; // fragment is not attached to activity anymore

            updateStellplatzFromPlaceInfo(placeInfo);
            if (mContactButton != null) {
                // The loading state ends whatever the outcome, but the button is re-enabled only
                // when the merged place has a web address, phone or email; otherwise it stays
                // disabled at half opacity.
                setContactButtonLoading(false);
                if (shouldEnableContactButton()) {
                    enableContactButton();
                }
            }
            // A separate booking link appears only for places that have a book address and neither
            // partner id, because places with a partner id already get their own book and
            // read-more buttons in updateView.
            if (!StringUtil.isNullOrEmpty(mStellplatz.getBookAddress()) && StringUtil.isNullOrEmpty(mStellplatz.getAcampPropertyId()) && StringUtil.isNullOrEmpty(mStellplatz.getCampioId())) {
                mBookingContainer.setVisibility(View.VISIBLE);
                mButtonBookingUrl.setVisibility(View.VISIBLE);
            } else {
                mBookingContainer.setVisibility(View.GONE);
            }

            // The events section is hidden whenever the place info callback runs.
            eventContainer.setVisibility(View.GONE);

            // Second render picks up the merged description, season, premium flag and book
            // address.
            updateView();
        });

        setupBannerAd(view, PremiumManager.getInstance(mContext).isPremium());

        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.stellplatz_detail_favorite) {
            goFavorite();
        } else if (viewId == R.id.stellplatz_detail_lat_long) {
            // Copies exactly the text shown in the coordinate view, so the clipboard gets whatever
            // format LocationConverter produced rather than raw numbers.
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Location", mLatLongTextView.getText());
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(mActivity, R.string.location_copied, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (viewId == R.id.homepage_button) {
            showContactDetailsDialog();
        } else if (viewId == R.id.navigate_button) {
            MapsUtil.goNavigator(getActivity(), mStellplatz);
        } else if (viewId == R.id.map_button) {
            MapsUtil.goExternalMap(getActivity(), mStellplatz);
        } else if (viewId == R.id.book_now_button || viewId == R.id.button_read_more_at_acamp || viewId == R.id.button_booking_url || viewId == R.id.button_read_more_at_campio) {
            FirebaseAnalyticsManager.getInstance(getContext()).logOnBookNowAcampClick(mStellplatz);
            // Uri.parse needs a non-null address. The buttons are visible only when a book address
            // exists.
            Intent in = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(mStellplatz.getBookAddress()));
            startActivity(in);
        }  else if (viewId == R.id.text_view_do_own_this_campsite) {
            String webAddress = "https://campio.no/start-hosting?utm_source=stellplatz";
            Intent in = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(webAddress));

            // The address is passed again as a "url" extra; the data URI alone is what selects the
            // ACTION_VIEW target.
            in.putExtra("url", webAddress);
            startActivity(in);
        } else if (viewId == R.id.stellplatz_ratingbar_container) {
            // The host must be a DetailActivity for this cast to succeed; the null check covers a
            // detached fragment.
            if (getActivity() != null) {
                ((DetailActivity) getActivity()).goToCommentsTab();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; any other context leaves mActivity null.
        if (context instanceof Activity){
            mActivity = (Activity) context;
        }
    }

        /**
         * Lets a caller replace the shown place and re-render every view from it.
         */
        void updateView(Stellplatz stellplatz) {
        mStellplatz = stellplatz;
        updateView();
    }

    /**
     * Turns two month-day strings into a readable range: each "MM-dd" value is parsed and
     * reformatted as an abbreviated month name and day, then inserted into R.string.season. A null
     * bound or any parse failure falls back to the all-year text.
     */
    private String getSeasonDateText(final String startDate, final String endDate) {
        if (startDate == null || endDate == null) {
            return getString(R.string.season_all_year);
        }
        try {

            // Neither format is given a locale, so the month abbreviation follows the device's
            // default language.
            SimpleDateFormat sdfIn = new SimpleDateFormat("MM-dd");
            SimpleDateFormat sdfOut = new SimpleDateFormat("MMM dd");

            String start = sdfOut.format(sdfIn.parse(startDate));
            String end = sdfOut.format(sdfIn.parse(endDate));

            return getString(R.string.season, start, end);
        } catch (Exception e) {
            return getString(R.string.season_all_year);
        }
    }

    private void updateView() {
        // A description counts as present only when it is non-null, non-empty and not the literal
        // string "null".
        final boolean hasDescription = mStellplatz.getDescription() != null && !mStellplatz.getDescription().isEmpty() && !Objects.equals(mStellplatz.getDescription(), "null");

        // The book now button follows the book address alone, independent of the branch below.
        if (mStellplatz.getBookAddress() != null && !mStellplatz.getBookAddress().isEmpty()) {
            mButtonBookNow.setVisibility(View.VISIBLE);
        } else {
            mButtonBookNow.setVisibility(View.GONE);
        }

        // Two layouts: places with no partner id show the plain description and the owner prompt,
        // while places with a partner id show the price, season and partner description block
        // instead.
        if (StringUtil.isNullOrEmpty(mStellplatz.getAcampPropertyId()) && StringUtil.isNullOrEmpty(mStellplatz.getCampioId())) {
            mAcampPriceInfoContainer.setVisibility(View.GONE);
            mDescriptionContainer.setVisibility(View.GONE);
            if (!hasDescription) {
                mDescriptionTitleTextView.setVisibility(View.GONE);
                mDescriptionTextView.setVisibility(View.GONE);
            } else {
                mDescriptionTitleTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setText(mStellplatz.getDescription());
            }

            // The owner prompt appears only for non-premium places; its string resource holds
            // HTML, hence Html.fromHtml.
            if (!mStellplatz.getPremium()) {
                mTextViewDoOwnThisCampsite.setVisibility(View.VISIBLE);
                mTextViewDoOwnThisCampsite.setText(Html.fromHtml(getActivity().getString(R.string.do_you_own_this_campsite)));
            } else {
                mTextViewDoOwnThisCampsite.setVisibility(View.GONE);
            }

        } else {
            mAcampPriceInfoContainer.setVisibility(View.VISIBLE);

            // Each banner follows its own id, so a place with both ids shows both banners.
            int campioVisibility = StringUtil.isNullOrEmpty(mStellplatz.getCampioId()) ? View.GONE : View.VISIBLE;
            int acampVisibility = StringUtil.isNullOrEmpty(mStellplatz.getAcampPropertyId()) ? View.GONE : View.VISIBLE;

            mCampioBanner.setVisibility(campioVisibility);
            mAcampBanner.setVisibility(acampVisibility);

            // This read-more button needs both its partner id and a book address, because onClick
            // opens the book address for it.
            mButtonCampioReadMore.setVisibility(StringUtil.isNullOrEmpty(mStellplatz.getBookAddress()) ? View.GONE : campioVisibility);
            mButtonAcampReadMore.setVisibility(View.GONE);

            if (hasDescription) {
                mDescriptionContainer.setVisibility(View.VISIBLE);
            } else {
                mDescriptionContainer.setVisibility(View.GONE);
            }
            // The plain description views are always hidden in this branch; the text goes to the
            // partner description view instead.
            mDescriptionTitleTextView.setVisibility(View.GONE);
            mDescriptionTextView.setVisibility(View.GONE);
            mTextViewDoOwnThisCampsite.setVisibility(View.GONE);

            // Price appears only when positive; intValue drops any fractional part, so the
            // template gets a whole number followed by the currency.
            if (mStellplatz.getAcampPriceWeekday() > 0) {
                mAcampPricePerNight.setText(getActivity().getString(R.string.price_per_night, String.valueOf(mStellplatz.getAcampPriceWeekday().intValue()), mStellplatz.getCurrency()));
                mAcampPricePerNight.setVisibility(View.VISIBLE);
            } else {
                mAcampPricePerNight.setVisibility(View.GONE);
            }

            String seasonString = getSeasonDateText(mStellplatz.getSeasonStart(), mStellplatz.getSeasonEnd());

            mAcampSeason.setText(seasonString);
            mAcampPropertyDescription.setText(mStellplatz.getDescription());

            if (mStellplatz.getDescription() == null || mStellplatz.getDescription().isEmpty()) {
                mAcampDescriptionTitle.setVisibility(View.GONE);
                mAcampPropertyDescription.setVisibility(View.GONE);
            } else {
                mAcampDescriptionTitle.setVisibility(View.VISIBLE);
                mAcampPropertyDescription.setVisibility(View.VISIBLE);
            }
        }

        // Favorite icon, badge, name, address and facilities all come from the current model, so
        // calling this again fully refreshes after goFavorite or a place info merge.
        if (mStellplatz.isFavorite()) {
            mFavoriteImageView.setImageResource(R.drawable.ic_favorite_filled_24dp);
        } else {
            mFavoriteImageView.setImageResource(R.drawable.ic_favorite_border_24dp);
        }
        if (mStellplatz.getPremium()) {
            mVerifiedBadgeContainer.setVisibility(View.VISIBLE);
        } else {
            mVerifiedBadgeContainer.setVisibility(View.GONE);
        }
        mNameTextView.setText(StringUtil.fromHtml(mStellplatz.getName()));
        mAddressTextView.setText(mStellplatz.getAddressLong());
        // This only ever enables the button; disabling happens only in onCreateView while loading.
        if (shouldEnableContactButton()) {
            enableContactButton();
        }

        updateFactsSymbols();

        // The text set here is the same text a tap on this view copies to the clipboard.
        mLatLongTextView.setText(LocationConverter.getLocationAsString(mActivity, mStellplatz.getLatitude(), mStellplatz.getLongitude()));
        mDateUpdatedTextView.setText(mSdf.format(mStellplatz.getDateUpdated()));
        mRatingBarView.setRating(mStellplatz.getRating());
        // Locale.ENGLISH keeps ASCII digits, so a count of 12 shows as "(12)" on every device.
        mRatingCountTextView.setText(String.format(Locale.ENGLISH, "(%d)",  mStellplatz.getRatingCount()));

        // The note comes from local preferences, so it shows even when place info fails to load.
        String personalNote = getPersonalNote(mStellplatz.getId());
        if (!StringUtil.isNullOrEmpty(personalNote)) {
            mPersonalNoteTitle.setVisibility(View.VISIBLE);
            mPersonalNoteText.setVisibility(View.VISIBLE);
            mPersonalNoteText.setText(personalNote);
        } else {
            mPersonalNoteTitle.setVisibility(View.GONE);
            mPersonalNoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks each facility flag in a fixed order and builds two parallel lists, icon ids and
     * labels, whose entries share an index; the order of the checks is the order in the grid. A
     * flag counts only when it equals "Y" ignoring case, so "y" is shown while null or "N" are
     * not.
     */
    private void updateFactsSymbols() {
        // Symbols
        List<Integer> symbols = new ArrayList<>();
        List<String> symbolsDescription = new ArrayList<>();

        if (StringUtil.equalsIgnoreCase(mStellplatz.getWc(), "Y")) {
            symbols.add(R.drawable.fact_symbol_wc);
            symbolsDescription.add(getString(R.string.wc));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getShower(), "Y")) {
            symbols.add(R.drawable.fact_symbol_shower);
            symbolsDescription.add(getString(R.string.shower));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getDrinkingWater(), "Y")) {
            symbols.add(R.drawable.fact_symbol_drinking_water);
            symbolsDescription.add(getString(R.string.drinking_water));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getElectricity(), "Y")) {
            symbols.add(R.drawable.fact_symbol_electricity);
            symbolsDescription.add(getString(R.string.electricity));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getFee(), "Y")) {
            symbols.add(R.drawable.fact_symbol_fee);
            symbolsDescription.add(getString(R.string.fee));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getYearRoundOpen(), "Y")) {
            symbols.add(R.drawable.fact_symbol_year_round_open);
            symbolsDescription.add(getString(R.string.year_round_open));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getStore(), "Y")) {
            symbols.add(R.drawable.fact_symbol_store);
            symbolsDescription.add(getString(R.string.store));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getLatrineEmptying(), "Y")) {
            symbols.add(R.drawable.fact_symbol_latrine_emptying);
            symbolsDescription.add(getString(R.string.latrine_emptying));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getGreywater(), "Y")) {
            symbols.add(R.drawable.fact_symbol_greywater);
            symbolsDescription.add(getString(R.string.greywater));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getNearSea(), "Y")) {
            symbols.add(R.drawable.fact_symbol_near_sea);
            symbolsDescription.add(getString(R.string.near_sea));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getRvAllowed(), "Y")) {
            symbols.add(R.drawable.fact_symbol_rv);
            symbolsDescription.add(getString(R.string.rv_allowed));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getCaravanAllowed(), "Y")) {
            symbols.add(R.drawable.fact_symbol_caravan);
            symbolsDescription.add(getString(R.string.caravan_allowed));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getWifi(), "Y")) {
            symbols.add(R.drawable.fact_symbol_wifi);
            symbolsDescription.add(getString(R.string.wifi));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getGolf(), "Y")) {
            symbols.add(R.drawable.fact_symbol_golf);
            symbolsDescription.add(getString(R.string.golf));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getWashingFacilities(), "Y")) {
            symbols.add(R.drawable.fact_symbol_washing_facilities);
            symbolsDescription.add(getString(R.string.washing_facilities));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getCoffeeShop(), "Y")) {
            symbols.add(R.drawable.fact_symbol_coffee);
            symbolsDescription.add(getString(R.string.coffee_shop));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getTrashEmptying(), "Y")) {
            symbols.add(R.drawable.fact_symbol_trash_emptying);
            symbolsDescription.add(getString(R.string.trash_emptying));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getRestaurant(), "Y")) {
            symbols.add(R.drawable.fact_symbol_restaurant);
            symbolsDescription.add(getString(R.string.restaurant));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getSwimming(), "Y")) {
            symbols.add(R.drawable.fact_symbol_swimming);
            symbolsDescription.add(getString(R.string.swimming));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getPetsAllowed(), "Y")) {
            symbols.add(R.drawable.fact_symbol_pets_allowed);
            symbolsDescription.add(getString(R.string.pets_allowed));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getHiking(), "Y")) {
            symbols.add(R.drawable.fact_symbol_hiking);
            symbolsDescription.add(getString(R.string.hiking));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getBbq(), "Y")) {
            symbols.add(R.drawable.fact_symbol_bbq);
            symbolsDescription.add(getString(R.string.bbq));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getPlayground(), "Y")) {
            symbols.add(R.drawable.fact_symbol_playground);
            symbolsDescription.add(getString(R.string.playground));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getAnimalsToSee(), "Y")) {
            symbols.add(R.drawable.fact_symbol_animals_to_see);
            symbolsDescription.add(getString(R.string.animals_to_see));
        }
        if (StringUtil.equalsIgnoreCase(mStellplatz.getLocalTouristAttraction(), "Y")) {
            symbols.add(R.drawable.fact_symbol_local_tourist_attraction);
            symbolsDescription.add(getString(R.string.local_tourist_attraction));
        }

        // A new adapter is set on every render, so the grid is rebuilt from the current flags;
        // with no facilities at all the grid is hidden.
        if (symbols.size() > 0) {
            mSymbolsGridView.setVisibility(View.VISIBLE);
            final FactsImageAdapter factsImageAdapter = new FactsImageAdapter(mActivity, symbols, symbolsDescription);
            mSymbolsGridView.setAdapter(factsImageAdapter);
            mSymbolsGridView.setOnItemClickListener((parent, itemView, position, id) -> {
                if (mCurrentToast != null) {
                    mCurrentToast.cancel();
                }
                // The toast text is read from the tapped item's tag as a String.
                mCurrentToast = Toast.makeText(mActivity, (String) itemView.getTag(), Toast.LENGTH_SHORT);
                mCurrentToast.show();
            });
        } else {
            mSymbolsGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the favorite in order: first the provider row's "favorite" column ("Y" or "N"), then
     * the icon and the in-memory model, then the remote collection. The local change is made first
     * and kept even if the collection call throws; that exception is only recorded to Crashlytics.
     */
    private void goFavorite() {
        String uuid = PreferenceHandler.getUuid(null, getContext());
        String collectionId = PreferenceHandler.getCollectionId(null, getContext());

        CollectionsHandler collectionsHandler = new CollectionsHandler(getContext());
        // Row URI is CONTENT_URI with the place id appended as a path segment, for example "/42"
        // for place 42.
        final Uri stellplatzUri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(mStellplatz.getId()));
        if (mStellplatz.isFavorite()) {
            ContentValues updateValues = new ContentValues();
            updateValues.put("favorite", "N");
            mActivity.getContentResolver().update(stellplatzUri, updateValues, null, null);
            mFavoriteImageView.setImageResource(R.drawable.ic_favorite_border_24dp);
            mStellplatz.setFavorite(false);

            try {
                collectionsHandler.removeStellplatzFromCollection(uuid, collectionId, PreferenceHandler.getDeviceId(null, getContext()), mStellplatz.getId());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        } else {
            ContentValues updateValues = new ContentValues();
            updateValues.put("favorite", "Y");
            mActivity.getContentResolver().update(stellplatzUri, updateValues, null, null);
            mFavoriteImageView.setImageResource(R.drawable.ic_favorite_filled_24dp);
            mStellplatz.setFavorite(true);

            try {
                collectionsHandler.addStellplatzToCollection(uuid, collectionId, PreferenceHandler.getDeviceId(null, getContext()), mStellplatz.getId());

                // Analytics is logged only after the collection call returns without throwing.
                FirebaseAnalyticsManager.getInstance(mActivity).logPlaceAddFavorite();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Update state in activity
        if (mActivity instanceof DetailActivity) {
            ((DetailActivity) mActivity).mStellplatzUpdated = true;
        }
    }

    /**
     * Merges freshly fetched contact, booking, premium, description and season fields into
     * mStellplatz field by field. Changed web address, book address, reservation URL, premium
     * flag, description and season also go into ContentValues for the provider row. Changed phone
     * and email update only the in-memory object. isNeedToUpdate tracks any change while values
     * holds only the persisted ones, so a change to the phone alone sets the activity flag without
     * a database write.
     */
    private void updateStellplatzFromPlaceInfo(PlaceInfo placeInfo) {
        if (placeInfo == null) {
            return;
        }

        ContentValues values = new ContentValues();

        boolean isNeedToUpdate = false;
        // Each comparison calls equals on the fetched value, so the PlaceInfo getters must return
        // non-null; a null on the stored side simply counts as a change.
        if (!placeInfo.getWebAddress().equals(mStellplatz.getWebAddress())) {
            mStellplatz.setWebAddress(placeInfo.getWebAddress());
            isNeedToUpdate = true;
            values.put("web_address", placeInfo.getWebAddress());
        }

        if (!placeInfo.getBookAddress().equals(mStellplatz.getBookAddress())) {
            mStellplatz.setBookAddress(placeInfo.getBookAddress());
            isNeedToUpdate = true;
            values.put("book_address", placeInfo.getBookAddress());
        }

        if (!placeInfo.getPhone().equals(mStellplatz.getPhone())) {
            mStellplatz.setPhone(placeInfo.getPhone());
            isNeedToUpdate = true;
        }

        if (!placeInfo.getEmailAddress().equals(mStellplatz.getEmailAddress())) {
            mStellplatz.setEmailAddress(placeInfo.getEmailAddress());
            isNeedToUpdate = true;
        }

        if (!placeInfo.getReservationUrl().equals(mStellplatz.getReservationUrl())) {
            mStellplatz.setReservationUrl(placeInfo.getReservationUrl());
            values.put("reservation_url", placeInfo.getReservationUrl());
            isNeedToUpdate = true;
        }

        if (placeInfo.isPremium() != mStellplatz.getPremium()) {
            mStellplatz.setPremium(placeInfo.isPremium());
            isNeedToUpdate = true;
            values.put("is_premium", placeInfo.isPremium());
        }

        if (!placeInfo.getDescription().equals(mStellplatz.getDescription())) {
            mStellplatz.setDescription(placeInfo.getDescription());
            isNeedToUpdate = true;
            values.put("description", placeInfo.getDescription());
        }

        if (!placeInfo.getSeasonStart().equals(mStellplatz.getSeasonStart())) {
            mStellplatz.setSeasonStart(placeInfo.getSeasonStart());
            isNeedToUpdate = true;
            values.put("season_start", placeInfo.getSeasonStart());
        }

        if (!placeInfo.getSeasonEnd().equals(mStellplatz.getSeasonEnd())) {
            mStellplatz.setSeasonEnd(placeInfo.getSeasonEnd());
            isNeedToUpdate = true;
            values.put("season_end", placeInfo.getSeasonEnd());
        }

        if (values.size() > 0) {
            Uri stellplatzUri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(mStellplatz.getId()));
            // Without a context the write is skipped, while the in-memory changes above stay.
            if(mContext != null)
                mContext.getContentResolver().update(stellplatzUri, values, null, null);
        }

        // Uses getActivity rather than mActivity, so the flag is set only while the fragment is
        // attached to a DetailActivity.
        if (isNeedToUpdate && getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).mStellplatzUpdated = true;
        }
    }

    @Override
    String getAdmobUnitId() {
        // Ad unit id for this screen, read from string resources.
        return getString(R.string.admob_id_detail_info);
    }

    /**
     * The context check avoids building a dialog once the fragment is detached.
     */
    private void showContactDetailsDialog() {
        if (getContext() != null) {
            new ShowContactDetailsDialog(getContext(), mStellplatz).show();
        }
    }

    /**
     * Notes are kept per place in the "personal_note" preferences file under "personal_note_" plus
     * the id, for example "personal_note_42" for place 42; a missing note reads as an empty
     * string, which hides the section.
     */
    private String getPersonalNote(long placeId) {
        SharedPreferences preferences = mContext.getSharedPreferences("personal_note", Context.MODE_PRIVATE);
        return preferences.getString("personal_note_" + placeId, "");
    }

    /**
     * Non-static inner class, so its listeners can use the fragment's startActivity, getActivity,
     * getString and mContext; each instance wraps one Dialog built for one place.
     */
    class ShowContactDetailsDialog {

        /**
         * Remote Config key holding how many contact dialog openings are free.
         */
        private static final String CONTACT_DETAILS_FREE_USAGE_LIMIT = "contact_details_free_usage_limit";

        Dialog dialog;
        ConstraintLayout contactDataContainer;
        ImageView imageView;
        ConstraintLayout phoneContainer;
        TextView textViewPhone;
        ConstraintLayout emailContainer;
        TextView textViewEmail;
        ConstraintLayout websiteContainer;
        TextView textViewWebsite;
        CardView buttonPremium;
        LinearLayout premiumContainer;

        /**
         * Shadows the fragment's field; showContactDetailsDialog passes the fragment's own
         * mStellplatz here, so both names refer to the same object.
         */
        Stellplatz mStellplatz;

        public ShowContactDetailsDialog(Context context, Stellplatz place) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_place_contact_details);
            if (dialog.getWindow() != null) {
                // Full screen width, with a height that fits the content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            contactDataContainer = dialog.findViewById(R.id.contact_data_container);
            imageView = dialog.findViewById(R.id.blur_image);
            phoneContainer = dialog.findViewById(R.id.phone_container);
            textViewPhone = dialog.findViewById(R.id.text_view_phone);
            emailContainer = dialog.findViewById(R.id.email_container);
            textViewEmail = dialog.findViewById(R.id.text_view_email);
            websiteContainer = dialog.findViewById(R.id.website_container);
            textViewWebsite = dialog.findViewById(R.id.text_view_website);
            buttonPremium = dialog.findViewById(R.id.card_view_premium);
            premiumContainer = dialog.findViewById(R.id.premium_container);

            mStellplatz = place;

            // bind runs once per instance, and showContactDetailsDialog builds a new instance on
            // each tap, so each opening counts as one view.
            bind();
        }

        public void bind() {
            // premium users and users with free views left see the contact details, others get the paywall
            contactDataContainer.setVisibility(hasAccessToContactDetails() ? View.VISIBLE : View.INVISIBLE);

            // Each contact row shows only when its value is non-null and not the literal "null";
            // an empty string passes this check.
            if (mStellplatz.getPhone() != null && !mStellplatz.getPhone().equals("null")) {
                phoneContainer.setVisibility(View.VISIBLE);
                textViewPhone.setText(mStellplatz.getPhone());
            } else {
                phoneContainer.setVisibility(View.GONE);
            }
            if (mStellplatz.getEmailAddress() != null && !mStellplatz.getEmailAddress().equals("null")) {
                emailContainer.setVisibility(View.VISIBLE);
                textViewEmail.setText(mStellplatz.getEmailAddress());
            } else {
                emailContainer.setVisibility(View.GONE);
            }
            if (mStellplatz.getWebAddress() != null && !mStellplatz.getWebAddress().equals("null")) {
                websiteContainer.setVisibility(View.VISIBLE);
                textViewWebsite.setVisibility(View.VISIBLE);
                textViewWebsite.setText(mStellplatz.getWebAddress());
            } else {
                websiteContainer.setVisibility(View.GONE);
            }

            // The count is raised after the first access check above, so that check sees the
            // stored count from before this opening.
            incrementContactDetailsViewsCount();

            // The listener is attached before the access check; if no app can view the address, an
            // invalid-URL toast appears instead of the activity start.
            textViewWebsite.setOnClickListener(v -> {
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(mStellplatz.getWebAddress()));

                    in.putExtra("url", mStellplatz.getWebAddress());
                    startActivity(in);
                } catch (ActivityNotFoundException exc) {
                    Toast.makeText(getActivity(), getString(R.string.invalid_url) + ": " + mStellplatz.getWebAddress(), Toast.LENGTH_SHORT).show();
                }
            });

            // This check runs after the increment above, so it sees the count including this
            // opening.
            if (hasAccessToContactDetails()) {
                textViewEmail.setOnClickListener(v -> {
                    if (mStellplatz.getEmailAddress() != null && !mStellplatz.getEmailAddress().equals("null")) {
                        // Uri.fromParts encodes the address into a mailto URI, and the
                        // resolveActivity check skips the start when no app can handle it.
                        Intent in = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mStellplatz.getEmailAddress(), null));

                        if (getActivity() != null && in.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(in);
                        }
                    }
                });
                textViewPhone.setOnClickListener(v -> {
                    if (mStellplatz.getPhone() != null && !mStellplatz.getPhone().equals("null")) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mStellplatz.getPhone()));
                        if (getActivity() != null) {
                            getActivity().startActivity(intent);
                        }
                    }
                });
                imageView.setVisibility(View.GONE);
                premiumContainer.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Posting waits until the dialog's views are laid out. contactDataContainer was
                // made INVISIBLE rather than GONE in this case, so it still has a size for Blurry
                // to capture. The real container is then removed, leaving only the blurred copy on
                // screen.
                imageView.post(() -> {
                    Blurry.with(mContext)
                            .capture(contactDataContainer)
                            .into(imageView);
                    contactDataContainer.setVisibility(View.GONE);
                });

                premiumContainer.setVisibility(View.VISIBLE);
                // The host must be a DetailActivity for this cast to succeed; the paywall opens
                // with the same "contact_info" source that is logged.
                buttonPremium.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        FirebaseAnalyticsManager.getInstance(getContext()).logUnlockWithPremiumClick("contact_info");
                        ((DetailActivity) getActivity()).showPaywall("contact_info");
                    }
                });
            }
        }

        public void show() {
            dialog.show();
        }

        /**
         * Read-modify-write of the stored count; each call adds one.
         */
        private void incrementContactDetailsViewsCount() {
            PreferenceHandler.setContactDetailsViewsCount(null,
                    PreferenceHandler.getContactDetailsViewsCount(null, getContext()) + 1, getContext());
        }

        /**
         * FirebaseRemoteConfig.getLong returns 0 when the key has no value, and then any stored
         * count above 0 reaches the limit.
         */
        private long getContactDetailsFreeUsageLimit() {
            return FirebaseRemoteConfig.getInstance().getLong(CONTACT_DETAILS_FREE_USAGE_LIMIT);
        }

        private boolean freeUsageLimitIsReached() {
            // Strictly greater: with a limit of 3, stored counts from 0 to 3 are still free and 4
            // reaches the limit.
            return PreferenceHandler.getContactDetailsViewsCount(null, getContext()) > getContactDetailsFreeUsageLimit();
        }

        /**
         * Premium always grants access; otherwise access lasts while the free limit is not
         * reached.
         */
        private boolean hasAccessToContactDetails() {
            return PremiumManager.getInstance(getContext()).isPremium() || !freeUsageLimitIsReached();
        }

    }

    /**
     * True when at least one of web address, phone or email is non-empty; this decides whether the
     * contact button becomes usable.
     */
    private boolean shouldEnableContactButton() {
        String web = mStellplatz.getWebAddress();
        String phone = mStellplatz.getPhone();
        String email = mStellplatz.getEmailAddress();

        return !StringUtil.isNullOrEmpty(web) ||
            !StringUtil.isNullOrEmpty(phone) ||
            !StringUtil.isNullOrEmpty(email);
    }

    /**
     * Full opacity here and half opacity in disableContactButton show the enabled state; both
     * return early when the layout has no such button.
     */
    private void enableContactButton() {
        if (mContactButton == null) {
            return;
        }
        mContactButton.setEnabled(true);
        mContactButton.setAlpha(1f);
    }

    private void disableContactButton() {
        if (mContactButton == null) {
            return;
        }
        mContactButton.setEnabled(false);
        mContactButton.setAlpha(.5f);
    }

    /**
     * Swaps the button icon for the spinner and back, and does nothing if either view is missing
     * from the layout.
     */
    private void setContactButtonLoading(boolean isLoading) {
        if (mContactButtonIcon == null || mContactButtonProgress == null) {
            return;
        }

        if (isLoading) {
            mContactButtonIcon.setVisibility(View.GONE);
            mContactButtonProgress.setVisibility(View.VISIBLE);
        } else {
            mContactButtonIcon.setVisibility(View.VISIBLE);
            mContactButtonProgress.setVisibility(View.GONE);
        }
    }
}
