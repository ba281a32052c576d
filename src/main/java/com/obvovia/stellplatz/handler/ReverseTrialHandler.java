package com.obvovia.stellplatz.handler;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.model.ReverseTrialFeedback;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.LayoutUtil;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.ReverseTrialFeedbackRequest;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.util.Locale;

/**
 * Drives a reverse trial from Remote Config values. The expiry time and the last started trial ID
 * live in "app_prefs", so both survive restarts. Dialogs are built on the given Context, which
 * must still be able to show them when the delayed and async callbacks fire.
 */
public class ReverseTrialHandler {

    private static final String TAG = "ReverseTrialHandler";

    private final Context context;
    private final PaywallCallback paywallCallback;

    public interface PaywallCallback {
        void showPaywall(String offeringId, String showCase);
    }

    public ReverseTrialHandler(Context context, PaywallCallback paywallCallback) {
        this.context = context;
        this.paywallCallback = paywallCallback;
    }

    /**
     * Checks if a reverse trial should be started based on config
     */
    public void maybeStartReverseTrial() {
        // 1) Check if reverse trial is enabled
        if (!getReverseTrialEnabled()) {
            Log.d(TAG, "Reverse trial is disabled. Skipping.");
            return;
        }

        // 2) Check if this trial version was already showed to user
        String currentTrialId = getReverseTrialId();
        // Null on first run. Each distinct remote trial ID starts a trial at most once, and
        // publishing a new ID makes every user eligible again.
        String lastStartedTrialId = getLastReverseTrialId();

        if (lastStartedTrialId != null && lastStartedTrialId.equals(currentTrialId)) {
            return;
        }

        // 3) Start the reverse trial
        startReverseTrial(currentTrialId);

        // 4) After 15 seconds, show the dialog that reverse trial started
        new Handler().postDelayed(this::showReverseTrialStartDialog, 15000);
    }

    /**
     * Displays the dialog informing the user that the reverse trial has started
     */
    private void showReverseTrialStartDialog() {
        // Posted 15 s after the trial starts via a no-argument Handler, which binds to the looper
        // of the thread that called maybeStartReverseTrial. That caller must therefore be a looper
        // thread such as the main thread.
        double durationDays = getReverseTrialDurationDays();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_reverse_trial_start);
        LayoutUtil.configureDialogWindow(dialog, false);

        TextView title = dialog.findViewById(R.id.dialog_title);
        // The format string receives a long. Fractional durations are rounded, for example 2.6
        // days shows as 3 and 2.4 as 2.
        title.setText(String.format(Locale.getDefault(),
                context.getString(R.string.reverse_trial_start_title),
                Math.round(durationDays)));

        Button startButton = dialog.findViewById(R.id.dialog_button);
        startButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Checks if a reverse trial should be ended based on expiration
     */
    public void maybeEndReverseTrial() {
        // 1) Get reverse trial expiration time
        long reverseTrialExpiresAt = PreferenceHandler.getReverseTrialExpiresAt(context);

        // 2) Check if reverse trial == 0 => trial was never set, skip the rest of method
        if (reverseTrialExpiresAt == 0) {
            // Returning here also covers the state after endReverseTrial, which resets the expiry
            // to 0. That reset is why the end dialog appears only once per trial.
            return;
        }

        // 3) Check if trial hasn't expired yet
        if (reverseTrialExpiresAt > System.currentTimeMillis()) {
            // A trial expiring exactly now counts as expired. The expiry is reset before the
            // dialog is shown, so a second call returns at the sentinel check.
            return;
        }

        // 4) Mark reverse trial as expired
        endReverseTrial();

        // 5) Display info dialog that reverse trial has ended
        showReverseTrialEndDialog();
    }

    /**
     * Displays the dialog informing the user that the reverse trial has ended
     */
    private void showReverseTrialEndDialog() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_reverse_trial_end);
        LayoutUtil.configureDialogWindow(dialog, false);

        Button dismissButton = dialog.findViewById(R.id.dialog_dismiss_button);
        Button extendButton = dialog.findViewById(R.id.dialog_button);

        // Dismiss button: close dialog and show feedback dialog
        dismissButton.setOnClickListener(v -> {
            dialog.dismiss();
            fetchAndShowReverseTrialFeedbackDialog();
        });

        // Extend button: close dialog and show paywall
        extendButton.setOnClickListener(v -> {
            dialog.dismiss();
            FirebaseAnalyticsManager.getInstance(context).logReverseTrialExtendClick();

            // No offering ID is passed here. The second argument tags where the paywall was opened
            // from.
            paywallCallback.showPaywall(null, "reverse_trial_extend");
        });

        dialog.show();
    }

    /**
     * Fetches reverse trial feedback data from API and shows the feedback dialog
     */
    private void fetchAndShowReverseTrialFeedbackDialog() {
        // Show loading dialog while fetching data
        Dialog loadingDialog = new Dialog(context);
        // Dismissed in both the success and error callbacks. On error no feedback dialog and no
        // message is shown to the user.
        loadingDialog.setContentView(R.layout.dialog_loading);
        LayoutUtil.configureDialogWindow(loadingDialog, false);
        loadingDialog.show();

        // Get language preference
        String languageCode = Locale.getDefault().getLanguage();

        // Build URL with query parameter
        String url = GlobalConstants.GET_REVERSE_TRIAL_FEEDBACK_FORM_DATA + "?lang=" + languageCode;

        // Create request
        ReverseTrialFeedbackRequest feedbackRequest = new ReverseTrialFeedbackRequest(
                url,
                VolleyUtil.getCampioHeaders(),
                feedbackData -> {
                    loadingDialog.dismiss();
                    showReverseTrialFeedbackDialog(feedbackData);
                },
                error -> {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Error fetching reverse trial feedback data: " + error.getMessage());
                }
        );

        // Add to request queue
        RequestQueueSingleton.getInstance(context).addToRequestQueue(feedbackRequest);
    }

    /**
     * Displays the reverse trial feedback dialog with dynamic content from API
     */
    private void showReverseTrialFeedbackDialog(ReverseTrialFeedback feedbackData) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_reverse_trial_feedback);
        LayoutUtil.configureDialogWindow(dialog, false);

        TextView title = dialog.findViewById(R.id.dialog_title);
        TextView question = dialog.findViewById(R.id.dialog_question);
        RadioGroup responseRadioGroup = dialog.findViewById(R.id.response_radio_group);
        Button submitButton = dialog.findViewById(R.id.dialog_submit_button);

        // Set dialog content from API
        title.setText(feedbackData.getTitle());
        question.setText(feedbackData.getQuestion());

        // Dynamically create radio buttons for each response
        for (int i = 0; i < feedbackData.getResponses().size(); i++) {
            ReverseTrialFeedback.FeedbackResponse response = feedbackData.getResponses().get(i);

            RadioButton radioButton = new RadioButton(context);
            // A generated unique ID lets getCheckedRadioButtonId and findViewById resolve the
            // chosen button in the submit handler.
            radioButton.setId(View.generateViewId());
            radioButton.setText(response.getTitle());
            // The tag is read back and cast to FeedbackResponse on submit, so it must stay that
            // type.
            radioButton.setTag(response); // Store response object for later retrieval
            radioButton.setTextColor(Color.WHITE);
            radioButton.setTextSize(16);
            radioButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));

            // Set layout parameters with spacing
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, not dp, while setTextSize above is in sp.
            params.setMargins(0, 8, 0, 12);
            radioButton.setLayoutParams(params);

            responseRadioGroup.addView(radioButton);
        }

        // Submit button: handle response based on selection
        submitButton.setOnClickListener(v -> {
            int selectedId = responseRadioGroup.getCheckedRadioButtonId();
            // -1 means no button is checked. The dialog stays open and a toast asks for a choice.
            if (selectedId != -1) {
                RadioButton selectedRadioButton = dialog.findViewById(selectedId);
                ReverseTrialFeedback.FeedbackResponse selectedResponse =
                        (ReverseTrialFeedback.FeedbackResponse) selectedRadioButton.getTag();
                handleFeedbackResponse(feedbackData.getLogEventName(), selectedResponse);
                dialog.dismiss();
            } else {
                // Show toast if no option selected
                Toast.makeText(context, R.string.please_select_an_option, Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    /**
     * Handles the response based on user's sentiment selection
     */
    private void handleFeedbackResponse(String logEventName, ReverseTrialFeedback.FeedbackResponse response) {
        // Log user's selection type with log event name
        FirebaseAnalyticsManager.getInstance(context).logShortSurveyResponse(logEventName, response.getCode());

        // Thank user for the response
        Toast.makeText(context, R.string.thank_you, Toast.LENGTH_SHORT).show();

        // Don't show second reverse trial paywall if a offering ID was not retrieved
        if (response.getOfferingId() == null || response.getOfferingId().isEmpty() || paywallCallback == null) {
            return;
        }

        // Show paywall with offering ID
        paywallCallback.showPaywall(response.getOfferingId(), "reverse_trial_final_offer");
    }

    /**
     * Starts the reverse trial by activating premium status and setting expiration
     */
    private void startReverseTrial(String currentTrialId) {
        double durationDays = getReverseTrialDurationDays();

        // Calculate and set expiration time
        long durationMillis = (long) (durationDays * 24 * 60 * 60 * 1000);
        long expiresAt = System.currentTimeMillis() + durationMillis;
        // The expiry and trial ID are stored before premium is activated. A later
        // maybeEndReverseTrial can then find and end the trial, and maybeStartReverseTrial will
        // not restart it.
        PreferenceHandler.setReverseTrialExpiresAt(context, expiresAt);

        // Save the current trial ID to prevent duplicate starts
        setLastReverseTrialId(currentTrialId);

        // Activate reverse trial
        PremiumManager.getInstance(context).activateReverseTrial();

        // Log reverse trial started event
        FirebaseAnalyticsManager.getInstance(context).logReverseTrialStarted();
    }

    private boolean getReverseTrialEnabled() {
        // Remote Config returns false for an unset boolean key, so the trial stays off until the
        // flag is published.
        return FirebaseRemoteConfig.getInstance().getBoolean("reverse_trial_enabled");
    }

    private String getReverseTrialId() {
        return FirebaseRemoteConfig.getInstance().getString("reverse_trial_id");
    }

    private double getReverseTrialDurationDays() {
        return FirebaseRemoteConfig.getInstance().getDouble("reverse_trial_duration_days");
    }

    private void setLastReverseTrialId(String currentTrialId) {
        // This key sits in "app_prefs", the same file as the expiry stored through
        // PreferenceHandler.
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_reverse_trial_id", currentTrialId);
        editor.apply();
    }

    private String getLastReverseTrialId() {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return prefs.getString("last_reverse_trial_id", null);
    }

    /**
     * Ends the reverse trial by clearing local data and deactivating premium status
     */
    private void endReverseTrial() {
        // Clear expiration time to reset the trial
        PreferenceHandler.setReverseTrialExpiresAt(context, 0L);

        // Deactivate reverse trial
        PremiumManager.getInstance(context).deactivateReverseTrial();

        // Log reverse trial ended event
        FirebaseAnalyticsManager.getInstance(context).logReverseTrialEnded();
    }
}
