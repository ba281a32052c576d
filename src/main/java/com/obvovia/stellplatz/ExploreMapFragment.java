package com.obvovia.stellplatz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.adapter.FactsImageAdapter;
import com.obvovia.stellplatz.adapter.StellplatzEntryAdapter;
import com.obvovia.stellplatz.data.CountryMapPinItem;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.MyContentProvider;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.databinding.BottomSheetBinding;
import com.obvovia.stellplatz.databinding.CountriesDialogBinding;
import com.obvovia.stellplatz.databinding.CountryInfoWindowBinding;
import com.obvovia.stellplatz.databinding.DialogMapLegendBinding;
import com.obvovia.stellplatz.databinding.ElementStellplatzMarkerBinding;
import com.obvovia.stellplatz.databinding.FragmentExploreMapBinding;
import com.obvovia.stellplatz.databinding.NoInfoWindowBinding;
import com.obvovia.stellplatz.handler.CollectionsHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.SyncStellplatzHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.LayoutUtil;
import com.obvovia.stellplatz.utils.MapsUtil;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.StellplatzUtil;
import com.obvovia.stellplatz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The explore tab: the places of the chosen country from the local database, filtered by the
 * stored filter, as markers on the map or as a list. A tapped place is shown in the bottom sheet,
 * whose info button opens the detail screen. The places are synced with the server at start (as
 * the syncingAtStart setting says), on the sync button and on pull-to-refresh.
 */
public class ExploreMapFragment extends AdBaseFragment implements OnMapReadyCallback {

    /**
     * Values of the sortOrder preference: by name (the default "1") or newest first.
     */
    private static final String SORT_ORDER_NAME = "1";
    private static final String SORT_ORDER_NEWEST = "2";

    /**
     * Zoom at which the map shows a whole country.
     */
    private static final float COUNTRY_ZOOM = 5;
    private static final float MY_LOCATION_ZOOM = 12;

    /**
     * The facilities of a place, in the order of the detail screen's symbol grid. FACT_ICONS and
     * FACT_NAMES give the grid symbol and its text; FACT_FILTERS the filter entry that asks for
     * the facility (0: no such filter; the fee has the inverted "no fee" filter instead).
     */
    private static final int[] FACT_ICONS = {
            R.drawable.fact_symbol_wc, R.drawable.fact_symbol_shower,
            R.drawable.fact_symbol_drinking_water, R.drawable.fact_symbol_electricity,
            R.drawable.fact_symbol_fee, R.drawable.fact_symbol_year_round_open,
            R.drawable.fact_symbol_store, R.drawable.fact_symbol_latrine_emptying,
            R.drawable.fact_symbol_greywater, R.drawable.fact_symbol_near_sea,
            R.drawable.fact_symbol_rv, R.drawable.fact_symbol_caravan,
            R.drawable.fact_symbol_wifi, R.drawable.fact_symbol_golf,
            R.drawable.fact_symbol_washing_facilities, R.drawable.fact_symbol_coffee,
            R.drawable.fact_symbol_trash_emptying, R.drawable.fact_symbol_restaurant,
            R.drawable.fact_symbol_swimming, R.drawable.fact_symbol_pets_allowed,
            R.drawable.fact_symbol_hiking, R.drawable.fact_symbol_bbq,
            R.drawable.fact_symbol_playground, R.drawable.fact_symbol_animals_to_see,
            R.drawable.fact_symbol_local_tourist_attraction};
    private static final int[] FACT_NAMES = {
            R.string.wc, R.string.shower, R.string.drinking_water, R.string.electricity,
            R.string.fee, R.string.year_round_open, R.string.store, R.string.latrine_emptying,
            R.string.greywater, R.string.near_sea, R.string.rv_allowed, R.string.caravan_allowed,
            R.string.wifi, R.string.golf, R.string.washing_facilities, R.string.coffee_shop,
            R.string.trash_emptying, R.string.restaurant, R.string.swimming,
            R.string.pets_allowed, R.string.hiking, R.string.bbq, R.string.playground,
            R.string.animals_to_see, R.string.local_tourist_attraction};
    private static final int[] FACT_FILTERS = {
            R.string.filter_wc, R.string.filter_shower, R.string.filter_drinking_water,
            R.string.filter_electricity, 0, R.string.filter_year_round_open,
            R.string.filter_store, R.string.filter_latrine_emptying, R.string.filter_greywater,
            R.string.filter_near_sea, 0, R.string.filter_caravan_allowed, R.string.filter_wifi,
            R.string.filter_golf, R.string.filter_washing_facilities,
            R.string.filter_coffee_shop, R.string.filter_trash_emptying,
            R.string.filter_restaurant, R.string.filter_swimming, R.string.filter_pets_allowed,
            R.string.filter_hiking, R.string.filter_bbq, R.string.filter_playground,
            R.string.filter_animals_to_see, R.string.filter_local_tourist_attraction};

    private FragmentExploreMapBinding mBinding;
    private BottomSheetBehavior<ConstraintLayout> mBottomSheetBehavior;
    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    private MenuItem mListMapMenuItem;
    private StellplatzEntryAdapter mAdapter;
    private Toast mCurrentToast;

    /**
     * The places shown, as filtered and sorted by the last load. The list adapter shows this list;
     * its setData refills it.
     */
    private final List<Stellplatz> mStellplaetze = new ArrayList<>();

    /**
     * The place in the bottom sheet; null while the sheet is hidden.
     */
    private Stellplatz mSelectedStellplatz;

    /**
     * The place pin, made once: plain [0] and with the verified badge [1].
     */
    private final BitmapDescriptor[] mPinIcons = new BitmapDescriptor[2];

    private ActivityResultLauncher<String[]> mLocationPermissionLauncher;

    public ExploreMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    if (result.containsValue(true)) {
                        moveToMyLocation();
                    } else {
                        showToast(R.string.explore_location_unknown);
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentExploreMapBinding.inflate(inflater, container, false);

        setupToolbar();
        setupBottomSheet();
        setupList();
        setupButtons();

        // The own banner (relativeLayoutAd) belongs to the internal ads, which no screen shows
        mBinding.relativeLayoutAd.setVisibility(View.GONE);
        setupBannerAd(mBinding.getRoot(), PremiumManager.getInstance(mContext).isPremium());

        showList(PreferenceHandler.startAppWithList(null, mContext));
        updateCountryViews();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpMap();

        // 0 = never, otherwise at every start
        if (savedInstanceState == null && PreferenceHandler.getSyncAtStartFromPref(null, mContext) != 0) {
            syncStellplaetze();
        }
    }

    /**
     * Reloads on every return, so a filter set in FilterActivity or a favourite changed on the
     * detail screen shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStellplaetze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
        mBinding = null;
    }

    @Override
    String getAdmobUnitId() {
        return getString(R.string.admob_id_explore_map);
    }

    /**
     * Back closes the FAB menu or the bottom sheet.
     *
     * @return true when one of them was closed, false when back is left to the activity
     */
    public boolean onBackPressed() {
        if (mBinding.fabMenuList.isOpened()) {
            mBinding.fabMenuList.close(true);
            return true;
        }
        if (mSelectedStellplatz != null) {
            hideBottomSheet();
            return true;
        }
        return false;
    }

    /*
     * Views
     */
    private void setupToolbar() {
        Toolbar toolbar = mBinding.toolbar.getRoot();
        mListMapMenuItem = toolbar.getMenu().add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.explore_show_list);
        mListMapMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(item -> {
            showList(!isListShown());
            return true;
        });
    }

    private void setupBottomSheet() {
        BottomSheetBinding sheet = mBinding.bottomSheet;
        mBottomSheetBehavior = BottomSheetBehavior.from(sheet.getRoot());
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // A sheet swiped away leaves no place selected
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mSelectedStellplatz = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        sheet.bottomSheetSymbols.setExpanded(true);
        sheet.bottomSheetFavorite.setOnClickListener(v -> toggleFavorite(mSelectedStellplatz));
        sheet.bottomSheetInfo.setOnClickListener(v -> startDetailActivity(mSelectedStellplatz));
        sheet.buttonDefaultNextIcon.setOnClickListener(v -> startDetailActivity(mSelectedStellplatz));
    }

    private void setupList() {
        // Empty until loadStellplaetze, which also sets whether the dates show
        mAdapter = new StellplatzEntryAdapter(requireActivity(), R.layout.stellplatz_list_row, mStellplaetze, false);
        mAdapter.listener = icon -> toggleFavorite(mAdapter.getItem((Integer) icon.getTag()));
        mBinding.stellplatzList.setAdapter(mAdapter);
        mBinding.stellplatzList.setOnItemClickListener((parent, view, position, id) -> showBottomSheet(mAdapter.getItem(position)));

        mBinding.swipeContainer.setColorSchemeResources(R.color.primaryColor);
        mBinding.swipeContainer.setOnRefreshListener(this::syncStellplaetze);
    }

    private void setupButtons() {
        mBinding.fabButtonFilter.setOnClickListener(v -> {
            FirebaseAnalyticsManager.getInstance(mContext).logFilterClick();
            startActivity(new Intent(getActivity(), FilterActivity.class));
        });
        mBinding.fabButtonMapCountry.setOnClickListener(v -> showCountriesDialog());
        mBinding.fabButtonMapLayer.setOnClickListener(v -> MapsUtil.switchMapType(mMap, mContext));
        mBinding.fabButtonMapMyLocation.setOnClickListener(v -> moveToMyLocation());
        mBinding.fabMapLegend.setOnClickListener(v -> showLegendDialog());
        mBinding.fabSync.setOnClickListener(v -> syncStellplaetze());
        mBinding.fabListSortAlpha.setOnClickListener(v -> sortList(SORT_ORDER_NAME));
        mBinding.fabListSortNewest.setOnClickListener(v -> sortList(SORT_ORDER_NEWEST));

        // Adding a place has no screen in this version
        mBinding.fabAddStellplatz.setVisibility(View.GONE);
    }

    private boolean isListShown() {
        return mBinding.viewFlipper.getDisplayedChild() == mBinding.viewFlipper.indexOfChild(mBinding.swipeContainer);
    }

    /**
     * Flips between the map and the list; the map buttons show with the map, the sort menu with
     * the list.
     */
    private void showList(boolean list) {
        int listIndex = mBinding.viewFlipper.indexOfChild(mBinding.swipeContainer);
        mBinding.viewFlipper.setDisplayedChild(list ? listIndex : 1 - listIndex);

        int mapButtons = list ? View.GONE : View.VISIBLE;
        mBinding.fabButtonMapLayer.setVisibility(mapButtons);
        mBinding.fabButtonMapMyLocation.setVisibility(mapButtons);
        mBinding.fabMapLegend.setVisibility(mapButtons);
        mBinding.fabMenuList.close(false);
        mBinding.fabMenuList.setVisibility(list ? View.VISIBLE : View.GONE);
        mListMapMenuItem.setTitle(list ? R.string.explore_show_map : R.string.explore_show_list);
    }

    /**
     * Shows the chosen country: its name in the toolbar, its flag on the country button.
     */
    private void updateCountryViews() {
        String country = PreferenceHandler.getCountry(null, mContext);
        mBinding.toolbar.getRoot().setTitle(StellplatzUtil.getCountryName(mContext, country));
        mBinding.fabButtonMapCountry.setImageResource(StellplatzUtil.getCountryFlag(mContext, country));
    }

    /*
     * Places
     */

    /**
     * Reads the places of the chosen country from the content provider, keeps those passing the
     * filter, in the stored sort order, and shows them in the list and on the map.
     */
    private void loadStellplaetze() {
        String country = PreferenceHandler.getCountry(null, mContext);
        boolean newest = SORT_ORDER_NEWEST.equals(PreferenceHandler.getSortOrder(null, mContext));
        String sortOrder = newest ? StellplatzDb.COLUMN_DATE_UPDATED + " DESC" : StellplatzDb.COLUMN_NAME + " COLLATE NOCASE";
        List<String> filter = PreferenceHandler.getFilter(null, mContext);

        List<Stellplatz> stellplaetze = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MyContentProvider.CONTENT_URI, null,
                StellplatzDb.COLUMN_COUNTRY + " = ?", new String[]{country}, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stellplatz stellplatz = StellplatzDb.cursorToStellplatz(cursor);
                if (matchesFilter(stellplatz, filter)) {
                    stellplaetze.add(stellplatz);
                }
            }
            cursor.close();
        }
        mAdapter.setData(stellplaetze, newest);
        mBinding.fabButtonFilter.setCount(filter.size());
        addMarkersToMap();

        // The sheet shows the stored state of its place (e.g. a favourite changed on the detail screen)
        if (mSelectedStellplatz != null) {
            Stellplatz selected = StellplatzDb.getStellplatz(mContext, mSelectedStellplatz.getId());
            if (selected != null) {
                mSelectedStellplatz = selected;
                fillBottomSheet(selected);
            } else {
                hideBottomSheet();
            }
        }
    }

    /**
     * The filter holds rating digits ("1".."5"), the localized facility texts of FilterActivity
     * and type ids. A place passes when its rounded rating is one of the chosen ratings (if any),
     * its type one of the chosen types (if any), and it has every chosen facility.
     */
    private boolean matchesFilter(Stellplatz stellplatz, List<String> filter) {
        boolean ratingChosen = false;
        boolean ratingMatches = false;
        boolean typeChosen = false;
        boolean typeMatches = false;
        String[] facts = getFacts(stellplatz);

        for (String entry : filter) {
            if (entry.matches("[1-5]")) {
                ratingChosen = true;
                ratingMatches |= Math.round(stellplatz.getRating()) == Integer.parseInt(entry);
            } else if (isTypeId(entry)) {
                typeChosen = true;
                typeMatches |= entry.equals(stellplatz.getType());
            } else if (entry.equals(getString(R.string.filter_verified))) {
                if (!stellplatz.getPremium()) return false;
            } else if (entry.equals(getString(R.string.filter_bookable))) {
                if (StringUtil.isNullOrEmpty(stellplatz.getBookAddress())
                        && StringUtil.isNullOrEmpty(stellplatz.getCampioId())
                        && StringUtil.isNullOrEmpty(stellplatz.getAcampPropertyId())) return false;
            } else if (entry.equals(getString(R.string.filter_only_favorites))) {
                if (!stellplatz.isFavorite()) return false;
            } else if (entry.equals(getString(R.string.filter_no_fee))) {
                if (StringUtil.equalsIgnoreCase(stellplatz.getFee(), "Y")) return false;
            } else {
                for (int i = 0; i < FACT_FILTERS.length; i++) {
                    if (FACT_FILTERS[i] != 0 && entry.equals(getString(FACT_FILTERS[i]))
                            && !StringUtil.equalsIgnoreCase(facts[i], "Y")) {
                        return false;
                    }
                }
            }
        }
        return (!ratingChosen || ratingMatches) && (!typeChosen || typeMatches);
    }

    private boolean isTypeId(String entry) {
        int[] typeIds = {R.string.type_id_stellplatz, R.string.type_id_marina, R.string.type_id_service_area,
                R.string.type_id_parking_lot, R.string.type_id_farm, R.string.type_id_camping, R.string.type_id_hostel};
        for (int typeId : typeIds) {
            if (entry.equals(getString(typeId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The facility values ("Y"/"N") of a place, in the order of FACT_ICONS.
     */
    private static String[] getFacts(Stellplatz s) {
        return new String[]{s.getWc(), s.getShower(), s.getDrinkingWater(), s.getElectricity(),
                s.getFee(), s.getYearRoundOpen(), s.getStore(), s.getLatrineEmptying(),
                s.getGreywater(), s.getNearSea(), s.getRvAllowed(), s.getCaravanAllowed(),
                s.getWifi(), s.getGolf(), s.getWashingFacilities(), s.getCoffeeShop(),
                s.getTrashEmptying(), s.getRestaurant(), s.getSwimming(), s.getPetsAllowed(),
                s.getHiking(), s.getBbq(), s.getPlayground(), s.getAnimalsToSee(),
                s.getLocalTouristAttraction()};
    }

    private void sortList(String sortOrder) {
        PreferenceHandler.setSortOrder(null, sortOrder, mContext);
        mBinding.fabMenuList.close(true);
        loadStellplaetze();
    }

    /**
     * Updates the local places of the chosen country from the server, then reloads them. A failed
     * sync leaves the local places as they were and says so.
     */
    private void syncStellplaetze() {
        mBinding.swipeContainer.setRefreshing(true);
        new SyncStellplatzHandler(mContext).syncLocalStellplatzWithServerStellplatz(newOrUpdatedEntries -> {
            // The view may be gone when the server answers
            if (mBinding == null) {
                return;
            }
            mBinding.swipeContainer.setRefreshing(false);
            if (newOrUpdatedEntries < 0) {
                showToast(R.string.explore_sync_failed);
            } else {
                loadStellplaetze();
            }
        });
    }

    /**
     * Stores the favourite mark of a place and tells the server, as the detail screen does, then
     * reloads so the list, the map and the sheet show it.
     */
    private void toggleFavorite(Stellplatz stellplatz) {
        if (stellplatz == null) {
            return;
        }
        String uuid = PreferenceHandler.getUuid(null, mContext);
        String collectionId = PreferenceHandler.getCollectionId(null, mContext);
        String deviceId = PreferenceHandler.getDeviceId(null, mContext);
        CollectionsHandler collectionsHandler = new CollectionsHandler(mContext);

        boolean favorite = !stellplatz.isFavorite();
        ContentValues updateValues = new ContentValues();
        updateValues.put(StellplatzDb.COLUMN_FAVORITE, favorite ? "Y" : "N");
        Uri stellplatzUri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(stellplatz.getId()));
        mContext.getContentResolver().update(stellplatzUri, updateValues, null, null);

        try {
            if (favorite) {
                collectionsHandler.addStellplatzToCollection(uuid, collectionId, deviceId, stellplatz.getId());
                FirebaseAnalyticsManager.getInstance(mContext).logPlaceAddFavorite();
            } else {
                collectionsHandler.removeStellplatzFromCollection(uuid, collectionId, deviceId, stellplatz.getId());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        loadStellplaetze();
    }

    private void startDetailActivity(Stellplatz stellplatz) {
        if (stellplatz == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("Stellplatz", stellplatz);
        startActivity(intent);
    }

    /*
     * Bottom sheet
     */
    private void showBottomSheet(Stellplatz stellplatz) {
        mSelectedStellplatz = stellplatz;
        fillBottomSheet(stellplatz);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideBottomSheet() {
        mSelectedStellplatz = null;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void fillBottomSheet(Stellplatz stellplatz) {
        BottomSheetBinding sheet = mBinding.bottomSheet;
        sheet.bottomSheetTitle.setText(StringUtil.fromHtml(stellplatz.getName()));
        // Every shown place is of the chosen country
        sheet.bottomSheetSubtitle.setText(StellplatzUtil.getStellplatzSubtitle(mContext, stellplatz.getType(), stellplatz.getCity(), PreferenceHandler.getCountry(null, mContext)));
        sheet.bottomSheetRatingbar.setRating(stellplatz.getRating());
        sheet.bottomSheetRatingCount.setText(String.format(Locale.ENGLISH, "(%d)", stellplatz.getRatingCount()));
        sheet.bottomSheetFavorite.setImageResource(stellplatz.isFavorite() ? R.drawable.ic_favorite_filled_24dp : R.drawable.ic_favorite_border_24dp);
        sheet.imageViewVerifiedBadgeIcon.setVisibility(stellplatz.getPremium() ? View.VISIBLE : View.GONE);
        sheet.eventTagContainer.setVisibility(stellplatz.isHasEvent() ? View.VISIBLE : View.GONE);

        // As on the detail screen: only a price above zero, without its fraction
        if (stellplatz.getAcampPriceWeekday() > 0) {
            sheet.textViewPricePerNight.setText(getString(R.string.price_per_night, String.valueOf(stellplatz.getAcampPriceWeekday().intValue()), stellplatz.getCurrency()));
            sheet.acampPriceInfoContainer.setVisibility(View.VISIBLE);
        } else {
            sheet.acampPriceInfoContainer.setVisibility(View.GONE);
        }

        List<Integer> symbols = new ArrayList<>();
        List<String> symbolsDescription = new ArrayList<>();
        String[] facts = getFacts(stellplatz);
        for (int i = 0; i < facts.length; i++) {
            if (StringUtil.equalsIgnoreCase(facts[i], "Y")) {
                symbols.add(FACT_ICONS[i]);
                symbolsDescription.add(getString(FACT_NAMES[i]));
            }
        }
        if (symbols.size() > 0) {
            sheet.bottomSheetSymbols.setVisibility(View.VISIBLE);
            sheet.bottomSheetSymbols.setAdapter(new FactsImageAdapter(mContext, symbols, symbolsDescription));
            // The symbol's tag holds its text, shown as a toast as on the detail screen
            sheet.bottomSheetSymbols.setOnItemClickListener((parent, view, position, id) -> {
                if (mCurrentToast != null) {
                    mCurrentToast.cancel();
                }
                mCurrentToast = Toast.makeText(mContext, (String) view.getTag(), Toast.LENGTH_SHORT);
                mCurrentToast.show();
            });
        } else {
            sheet.bottomSheetSymbols.setVisibility(View.GONE);
        }
    }

    /*
     * Map
     */
    /**
     * A map fragment the child manager kept from an earlier view is reused.
     */
    private void setUpMap() {
        FragmentManager fm = getChildFragmentManager();
        mMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, mMapFragment).commitNow();
        }
        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        if (mBinding == null) {
            return;
        }
        mMap = googleMap;
        mMap.setMapType(PreferenceHandler.getMapTypeFromPref(null, mContext));
        // The my-location button of the layout is used instead of the map's own
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setCompassEnabled(true);
        MapsUtil.setCompassPosition(mMapFragment.getView(), 70, mContext);

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                // A place shows in the bottom sheet, so its marker gets an empty window
                if (marker.getTag() instanceof Stellplatz) {
                    return NoInfoWindowBinding.inflate(getLayoutInflater()).getRoot();
                }
                CountryInfoWindowBinding window = CountryInfoWindowBinding.inflate(getLayoutInflater());
                window.textViewCountryName.setText(CountryMapPinItem.getCountryFromMarker(marker));
                return window.getRoot();
            }

            @Override
            public View getInfoContents(@NonNull Marker marker) {
                return null;
            }
        });
        mMap.setOnMarkerClickListener(marker -> {
            if (marker.getTag() instanceof Stellplatz) {
                Stellplatz stellplatz = (Stellplatz) marker.getTag();
                FirebaseAnalyticsManager.getInstance(mContext).logMapMarkerClickAnalyticsEvent(String.valueOf(stellplatz.getId()));
                showBottomSheet(stellplatz);
            }
            // false: the map centres on the marker and opens its info window
            return false;
        });
        // Tapping the name of a country pin chooses that country
        mMap.setOnInfoWindowClickListener(marker -> {
            if (!(marker.getTag() instanceof Stellplatz)) {
                chooseCountry(StellplatzUtil.getCountryCode(mContext, CountryMapPinItem.getCountryFromMarker(marker)));
            }
        });

        moveCameraToCountry();
        addMarkersToMap();
    }

    /**
     * Puts a marker for every shown place and a pin for every other country.
     */
    private void addMarkersToMap() {
        if (mMap == null) {
            return;
        }
        mMap.clear();

        for (Stellplatz stellplatz : mStellplaetze) {
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(stellplatz.getLatitude(), stellplatz.getLongitude()))
                    .title(StringUtil.fromHtml(stellplatz.getName()).toString())
                    .icon(getPinIcon(stellplatz.getPremium())));
            marker.setTag(stellplatz);
        }

        String countryName = StellplatzUtil.getCountryName(mContext, PreferenceHandler.getCountry(null, mContext));
        for (CountryMapPinItem item : CountryMapPinItem.getCountryMapPinItems(mContext)) {
            if (!item.getCountry().equals(countryName)) {
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(item.getLatitude(), item.getLongitude()))
                        .title(item.getCountry())
                        .snippet(CountryMapPinItem.getCountryPinSnippet(item.getCountry()))
                        .icon(BitmapDescriptorFactory.fromResource(item.getIconResId())));
            }
        }
    }

    /**
     * The place pin drawn from element_stellplatz_marker, with the verified badge for verified
     * places.
     */
    private BitmapDescriptor getPinIcon(boolean verified) {
        int kind = verified ? 1 : 0;
        if (mPinIcons[kind] == null) {
            ElementStellplatzMarkerBinding pin = ElementStellplatzMarkerBinding.inflate(getLayoutInflater());
            pin.imageViewMarkerIcon.setImageResource(R.drawable.pin_red);
            pin.imageViewVerifiedBadgeIcon.setVisibility(verified ? View.VISIBLE : View.GONE);
            View view = pin.getRoot();
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            mPinIcons[kind] = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return mPinIcons[kind];
    }

    private void moveCameraToCountry() {
        if (mMap == null) {
            return;
        }
        String countryName = StellplatzUtil.getCountryName(mContext, PreferenceHandler.getCountry(null, mContext));
        for (CountryMapPinItem item : CountryMapPinItem.getCountryMapPinItems(mContext)) {
            if (item.getCountry().equals(countryName)) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatitude(), item.getLongitude()), COUNTRY_ZOOM));
                return;
            }
        }
    }

    /**
     * Centres the map on the last known device location; asks for the location permission first.
     */
    @SuppressLint("MissingPermission")
    private void moveToMyLocation() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location != null && mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), MY_LOCATION_ZOOM), 200, null);
        } else {
            showToast(R.string.explore_location_unknown);
        }
    }

    /*
     * Dialogs
     */
    private void showLegendDialog() {
        Dialog dialog = new Dialog(mContext);
        DialogMapLegendBinding legend = DialogMapLegendBinding.inflate(getLayoutInflater());
        dialog.setContentView(legend.getRoot());
        LayoutUtil.configureDialogWindow(dialog);
        legend.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The chosen country is checked; tapping another one chooses it. Each radio button shows a
     * country name, which StellplatzUtil turns back into its code.
     */
    private void showCountriesDialog() {
        CountriesDialogBinding countries = CountriesDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(countries.getRoot())
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        String country = PreferenceHandler.getCountry(null, mContext);
        RadioGroup group = countries.radioGroupCountries;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                String code = StellplatzUtil.getCountryCode(mContext, button.getText().toString());
                button.setChecked(code.equals(country));
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    chooseCountry(code);
                });
            }
        }
        dialog.show();
    }

    /**
     * Makes the country the chosen one, shows its stored places and syncs it.
     */
    private void chooseCountry(String country) {
        PreferenceHandler.setCountry(null, country, mContext);
        hideBottomSheet();
        updateCountryViews();
        loadStellplaetze();
        moveCameraToCountry();
        syncStellplaetze();
    }

    private void showToast(int messageResId) {
        Toast.makeText(mContext, messageResId, Toast.LENGTH_LONG).show();
    }
}
