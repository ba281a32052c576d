package com.obvovia.stellplatz.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Inflates every layout through its binding's own inflate, so a layout that lacks a bound view,
 * or holds it as another class, fails with the binding's "Missing required view" or a
 * ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() {
        // An activity's inflater carries the app theme that the AppCompat and Material views need.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getLayoutInflater();
        List<ViewBinding> bindings = Arrays.asList(
                ActivityPrivateStellplatzBinding.inflate(inflater),
                ActivitySplashScreenBinding.inflate(inflater),
                BottomSheetBinding.inflate(inflater),
                CommentListHeaderBinding.inflate(inflater),
                CommentListRowBinding.inflate(inflater),
                CountriesDialogBinding.inflate(inflater),
                CountryInfoWindowBinding.inflate(inflater),
                DetailCommentFragmentBinding.inflate(inflater),
                DetailCommentListFooterBinding.inflate(inflater),
                DetailCommentListHeaderBinding.inflate(inflater),
                DetailCommentListHeaderShimmerBinding.inflate(inflater),
                DetailCommentListRowBinding.inflate(inflater),
                DetailImageListFragmentBinding.inflate(inflater),
                DetailImageListRowBinding.inflate(inflater),
                DetailInfoFragmentBinding.inflate(inflater),
                DetailMapFragmentBinding.inflate(inflater),
                DetailPagerFragmentBinding.inflate(inflater),
                DetailPhotosPagerBinding.inflate(inflater),
                DialogChoosePlanBinding.inflate(inflater),
                DialogClaimVoucherBinding.inflate(inflater),
                DialogLegacyPurchaseInfoBinding.inflate(inflater),
                DialogLoadingBinding.inflate(inflater),
                DialogMapLegendBinding.inflate(inflater),
                DialogNewsletterSubscribeBinding.inflate(inflater),
                DialogPlaceContactDetailsBinding.inflate(inflater),
                DialogReverseTrialEndBinding.inflate(inflater),
                DialogReverseTrialFeedbackBinding.inflate(inflater),
                DialogReverseTrialStartBinding.inflate(inflater),
                ElementStellplatzMarkerBinding.inflate(inflater),
                FaqListFooterBinding.inflate(inflater),
                FaqListItemBinding.inflate(inflater),
                FragmentAboutSettingsBinding.inflate(inflater),
                FragmentContactUsSettingsBinding.inflate(inflater),
                FragmentExploreMapBinding.inflate(inflater),
                FragmentLatestCommentsPhotosBinding.inflate(inflater),
                FragmentMainSettingsBinding.inflate(inflater),
                FragmentPaywallBinding.inflate(inflater),
                FragmentPaywallSheetBinding.inflate(inflater),
                NoInfoWindowBinding.inflate(inflater),
                OnboardingNewsletterFragmentBinding.inflate(inflater),
                OnboardingNotificationsFragmentBinding.inflate(inflater),
                OnboardingWelcomeFragmentBinding.inflate(inflater),
                RvFilterRowBinding.inflate(inflater),
                SettingsForwardButtonBinding.inflate(inflater),
                SettingsLanguageButtonBinding.inflate(inflater),
                StellplatzListRowBinding.inflate(inflater),
                TabItemBinding.inflate(inflater),
                ToolbarBinding.inflate(inflater));
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
    }
}
