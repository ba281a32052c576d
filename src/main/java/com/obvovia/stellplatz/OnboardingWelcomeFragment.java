/*
 * Inflates the welcome layout and wires its only button to nextStep on the host activity, which
 * must be an OnboardingActivity or the cast throws on tap.
 */
package com.obvovia.stellplatz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obvovia.stellplatz.databinding.OnboardingWelcomeFragmentBinding;

/**
 * First onboarding page: a welcome text whose button advances the onboarding.
 */
public class OnboardingWelcomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingWelcomeFragmentBinding binding = OnboardingWelcomeFragmentBinding.inflate(inflater, container, false);
        binding.buttonNext.setOnClickListener(v -> ((OnboardingActivity) requireActivity()).nextStep());
        return binding.getRoot();
    }
}
