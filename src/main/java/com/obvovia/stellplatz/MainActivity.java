/*
 * Hosts the app's main screen: a bottom menu of four buttons drives a ViewPager2 whose pages are
 * built once in setViewPager, and the selected Menu value is mapped to a page index. onCreate
 * applies the stored language and wires the views, then either launches onboarding or calls init
 * right away. init runs the reverse-trial check, the notification prompt and the ad consent
 * request, builds the pages, and only then replays the launch deep link. Paywall callbacks from
 * the bottom sheet and from the paywall page all come back here and are logged under
 * paywallLogSource, which showPaywallAsBottomSheet sets and dismissPaywallSheet resets to "main".
 */
package com.obvovia.stellplatz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.GetStellplatzHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.ReverseTrialHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GoogleMobileAdsConsentManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.StringUtil;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements PaywallActionListener {

	public static final String ONBOARDING_COMPLETED = "onboarding_completed";
	private final String logTag = "MainActivity";
	private static final int REQUEST_CODE_ONBOARDING_ACTIVITY = 7;
	private ConstraintLayout buttonExplore, buttonLatest, buttonPremium, buttonMore;
	private ImageView imageViewExplore, imageViewLatest, imageViewPremium, imageViewMore;
	private TextView textViewExplore, textViewLatest, textViewPremium, textViewMore;
	private ViewPager2 viewPager;
	/**
	 * Starts as EXPLORE to match the pager's initial page 0, and setSelectedMenuButton uses it to
	 * ignore taps on the menu that is already active.
	 */
	private Menu currentSelectedMenu = Menu.EXPLORE;

	/**
	 * Starts empty and is replaced by setViewPager, so it stays empty until init has run, for
	 * example while onboarding is still open.
	 */
	private List<Fragment> tabFragments = new ArrayList<>();
	/**
	 * Analytics source tag for paywall events; a sheet opened with a source such as "campaign"
	 * keeps that tag until the sheet is dismissed.
	 */
	private String paywallLogSource = "main";

	/**
	 * Non-null only while a bottom-sheet paywall opened by showPaywallAsBottomSheet is showing;
	 * dismissPaywallSheet clears it.
	 */
	PaywallSheetFragment paywallSheet;
	private ReverseTrialHandler reverseTrialHandler;
	// The intent a fresh start was launched with, handed on once init() has built the pages
	private Intent startIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Apply the stored application language
		String languageLocale = PreferenceHandler.getLanguageLocale(null, getApplicationContext());
		setLocale(languageLocale);

		setContentView(R.layout.activity_main);
		setupView();

		// The handler receives showPaywallAsBottomSheet as its callback, so a paywall it shows
		// reports back through this activity's paywall listener methods.
		reverseTrialHandler = new ReverseTrialHandler(this, this::showPaywallAsBottomSheet);

		// Only toggles the menu button when the premium status changes; the pages built in
		// setViewPager are not rebuilt here.
		PremiumManager.getInstance(this).getPremiumStatusLiveData().observe(this, isPremium -> {
			if (isPremium) {
				buttonPremium.setVisibility(View.GONE);
			} else {
				buttonPremium.setVisibility(View.VISIBLE);
			}
		});

		// A saved state means the activity was recreated, so the launch link is not replayed a
		// second time.
		if (savedInstanceState == null) startIntent = getIntent();

		// Start onboarding
		if (!PreferenceHandler.hasCompletedOnboarding(null, this)) {
			// init is deferred until onActivityResult receives RESULT_OK from onboarding; until
			// then no pages exist.
			startOnboarding();
		} else {
			init();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates the intent that getIntent returns, then acts on the link at once, because a
		// running activity does not go through onCreate again.
		setIntent(intent);

		handleIncomingIntent(intent);
	}


	@Override
	public void onBackPressed() {
		int currentPagerItem = viewPager.getCurrentItem();
		int exploreIndex = Menu.EXPLORE.ordinal();
		// The More page is the last page that setViewPager built (premium users have no paywall page)
		int moreIndex = tabFragments == null ? Menu.MORE.ordinal() : tabFragments.size() - 1;

		// Detect which is the current fragment - otherwise go to default implementation
		if (tabFragments == null || tabFragments.isEmpty()) {
			super.onBackPressed();
			return;
		}

		if (currentPagerItem == exploreIndex) {
			// The map page consumes back first; only when its onBackPressed returns false does the
			// default behaviour run.
			ExploreMapFragment fragment = (ExploreMapFragment) tabFragments.get(exploreIndex);
			if (fragment.isResumed()) {
				if (!fragment.onBackPressed()) {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		} else if (currentPagerItem == moreIndex) {
			SettingsFragmentContainer fragment = (SettingsFragmentContainer) tabFragments.get(moreIndex);
			if (fragment.isResumed()) {
				fragment.onBackPressed();
			} else {
				super.onBackPressed();
			}
		} else { // Latest comments or Premium fragments
			// Back on the Latest or Premium page returns to Explore instead of leaving the
			// activity.
			setSelectedMenuButton(Menu.EXPLORE);
		}

	}

	private void setupView() {
		viewPager = findViewById(R.id.view_pager);

		buttonExplore = findViewById(R.id.button_explore);
		imageViewExplore = findViewById(R.id.image_view_explore);
		textViewExplore = findViewById(R.id.text_view_explore);

		buttonLatest = findViewById(R.id.button_latest);
		imageViewLatest = findViewById(R.id.image_view_latest);
		textViewLatest = findViewById(R.id.text_view_latest);

		buttonPremium = findViewById(R.id.button_premium);
		imageViewPremium = findViewById(R.id.image_view_premium);
		textViewPremium = findViewById(R.id.text_view_premium);

		buttonMore = findViewById(R.id.button_more);
		imageViewMore = findViewById(R.id.image_view_more);
		textViewMore = findViewById(R.id.text_view_more);

		setupListeners();
	}

	private void setupListeners() {
		// Every button goes through setSelectedMenuButton, which keeps the button styling and the
		// visible page in step.
		buttonExplore.setOnClickListener(view -> {
			setSelectedMenuButton(Menu.EXPLORE);
		});

		buttonLatest.setOnClickListener(view -> {
			FirebaseAnalyticsManager.getInstance(MainActivity.this).logMainMenuLatestClick();
			setSelectedMenuButton(Menu.LATEST);
		});

		buttonPremium.setOnClickListener(view -> {
			FirebaseAnalyticsManager.getInstance(MainActivity.this).logMainMenuPremiumClick();
			setSelectedMenuButton(Menu.PREMIUM);
		});

		buttonMore.setOnClickListener(view -> {
			FirebaseAnalyticsManager.getInstance(MainActivity.this).logMainMenuMoreClick();
			setSelectedMenuButton(Menu.MORE);
		});
	}

	private void init() {
		handleReverseTrial();
		maybeAskForNotificationPermission();

		// Any exception from the consent manager is recorded to Crashlytics and swallowed, so
		// setViewPager still runs.
		requestConsentForAdsIfNeeded();

		setViewPager();

		// Runs after setViewPager so that link targets such as the Premium tab already have pages
		// to select; clearing the field stops the link from being handled again.
		handleIncomingIntent(startIntent);
		startIntent = null;
	}

	private void setViewPager() {
		boolean isPremium = PremiumManager.getInstance(this).isPremium();

		tabFragments = new ArrayList<>();
		tabFragments.add(new ExploreMapFragment());
		tabFragments.add(new LatestCommentsPhotosFragment());
		// The paywall page exists only for non-premium users, which shifts More from index 3 to
		// index 2 for premium users.
		if (!isPremium) tabFragments.add(PaywallFragment.newInstance(null));
		tabFragments.add(new SettingsFragmentContainer());
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), tabFragments);
		viewPager.setAdapter(adapter);
		// The limit equals the page count, so every page stays created and keeps its state while
		// another tab is shown.
		viewPager.setOffscreenPageLimit(tabFragments.size());
		// Swiping is off, so the page changes only through setFragment and the menu buttons cannot
		// fall out of sync with it.
		viewPager.setUserInputEnabled(false);
		// On the first build currentSelectedMenu is already EXPLORE, so this call returns at once
		// and the pager stays on page 0, which is Explore.
		setSelectedMenuButton(Menu.EXPLORE);
	}

	private void requestConsentForAdsIfNeeded() {
		// Do not request consent for ads if premium
		if (PremiumManager.getInstance(this).isPremium()) return;

		// Request consent for ads
		try {
			GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
			consentManager.gatherConsent(this, this::handleConsentError);
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	private void handleConsentError(FormError error) {
		// A null error means consent gathering finished without a form error; a non-null one is
		// only logged.
		if (error != null) {
			// Consent not obtained in current session.
			Log.e(logTag, "Error: " + error.getMessage());
		}
	}

	private void setSelectedMenuButton(Menu menu) {
		// Do nothing if the selected menu is already selected, or for premium users, who have no
		// paywall page
		if (currentSelectedMenu == menu || menu == Menu.PREMIUM && !(tabFragments.get(menu.ordinal()) instanceof PaywallFragment)) {
			return;
		}

		currentSelectedMenu = menu;
		// All four buttons are reset to inactive first, so only the chosen one ends up
		// highlighted.
		unselectMenuButtons();

		switch (menu) {
			case PREMIUM:
				imageViewPremium.setImageResource(R.drawable.ic_premium_active);
				// Passing the current typeface keeps its family and only adds bold;
				// unselectMenuButtons resets it with a null family.
				textViewPremium.setTypeface(textViewPremium.getTypeface(), Typeface.BOLD);
				break;
			case EXPLORE:
				imageViewExplore.setImageResource(R.drawable.ic_explore_map_active);
				textViewExplore.setTypeface(textViewExplore.getTypeface(), Typeface.BOLD);
				break;
			case LATEST:
				imageViewLatest.setImageResource(R.drawable.ic_bullet_start_active);
				textViewLatest.setTypeface(textViewLatest.getTypeface(), Typeface.BOLD);
				break;
			case MORE:
				imageViewMore.setImageResource(R.drawable.ic_more_active);
				textViewMore.setTypeface(textViewMore.getTypeface(), Typeface.BOLD);
				break;
		}

		// Set fragment
		setFragment(menu);
	}

	private void unselectMenuButtons() {
		imageViewExplore.setImageResource(R.drawable.ic_explore_map_inactive);
		textViewExplore.setTypeface(null, Typeface.NORMAL);

		imageViewLatest.setImageResource(R.drawable.ic_bullet_star_inactive);
		textViewLatest.setTypeface(null, Typeface.NORMAL);

		imageViewPremium.setImageResource(R.drawable.ic_premium_inactive);
		textViewPremium.setTypeface(null, Typeface.NORMAL);

		imageViewMore.setImageResource(R.drawable.ic_more_inactive);
		textViewMore.setTypeface(null, Typeface.NORMAL);
	}

	private void setFragment(Menu menu) {
		// Use ViewPager to set the corresponding fragment. More is the last page, as premium users
		// have no paywall page.
		viewPager.setCurrentItem(menu == Menu.MORE ? tabFragments.size() - 1 : menu.ordinal(), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the onboarding result is handled here; results for other request codes, such as the
		// detail screen, go no further than super.
		if (requestCode == REQUEST_CODE_ONBOARDING_ACTIVITY) {
			if (resultCode == Activity.RESULT_OK) {
				Log.d(logTag, "Onboarding completed!");
				// Runs the setup that onCreate skipped; any other result code leaves the activity
				// without pages.
				init();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/*
	 * Handle interactions from other fragments
	 */
	public void navigateToPremiumTab() {
		setSelectedMenuButton(Menu.PREMIUM);
	}

	/*
	 * Onboarding
	 */
	public void startOnboarding() {
		Intent onboardingIntent = new Intent(this, OnboardingActivity.class);
		startActivityForResult(onboardingIntent, REQUEST_CODE_ONBOARDING_ACTIVITY);
	}

	/*
	 * Locale
	 */
	public void setLocale(String lang) {
		Locale locale = new Locale(lang);
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		// Sets the locale on the shared Resources configuration and the JVM default, so strings
		// loaded afterwards use the stored language.
		configuration.locale = locale;
		resources.updateConfiguration(configuration, displayMetrics);
		Locale.setDefault(locale);

		// Store the application language in the preferences
		PreferenceHandler.setLanguageLocale(null, this, lang);
		onConfigurationChanged(configuration);
	}

	/*
	 * Deep links
	 */
	private void handleIncomingIntent(Intent intent) {
		// startIntent is null after recreation or once init has consumed it.
		if (intent == null) return;

		try {
			Uri data = intent.getData();
			String action = intent.getAction();
			Log.d(logTag, "Handling incoming intent. Action: " + action + ", Data: " + data);

			// Only VIEW intents carrying a URI are treated as deep links; a plain launcher intent
			// passes through without action.
			if (Intent.ACTION_VIEW.equals(action) && data != null) {
				performPendingNavigationIfNeeded(data);
			}
		} catch (Exception exception) {
			Log.d(logTag, "Error while handling incoming intent: " + exception.getMessage());
		}
	}

	private void performPendingNavigationIfNeeded(Uri data) {
		// Verify https and domain
		if ("https".equals(data.getScheme()) && "stellplatz.app".equals(data.getHost())) {

			// Verify if there is a path to handle
			if (StringUtil.isNullOrEmpty(data.getPath())) return;

			List<String> segments = data.getPathSegments();
			String navigationType = segments.get(0);

			// Handle navigation based on path
			switch (navigationType) {
				case "place":
					navigateToDetailScreen(segments.get(1));
					break;
				case "campaign":
					// /campaign without an offer id passes null, which showPaywallForCampaign
					// turns into opening the Premium tab.
					showPaywallForCampaign(segments.size() > 1 ? segments.get(1) : null);
					break;
				case "premium":
					navigateToPremiumTab();
					break;
			}
		}
	}

	private void navigateToDetailScreen(String id) {
		if (StringUtil.isNullOrEmpty(id)) return;

		// Check if we need to get the parking place from db or network
		Stellplatz stellplatz = StellplatzDb.getStellplatz(this, Long.parseLong(id));

		// The server lookup finishes through the listener; when the server returns no place,
		// nothing is opened.
		if (stellplatz == null) { // Get from network
			new GetStellplatzHandler(this).getStellplatzFromServer(Long.parseLong(id), new GetStellplatzHandler.GetStellplatzListener() {
				@Override
				public void getStellplatz(Stellplatz place) {
					if (place != null) {
						startDetailActivity(place);
					}
				}
			});


		} else { // Get from db
			startDetailActivity(stellplatz);
		}
	}

	private void maybeAskForNotificationPermission() {
		int launchCount = PreferenceHandler.getAppLaunchCount(this);

		boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

		long askInterval = FirebaseRemoteConfig.getInstance().getLong("notification_permission_ask_interval");

		// Example: with an interval of 3, the popup appears on launch counts 3, 6, 9 and so on,
		// and only while notifications are disabled.
		if (!areNotificationsEnabled && launchCount % askInterval == 0) {
			showEnableNotificationsPopup();
		}
	}

	/**
	 * Registered as a field initialiser so the launcher exists before the activity is started,
	 * which registerForActivityResult requires.
	 */
	private final ActivityResultLauncher<String> requestNotificationPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				if (isGranted) {
					Toast.makeText(this, R.string.notifications_permission_request_success, Toast.LENGTH_SHORT).show();
				} else {
					// Recording a denial makes the next Enable tap open system settings instead of
					// asking again through the runtime dialog.
					PreferenceHandler.setHasRequestedNotificationPermission(this);
				}
			});

	// Pop-up and override Don't ask again
	private void showEnableNotificationsPopup() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.notifications_permission_request_title)
			.setMessage(R.string.notifications_permission_request_message)
			.setPositiveButton(R.string.enable_now, (dialog, which) -> {
				boolean hasRequestedNotificationPermission = PreferenceHandler.hasRequestedNotificationPermission(MainActivity.this);

				// The runtime permission dialog is used only on Android 13 and higher and only
				// before a denial has been recorded; otherwise the user is sent to the
				// notification settings.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasRequestedNotificationPermission) {
					requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				} else {
					openAppSettingsForNotifications();
				}

				dialog.dismiss();
			})
			.setNegativeButton(R.string.maybe_later, (dialog, which) -> dialog.dismiss())
			.setIcon(R.drawable.ic_bell)
			.show();
	}

	private void openAppSettingsForNotifications() {
		Intent intent = new Intent();

		// From Android 8 the package goes in EXTRA_APP_PACKAGE; below that the package name and
		// uid are passed as plain extras.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		} else {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", getApplicationInfo().uid);
		}

		startActivity(intent);
	}

	/*
	 * Reverse Trial
	 */
	private void handleReverseTrial() {
		boolean isPremium = PremiumManager.getInstance(this).isPremium();

		// A reverse trial may start only for non-premium users, but the end check runs for
		// everyone.
		if (!isPremium) {
			reverseTrialHandler.maybeStartReverseTrial();
		}

		reverseTrialHandler.maybeEndReverseTrial();
	}

	/*
	 * Paywall
	 */
	@Override
	public void onPaywallPurchaseStarted(Package purchasePackage) {
		Log.d(logTag, "Purchase Started for " + purchasePackage.getIdentifier());
		FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseStarted(paywallLogSource);
	}

	@Override
	public void onPaywallPurchaseCompleted(@NonNull CustomerInfo customerInfo, @NonNull StoreTransaction storeTransaction) {
		Log.i(logTag, "Purchase completed from " + paywallLogSource);
		FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCompleted(paywallLogSource);

		// Close Paywall
		dismissPaywallSheet();

		// After a purchase the paywall page is no longer the right place to stay, so the view
		// returns to Explore.
		if (currentSelectedMenu == Menu.PREMIUM) {
			setSelectedMenuButton(Menu.EXPLORE);
		}
	}


	@Override
	public void onPaywallPurchaseError(@NonNull PurchasesError error) {
		Log.e(logTag, "Purchase Error: " + error.getMessage());
		FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseError(paywallLogSource);
	}

	@Override
	public void onPaywallPurchaseCancelled() {
		Log.w(logTag, "Purchase Cancelled.");
		FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCancelled(paywallLogSource);
	}

	@Override
	public void onPaywallRestoreStarted() {
		Log.d(logTag, "Restore Started.");
		FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreStarted(paywallLogSource);
	}

	@Override
	public void onPaywallRestoreCompleted(@NonNull CustomerInfo customerInfo) {
		Log.i(logTag, "Restore Completed!");
		FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreCompleted(paywallLogSource);

		// Close Paywall
		dismissPaywallSheet();
	}

	@Override
	public void onPaywallRestoreError(@NonNull PurchasesError error) {
		Log.e(logTag, "Restore Error: " + error.getMessage());
		FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreError(paywallLogSource);
	}

	@Override
	public void onPaywallDismiss() {
		Log.d(logTag, "Paywall dismissed.");
		dismissPaywallSheet();
	}

	private void dismissPaywallSheet() {
		// Close analytics are sent only when a sheet was actually open; a tap on the paywall page
		// alone logs nothing here.
		if (paywallSheet != null) {
			paywallSheet.dismiss();
			paywallSheet = null;

			Log.d(logTag, "Paywall dismissed from " + paywallLogSource);
			FirebaseAnalyticsManager.getInstance(this).logPaywallCloseNonConvert(paywallLogSource);
		}

		// Reset paywall navigation source
		paywallLogSource = "main";
	}

	/*
	 * Details
	 */
	private void startDetailActivity(Stellplatz place) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("Stellplatz", place);
		// Reuses the request code of the latest comments page; onActivityResult here does nothing
		// with the result.
		startActivityForResult(intent, LatestCommentsPhotosFragment.REQUEST_CODE_DETAIL_ACTIVITY);
	}

	/*
	 * Campaign Paywall
	 */
	private void showPaywallForCampaign(String offerId) {
		if (StringUtil.isNullOrEmpty(offerId)) {
			navigateToPremiumTab();
		} else {
			Log.d(logTag, "Showing paywall for campaign offer: " + offerId);
			showPaywallAsBottomSheet(offerId, "campaign");
		}
	}

	public void showPaywallAsBottomSheet(String offerId, String logSource) {
		// The source must be set before the sheet shows, because its purchase and dismiss
		// callbacks read paywallLogSource.
		this.paywallLogSource = logSource;
		FirebaseAnalyticsManager.getInstance(this).logPaywallScreenView(logSource);

		// A new sheet replaces the stored reference; the offer id selects which offer it shows, or
		// null for the default.
		paywallSheet = PaywallSheetFragment.newInstance(offerId);
		paywallSheet.show(getSupportFragmentManager(), "PaywallSheetFragment");
	}

	/*
	 * View Pager
	 */
	enum Menu {
		EXPLORE,
		LATEST,
		PREMIUM,
		MORE
	}

	/**
	 * Hands out the fragment instances that setViewPager created instead of building new ones, so
	 * tabFragments and the pager refer to the same objects, which onBackPressed relies on.
	 */
	private class MyAdapter extends FragmentStateAdapter {

		private final List<Fragment> fragments;

		MyAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
			// Bound to the activity lifecycle, so the pages are managed with the activity rather
			// than with a parent fragment.
			super(fragmentManager, MainActivity.this.getLifecycle());
			this.fragments = fragments;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemCount() {
			return fragments.size();
		}
	}

}
