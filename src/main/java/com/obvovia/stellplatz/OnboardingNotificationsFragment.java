/*
 * The Next button shows the system prompt only on API 33 and above, and only while notifications
 * are off. In every other case, and again once the prompt is answered, it calls nextStep on the
 * hosting activity. The host must therefore be an OnboardingActivity, or the cast throws. The
 * launcher is a field, so it is registered while the fragment is being constructed, which is early
 * enough for registerForActivityResult.
 */
package com.obvovia.stellplatz;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.obvovia.stellplatz.databinding.OnboardingNotificationsFragmentBinding;
import com.obvovia.stellplatz.handler.PreferenceHandler;

/**
 * Onboarding page that asks for the notification permission (API 33+) and then advances the
 * onboarding, whatever the answer.
 */
public class OnboardingNotificationsFragment extends Fragment {

    private final ActivityResultLauncher<String> requestNotificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Only a denial is recorded; a grant leaves the preference as it was.
                if (!isGranted) {
                    // As in MainActivity: after a denial the app sends the user to system settings
                    PreferenceHandler.setHasRequestedNotificationPermission(requireContext());
                }
                ((OnboardingActivity) requireActivity()).nextStep();
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingNotificationsFragmentBinding binding = OnboardingNotificationsFragmentBinding.inflate(inflater, container, false);
        binding.buttonNext.setOnClickListener(v -> {
            // Below API 33 notifications need no runtime permission, and when they are already
            // enabled there is nothing to ask, so both cases skip the prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                ((OnboardingActivity) requireActivity()).nextStep();
            }
        });
        return binding.getRoot();
    }
}
