/*
 * Each row of the page opens a settings page, a dialog, a system screen or another app, and the
 * premium card follows PremiumManager's live status. Pages open through the parent fragment
 * manager, so they replace this page in the shared container and go on its back stack. The
 * notifications switch changes nothing itself: it mirrors the system state, re-read on each
 * resume, and tapping it leads to system settings.
 */
package com.obvovia.stellplatz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvovia.stellplatz.databinding.DialogNewsletterSubscribeBinding;
import com.obvovia.stellplatz.databinding.FragmentMainSettingsBinding;
import com.obvovia.stellplatz.handler.NewsletterHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.StellplatzUtil;
import com.obvovia.stellplatz.utils.StringUtil;

import org.json.JSONException;

/**
 * Main page of the "More" tab: premium status, app settings, notifications, newsletter, about,
 * rating and sharing the app.
 */
public class SettingsMainFragment extends Fragment {

    /**
     * Set in onCreateView and read again in onResume, so onResume relies on the view having been
     * created first.
     */
    private FragmentMainSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainSettingsBinding.inflate(inflater, container, false);
        Context context = requireContext();

        binding.aboutButton.setOnClickListener(v -> showPage(new SettingsAboutFragment()));
        binding.appSettingsButton.setOnClickListener(v -> showPage(new SettingsDetailFragment()));
        binding.newsletterButton.setOnClickListener(v -> showNewsletterDialog());
        binding.buttonNewsletterSignup.setOnClickListener(v -> showNewsletterDialog());
        binding.notificationsButton.setOnClickListener(v -> openNotificationSettings());
        binding.notificationsSwitch.setOnClickListener(v -> openNotificationSettings());
        // Adding a place has no screen in this version
        binding.cardViewNewStellplatz.setVisibility(View.GONE);

        binding.layoutPremiumStatusCta.setOnClickListener(v -> ((MainActivity) requireActivity()).navigateToPremiumTab());
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed;
        // the card hides as soon as premium turns true.
        PremiumManager.getInstance(context).getPremiumStatusLiveData().observe(getViewLifecycleOwner(),
                premium -> binding.cardViewPremium.setVisibility(premium ? View.GONE : View.VISIBLE));

        binding.rateButton.setOnClickListener(v -> {
            FirebaseAnalyticsManager.getInstance(context).logMoreMenuRateAppClick();
            // The store link is the rate URL string with the package name appended; if no
            // installed app handles it, a toast replaces startActivity, which would otherwise
            // throw.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateapp_url) + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(context, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show();
            }
        });
        binding.shareButton.setOnClickListener(v -> {
            FirebaseAnalyticsManager.getInstance(context).logMoreMenuShareAppClick();
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareapp_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareapp_text) + context.getPackageName());
            // The chooser lets the user pick the sharing app, with the subject as its title.
            startActivity(Intent.createChooser(intent, getString(R.string.shareapp_subject)));
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications may have been changed in system settings while the user was away, so the
        // switch is re-read on each resume.
        binding.notificationsSwitch.setChecked(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled());
    }

    private void showPage(Fragment page) {
        // Adding to the back stack lets the back button pop the new page and bring this page back
        // into the container.
        getParentFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, page)
                .addToBackStack(null)
                .commit();
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE exists only from API 26; older versions get the package under the
        // literal key instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        } else {
            intent.putExtra("app_package", requireContext().getPackageName());
        }
        startActivity(intent);
    }

    /**
     * The newsletter dialog checks the address as the onboarding page does, then subscribes it.
     */
    private void showNewsletterDialog() {
        Context context = requireContext();
        DialogNewsletterSubscribeBinding dialogBinding = DialogNewsletterSubscribeBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogBinding.getRoot()).create();
        // The dialog has no built-in buttons, so an invalid address simply leaves it open with an
        // error shown.
        dialogBinding.buttonSubmit.setOnClickListener(v -> {
            String email = dialogBinding.editTextEmail.getText().toString();
            String error = null;
            if (StringUtil.isNullOrEmpty(email)) {
                error = getString(R.string.email_cannot_be_empty);
            } else if (!StellplatzUtil.validateEmail(email)) {
                error = getString(R.string.email_is_invalid);
            }
            // A null error clears any earlier message and hides the view before a valid address
            // goes on to be sent.
            dialogBinding.textViewErrorMessage.setText(error);
            dialogBinding.textViewErrorMessage.setVisibility(error == null ? View.GONE : View.VISIBLE);
            if (error != null) return;

            dialogBinding.progressBar.setVisibility(View.VISIBLE);
            // Disabling the button blocks a second submit while the request runs; the callback
            // enables it again on either outcome.
            dialogBinding.buttonSubmit.setEnabled(false);
            try {
                // On success the dialog closes with a toast; on failure it stays open with a
                // generic error so the user can retry.
                NewsletterHandler.getInstance(context).subscribeToNewsletter(email, success -> {
                    dialogBinding.progressBar.setVisibility(View.GONE);
                    dialogBinding.buttonSubmit.setEnabled(true);
                    if (success) {
                        dialog.dismiss();
                        Toast.makeText(context, R.string.successfully_subscribed_to_newsletter, Toast.LENGTH_LONG).show();
                    } else {
                        dialogBinding.textViewErrorMessage.setText(R.string.something_went_wrong_please_try_again);
                        dialogBinding.textViewErrorMessage.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        dialog.show();
    }
}
