/*
 * Holds the notification channel id that FirebaseMessaging posts its notifications to.
 */
package com.obvovia.stellplatz.firebase;

public class NotificationChannels {
    public static final String GENERAL = "general";
}
