/*
 * Builds the app's preference screen from an XML resource in onCreate and keeps each bound
 * preference's summary in step with its value. A shared change listener writes summaries for list
 * preferences and other preferences. For the language list it asks for confirmation first, then
 * applies the locale through MainActivity and restarts the activity instead of letting the
 * preference store the value. Two click-only preferences open the store's subscription page and
 * the ads consent form. The Context saved in onAttach serves the language lookup and the
 * confirmation dialog.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.GoogleMobileAdsConsentManager;

public class SettingsDetailFragment extends PreferenceFragmentCompat {

    private Context mContext;

    /**
     * Returning true lets the preference store the new value; returning false blocks it.
     */
    private final Preference.OnPreferenceChangeListener mBindPreferenceSummaryToValueListener = (preference, value) -> {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;

            // The language change runs out of band. The dialog answers asynchronously, and
            // returning false at once stops the framework from saving the value, so the change
            // only takes effect through setLocale after the user confirms.
            if (listPreference.getKey().contentEquals("changeLanguage")) {
                showLanguageChangeDialog((success) -> {
                    if (success) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) getActivity();
                            mainActivity.setLocale((String) value);

                            Activity parentActivity = getActivity();
                            // The activity is finished and restarted with its own intent.
                            // Transitions are disabled before and after finish so the reload shows
                            // no animation.
                            Intent intent = parentActivity.getIntent();
                            parentActivity.overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            parentActivity.finish();
                            parentActivity.overridePendingTransition(0, 0);
                            parentActivity.startActivity(intent);
                        }
                    }
                });

                return false;
            }

            // For example, with values en and de and entries English and Deutsch, the value "de"
            // gives index 1 and the summary Deutsch, while an unknown value gives -1 and clears
            // the summary.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }

        return true;
    };

    /**
     * Attaches the shared listener, then fills in the first summary. The language preference is
     * seeded from PreferenceHandler's stored locale rather than the preference store. Every other
     * preference replays the listener with its stored string, which defaults to an empty string.
     */
    private void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(mBindPreferenceSummaryToValueListener);

        if (preference.getKey().contentEquals("changeLanguage")) {
            ListPreference listPreference = (ListPreference) preference;
            int langIndex = listPreference.findIndexOfValue(PreferenceHandler.getLanguageLocale(null, mContext));
            // A locale missing from the list falls back to the first entry with the English label.
            // Setting the value in code does not call the change listener, so no dialog appears
            // here.
            if (langIndex != -1) {
                listPreference.setValueIndex(langIndex);

                // The label is read from pref_languages by index, so that array must line up with
                // the list's values.
                String langName = getLanguageName(langIndex);
                if (langName != null) {
                    listPreference.setSummary(langName);
                }
            } else {
                listPreference.setValueIndex(0);
                listPreference.setSummary(getResources().getString(R.string.english_locale));
            }
        } else {
            // Trigger the listener immediately with the preference's
            // current value.
            mBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), "")
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are loaded here instead of in onCreatePreferences. onAttach has already run,
        // so mContext is set when the bindings need it.
        setupSimplePreferencesScreen();
    }

    private void setupSimplePreferencesScreen() {
        addPreferencesFromResource(R.xml.preferences);

        // Bind the summaries of the preferences to their values. When their
        // values change, their summaries are updated to reflect the new value.
        ListPreference changeLanguagePreference = findPreference("changeLanguage");
        // Each lookup is null-checked, so a key missing from the XML is skipped.
        if (changeLanguagePreference != null) {
            bindPreferenceSummaryToValue(changeLanguagePreference);
        }

        Preference syncingPreference = findPreference("syncingAtStart");
        if (syncingPreference != null) {
            bindPreferenceSummaryToValue(syncingPreference);
        }

        Preference coordinateFormatPreference = findPreference("gpsCoordinateFormat");
        if (coordinateFormatPreference != null) {
            bindPreferenceSummaryToValue(coordinateFormatPreference);
        }

        Preference manageSubscriptionsPreference = findPreference("manageSubscriptions");
        if (manageSubscriptionsPreference != null) {
            // Returning true marks the click as handled.
            manageSubscriptionsPreference.setOnPreferenceClickListener(preference -> {
                Uri webpage = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(webpage);
                startActivity(intent);
                return true;
            });
        }

        Preference adsPrivacyOptionsPreference = findPreference("adsPrivacyOptions");
        if (adsPrivacyOptionsPreference != null) {
            adsPrivacyOptionsPreference.setOnPreferenceClickListener(preference -> {
                // An error from the consent form is shown as a short toast with its message; a
                // null error shows nothing.
                GoogleMobileAdsConsentManager.getInstance(getContext())
                        .showPrivacyOptionsForm(getActivity(), formError -> {
                            if (formError != null) {
                                Toast.makeText(getActivity(), formError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                return true;
            });
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences are added in onCreate
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }

    /**
     * Returns null for -1 or any index past the end of the array. With three languages, index 2
     * gives the third name and index 3 gives null.
     */
    private String getLanguageName(int langIndex) {
        if (langIndex == -1) {
            return null;
        }

        String[] languageArray = getResources().getStringArray(R.array.pref_languages);
        if (languageArray.length > langIndex) {
            return languageArray[langIndex];
        }

        return null;
    }

    private void showLanguageChangeDialog(ISuccessListener successListener) {
        // Dismissing the dialog without a button calls neither handler, so successListener gets no
        // call and the language stays unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.application_needs_to_be_reloaded))
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, (dialog, id) -> {
                    successListener.onSuccess(true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, id) -> {
                    successListener.onSuccess(false);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
