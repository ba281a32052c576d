package com.obvovia.stellplatz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.obvovia.stellplatz.dialog.WebViewDialog;

/**
 *  Settings fragment with a collection of application preferences. Some settings aren't considered as a preference of the
 *  user itself, but represent some link to other activities or UI elements.
 */
public class SettingsFragment extends PreferenceFragmentCompat{

    /**
     * Set in onAttach and cleared in onDetach. The click handlers below read it, so they depend on
     * the fragment being attached when a click arrives.
     */
    private Context mContext;

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static final Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = (preference, value) -> {
        // This listener is static and shared by every bound preference. It reads everything it
        // needs from the preference passed in, not from the fragment.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // The result is -1 when the value is not one of the entry values, for example "" when
            // nothing is stored yet. The summary is then cleared to null.
            int index = listPreference.findIndexOfValue(stringValue);
            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);
        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Returning true lets the new value be persisted. Returning false would reject the change.
        return true;
    };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before the findPreference calls below, or every lookup
        // returns null.
        setupSimplePreferencesScreen();

        // Each key is null-checked, so a key missing from the XML just leaves that entry without a
        // handler.
        Preference privacyPolicy = findPreference("privacyPolicy");
        if (privacyPolicy != null) {
            privacyPolicy.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("http://apps.example/app/privacy-policy.html")));
                return true;
            });
        }
        Preference termsOfService = findPreference("prefTermsOfService");
        if (termsOfService != null) {
            termsOfService.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("http://apps.example/app/terms-of-service.html")));
                return true;
            });
        }

        Preference community = findPreference("community");
        if (community != null) {
            community.setOnPreferenceClickListener(preference -> {
                String url = "https://www.facebook.com/groups/example-community";
                WebViewDialog webViewDialog = WebViewDialog.newInstance(url);
                // The child fragment manager ties the dialog to this fragment's lifecycle.
                webViewDialog.show(getChildFragmentManager(), "WebViewDialog");
                return true;
            });
        }

        Preference subscriptions = findPreference("subscriptions");
        if (subscriptions != null) {
            subscriptions.setOnPreferenceClickListener(preference -> {
                String url = "https://play.google.com/store/account/subscriptions";
                startActivity(new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(url)));
                return true;
            });
        }

        Preference feedbackMail = findPreference("feedbackMail");
        if (feedbackMail != null) {
            feedbackMail.setOnPreferenceClickListener(preference -> {
                // The recipient comes from a string resource, and mContext must be non-null here.
                Intent intentEmail  = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mContext.getString(R.string.feedback_mail_address), null));
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.feedback_subject));
                // resolveActivity returns null when no app handles mailto. The click is then
                // consumed with no feedback, instead of startActivity throwing
                // ActivityNotFoundException.
                if (intentEmail.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intentEmail);
                }
                return true;
            });
        }

        Preference shareApp = findPreference("shareApp");
        if (shareApp != null) {
            shareApp.setOnPreferenceClickListener(preference -> {
                // The recipient is empty, so the user picks the address in the mail app.
                Intent intentEmail  = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null));
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.shareapp_subject));
                // The package name is appended directly, so shareapp_text must end with whatever
                // separator or URL prefix should come before it.
                intentEmail.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.shareapp_text) + mContext.getApplicationInfo().packageName);
                // As for feedback, the click is consumed with no mail app to start.
                if (intentEmail.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intentEmail);
                }
                return true;
            });
        }
        Preference rateApp = findPreference("rateApp");
        if (rateApp != null) {
            rateApp.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Built the same way: rateapp_url followed directly by the package name.
                intent.setData(Uri.parse(getString(R.string.rateapp_url) + mContext.getApplicationInfo().packageName));

                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                    return true;
                }
                Toast.makeText(getContext(), getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                // Returning false reports the click as not handled after the toast.
                return false;
            });
        }
    }

    /**
     * Loads the preferences from XML and binds the summaries of the
     * value preferences to their current values.
     */
    @SuppressWarnings("deprecation")
    private void setupSimplePreferencesScreen() {
        // This must run before any findPreference lookup below.
        addPreferencesFromResource(R.xml.preferences);

        // Add 'syncingAtStart' preferences, and a corresponding summary.
        Preference syncingAtStart = findPreference("syncingAtStart");
        if (syncingAtStart != null) {
            // bindPreferenceSummaryToValue reads the stored value with getString. This key must
            // therefore hold a String, because SharedPreferences throws ClassCastException for
            // other types.
            bindPreferenceSummaryToValue(syncingAtStart);
        }

        // Show the current coordinate format as the summary of the preference.
        Preference gpsCoordinateFormat = findPreference("gpsCoordinateFormat");
        // For a ListPreference, the summary shows the entry label, not the stored value.
        if(gpsCoordinateFormat != null) {
            bindPreferenceSummaryToValue(gpsCoordinateFormat);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        // The reference is cleared before super so the Context is not held after detach.
        mContext = null;
        super.onDetach();
    }

    /**
     * Left empty. The screen is built in onCreate, after super.onCreate returns, by
     * setupSimplePreferencesScreen.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }
}
