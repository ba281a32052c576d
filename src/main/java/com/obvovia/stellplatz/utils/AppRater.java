/*
 * Counts app launches in a private preferences file and, once five launches and seven days since
 * the first recorded launch have both passed, shows a rate-the-app dialog. The dialog's buttons
 * write back into the same file: rate and decline set a flag that stops all later counting, while
 * later restarts the count and start date so the wait begins again. The editor opened per launch
 * is passed into the dialog's button handlers, which commit their own changes on it.
 */
package com.obvovia.stellplatz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.obvovia.stellplatz.R;

public class AppRater {

    private final static int LAUNCH_UNTIL_PROMPT = 5;

    private final static long DAYS_UNTIL_PROMPT = 7;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is counted or written on any later launch.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        // An Editor object that you use to push the values entered by a user
        // to a SharedPreferences object
        SharedPreferences.Editor editor = prefs.edit();
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Zero means no start date is stored yet, so this launch becomes the start of the
        // seven-day wait.
        Long firstLaunchDate = prefs.getLong("date_first_launch", 0);
        if (firstLaunchDate == 0) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong("date_first_launch", firstLaunchDate);
        }

        // Show the rate dialog if both values meet our criteria
        if (launchCount >= LAUNCH_UNTIL_PROMPT) {
            // Seven days is 604,800,000 ms. Example: first launch at T and fifth launch at T plus
            // three days shows nothing; the count keeps rising, so the dialog appears on the first
            // launch after T plus seven days.
            if (System.currentTimeMillis() >= firstLaunchDate +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L)) {
                showRateDialog(mContext, editor);
            }
        }
        // Saves the new count and start date; button clicks happen later and commit their own
        // changes through the same editor.
        editor.apply();
    }

    /**
     * Setting the count to 0 and the date to now means five more launches and seven more days are
     * needed before the next prompt.
     */
    private static void resetLaunchParameters(SharedPreferences.Editor editor) {
        editor.putLong("date_first_launch", System.currentTimeMillis());
        editor.putLong("launch_count", 0);
        editor.commit();
    }

    private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final String appName = mContext.getString(R.string.app_name_actionbar);
        String packageName = mContext.getApplicationInfo().packageName;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so the dialog can only close through one of its three buttons, each of
        // which updates the preferences or restarts the wait.
        builder.setMessage(mContext.getString(R.string.rate_app_message))
                .setTitle(mContext.getString(R.string.rate) + appName)
                .setIcon(mContext.getApplicationInfo().icon)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // The flag is committed before the store page opens, so the prompt stays
                        // off even if the app is left right away.
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        di.dismiss();
                    }
                }).setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetLaunchParameters(editor);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        di.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
