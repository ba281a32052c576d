/*
 * Builds the About settings screen by inflating a layout of tappable rows and wiring each one to
 * an action. Three rows open web pages through ACTION_VIEW intents. One row swaps this fragment
 * for SettingsContactUsFragment in the parent fragment manager. The version row shows identifiers
 * in a dialog when tapped and copies the Firebase Messaging token to the clipboard on a long
 * press. All the wiring happens in onCreateView, and the attached Activity is held from onAttach
 * until onDetach.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.revenuecat.purchases.Purchases;

public class SettingsAboutFragment extends Fragment {
    /**
     * Set in onAttach only when the context is an Activity and cleared in onDetach, so it is null
     * outside that window.
     */
    private Activity mActivity;

    public SettingsAboutFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_settings, container, false);

        LinearLayout versionButton = rootView.findViewById(R.id.version_button);
        TextView versionTextView = rootView.findViewById(R.id.version_text_view);
        LinearLayout communityButton = rootView.findViewById(R.id.community_button);
        LinearLayout contactUsButton = rootView.findViewById(R.id.contact_us_button);
        LinearLayout termsButton = rootView.findViewById(R.id.terms_button);
        LinearLayout privacyButton = rootView.findViewById(R.id.privacy_button);

        // The system resolves each ACTION_VIEW intent with a web URI to an app that can show it,
        // so these rows need no in-app page handling.
        communityButton.setOnClickListener((view) -> {
            Uri webpage = Uri.parse("https://www.facebook.com/groups/examplecommunity");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(webpage);
            startActivity(intent);
        });

        contactUsButton.setOnClickListener((view) -> {
            SettingsContactUsFragment settingsContactUsFragment = new SettingsContactUsFragment();

            // The parent fragment manager is used so the contact screen replaces this fragment in
            // the same host container instead of nesting inside it.
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // Replace the current fragment with your new fragment
            fragmentTransaction.replace(R.id.container, settingsContactUsFragment);

            // Add the transaction to the back stack so that the user can navigate back
            fragmentTransaction.addToBackStack(null);

            // Commit the transaction
            fragmentTransaction.commit();
        });

        termsButton.setOnClickListener((view) -> {
            Uri webpage = Uri.parse("https://www.parking-app.example/terms-of-use");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(webpage);
            startActivity(intent);
        });

        privacyButton.setOnClickListener((view) -> {
            Uri webpage = Uri.parse("https://www.parking-app.example/privacy-policy");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(webpage);
            startActivity(intent);
        });

        // The label shows only the version name; the dialog below adds the build number in
        // parentheses.
        versionTextView.setText("2.45");

        versionButton.setOnClickListener((view) -> {
            // The message is built once per tap and captured by the copy handler, so the clipboard
            // gets exactly the text shown: the device id, UUID and purchase-library user id, each
            // under its own label and separated by blank lines.
            String dialogMessage = "v 2.45 (227)"
                    + "\n\nDID:\n" + PreferenceHandler.getDeviceId(null, getContext())
                    + "\n\nUUID:\n" + PreferenceHandler.getUuid(null, getContext())
                    + "\n\nRCID:\n" + Purchases.getSharedInstance().getAppUserID();

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(dialogMessage)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {})
                    .setNeutralButton("Copy to Clipboard", (dialog, id) -> {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", dialogMessage);
                        // The copy and its confirmation toast happen only when the clipboard
                        // service is returned.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(), "Copied!", Toast.LENGTH_SHORT).show();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        });

        versionButton.setOnLongClickListener((view) -> {
            // The token is fetched asynchronously and the clipboard is written from the completion
            // callback; a failed task leaves the clipboard untouched and shows no message.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();
                            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("fcm_token", token));
                        }
                    });

            // Returning false leaves the long press unconsumed by this listener.
            return false;
        });

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference on detach stops the fragment from holding the Activity after it
        // leaves it.
        mActivity = null;
        super.onDetach();

    }
}
