package com.obvovia.stellplatz;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.databinding.DetailPagerFragmentBinding;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.StringUtil;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

/**
 * Detail screen of one place, passed as the Serializable extra "Stellplatz". Its four tabs (info,
 * comments, photos, map) sit in a pager under sliding tabs. Results of the comment and personal
 * note screens are handed on to the tabs, and the paywall opens as a bottom sheet.
 */
public class DetailActivity extends AppCompatActivity implements PaywallActionListener {

    private static final int TAB_COMMENTS = 1;
    private static final int TAB_PHOTOS = 2;
    private static final int TAB_MAP = 3;
    private static final int TAB_COUNT = 4;

    private static final int REQUEST_CODE_COMMENT_WRITE = 2;
    private static final int REQUEST_CODE_PERSONAL_NOTE = 3;
    /**
     * DetailCommentsFragment.editComment starts CommentWriteActivity on this activity with this
     * code, so its result is passed on to that tab.
     */
    static final int REQUEST_CODE_COMMENT_EDIT = 4;
    /**
     * CommentWriteActivity and PersonalNoteActivity answer with this code and the place in the
     * "Stellplatz" extra.
     */
    static final int RESULT_CODE_PLACE = 2;

    private DetailPagerFragmentBinding mBinding;
    private Stellplatz mStellplatz;

    /**
     * Set by the info tab when the place changed (favourite, place info).
     */
    boolean mStellplatzUpdated = false;

    private PaywallSheetFragment paywallSheet;
    private String paywallLogSource = "detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStellplatz = (Stellplatz) getIntent().getSerializableExtra("Stellplatz");

        mBinding = DetailPagerFragmentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(StringUtil.fromHtml(mStellplatz.getName()));

        // All four tabs stay alive, so results can be handed to each of them and the map is not
        // rebuilt on every tab change. Only the shown tab is resumed, so the comments load when
        // their tab is first shown.
        mBinding.pager.setOffscreenPageLimit(TAB_COUNT - 1);
        mBinding.pager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        mBinding.slidingTabs.setCustomTabView(R.layout.tab_item, R.id.tab_text);
        mBinding.slidingTabs.setDistributeEvenly(true);
        mBinding.slidingTabs.setViewPager(mBinding.pager);

        mBinding.fabDetailWriteComment.setOnClickListener(v -> {
            mBinding.fabMenuDetail.close(true);
            startCommentWriteActivity();
        });
        // Nothing in the app uploads images or edits place info, so these buttons are not offered.
        mBinding.fabDetailUploadImage.setVisibility(View.GONE);
        mBinding.fabDetailEditInfo.setVisibility(View.GONE);

        if (savedInstanceState == null) {
            FirebaseAnalyticsManager.getInstance(this).logPlaceLoadAnalyticsEvent(String.valueOf(mStellplatz.getId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    /**
     * menu_refresh is left to the shown tab. The personal note opens for this place.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_personal_note) {
            Intent intent = new Intent(this, PersonalNoteActivity.class);
            intent.putExtra("Stellplatz", mStellplatz);
            startActivityForResult(intent, REQUEST_CODE_PERSONAL_NOTE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DetailCommentsFragment commentsTab = findTab(DetailCommentsFragment.class);
        // The edit was started on this activity, so the comments tab only hears of it from here.
        if (requestCode == REQUEST_CODE_COMMENT_EDIT && commentsTab != null) {
            commentsTab.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode != RESULT_CODE_PLACE || data == null) {
            return;
        }
        mStellplatz = (Stellplatz) data.getSerializableExtra("Stellplatz");

        // The info tab shows the personal note and the rating, so it is redrawn for every result.
        DetailInfoFragment infoTab = findTab(DetailInfoFragment.class);
        if (infoTab != null) {
            infoTab.updateView(mStellplatz);
        }

        // An edit has already replaced its row above; a new comment needs the list reloaded.
        if (requestCode == REQUEST_CODE_COMMENT_WRITE && commentsTab != null) {
            commentsTab.updateView(mStellplatz);
        }
    }

    void goToCommentsTab() {
        mBinding.pager.setCurrentItem(TAB_COMMENTS);
    }

    void startCommentWriteActivity() {
        Intent intent = new Intent(this, CommentWriteActivity.class);
        intent.putExtra("Stellplatz", mStellplatz);
        startActivityForResult(intent, REQUEST_CODE_COMMENT_WRITE);
    }

    /**
     * android:onClick of edit_button in detail_comment_list_row. The adapter tags the button with
     * the row's position.
     */
    public void goEditButton(View view) {
        DetailCommentsFragment commentsTab = findTab(DetailCommentsFragment.class);
        if (commentsTab != null) {
            commentsTab.editComment((Integer) view.getTag());
        }
    }

    /**
     * Finds the tab of the given class among this activity's fragments, also after the pager has
     * restored them.
     */
    private <T extends Fragment> T findTab(Class<T> tabClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (tabClass.isInstance(fragment)) {
                return tabClass.cast(fragment);
            }
        }
        return null;
    }

    /*
     * Paywall: the sheet's events are logged under the source that opened it, as MainActivity does
     */
    public void showPaywall(String source) {
        this.paywallLogSource = source;
        FirebaseAnalyticsManager.getInstance(this).logPaywallScreenView(source);

        paywallSheet = PaywallSheetFragment.newInstance(null);
        paywallSheet.show(getSupportFragmentManager(), PaywallSheetFragment.TAG);
    }

    @Override
    public void onPaywallPurchaseStarted(@NonNull Package purchasePackage) {
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseStarted(paywallLogSource);
    }

    @Override
    public void onPaywallPurchaseCompleted(@NonNull CustomerInfo customerInfo, @NonNull StoreTransaction storeTransaction) {
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCompleted(paywallLogSource);
        dismissPaywallSheet();
    }

    @Override
    public void onPaywallPurchaseError(@NonNull PurchasesError error) {
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseError(paywallLogSource);
    }

    @Override
    public void onPaywallPurchaseCancelled() {
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCancelled(paywallLogSource);
    }

    @Override
    public void onPaywallRestoreStarted() {
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreStarted(paywallLogSource);
    }

    @Override
    public void onPaywallRestoreCompleted(@NonNull CustomerInfo customerInfo) {
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreCompleted(paywallLogSource);
        dismissPaywallSheet();
    }

    @Override
    public void onPaywallRestoreError(@NonNull PurchasesError error) {
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreError(paywallLogSource);
    }

    @Override
    public void onPaywallDismiss() {
        dismissPaywallSheet();
    }

    private void dismissPaywallSheet() {
        if (paywallSheet != null) {
            paywallSheet.dismiss();
            paywallSheet = null;
            // The close event is logged only when a sheet was actually open.
            FirebaseAnalyticsManager.getInstance(this).logPaywallCloseNonConvert(paywallLogSource);
        }
    }

    /**
     * The tabs in pager order, each built from the place through its factory.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_COMMENTS:
                    return DetailCommentsFragment.newInstance(mStellplatz);
                case TAB_PHOTOS:
                    return DetailPhotosFragment.newInstance(mStellplatz);
                case TAB_MAP:
                    return DetailMapFragment.newInstance(mStellplatz);
                default: // the info tab, first
                    return DetailInfoFragment.newInstance(mStellplatz);
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_COMMENTS:
                    return getString(R.string.detail_tab_comments);
                case TAB_PHOTOS:
                    return getString(R.string.detail_tab_photos);
                case TAB_MAP:
                    return getString(R.string.detail_tab_map);
                default:
                    return getString(R.string.detail_tab_info);
            }
        }
    }
}
