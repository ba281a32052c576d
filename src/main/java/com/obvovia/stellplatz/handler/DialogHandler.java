/*
 * Shows a cancelable alert with a title, a message and a single OK button that only closes the
 * dialog.
 */
package com.obvovia.stellplatz.handler;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHandler {

    public static void infoDialog(Context context, String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                });
        AlertDialog alertDialog = builder.create();
        // The context must be able to host a window, such as an Activity.
        alertDialog.show();
    }
}
