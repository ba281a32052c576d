package com.obvovia.stellplatz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The "More" tab: hosts the settings pages as child fragments in R.id.container, starting with
 * the main settings page. The pages replace each other there and go on the child back stack.
 */
public class SettingsFragmentContainer extends Fragment {

    public SettingsFragmentContainer() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_container, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.container, new SettingsMainFragment()).commit();
        }
        return rootView;
    }

    /**
     * @return true when a settings page was popped, false when the main page was showing
     */
    public boolean onBackPressed() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
