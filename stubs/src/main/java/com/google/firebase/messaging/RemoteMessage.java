// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase:firebase-messaging):
// a message with its data pairs and an optional notification part (title and body). A test builds
// one with RemoteMessage.Builder, as with the real SDK; setNotification is this stand-in's way to
// give it the notification part that the console would add.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> mData;
    @Nullable
    private final Notification mNotification;

    private RemoteMessage(Map<String, String> data, @Nullable Notification notification) {
        mData = data;
        mNotification = notification;
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }

    /**
     * The notification part, or null for a data-only message.
     */
    @Nullable
    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {

        @Nullable
        private final String mTitle;
        @Nullable
        private final String mBody;

        private Notification(@Nullable String title, @Nullable String body) {
            mTitle = title;
            mBody = body;
        }

        @Nullable
        public String getTitle() {
            return mTitle;
        }

        @Nullable
        public String getBody() {
            return mBody;
        }
    }

    public static class Builder {

        private final Map<String, String> mData = new HashMap<>();
        @Nullable
        private Notification mNotification;

        /**
         * The addressee is not kept: nothing reads it.
         */
        public Builder(@NonNull String to) {
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            mData.put(key, value);
            return this;
        }

        /**
         * Stand-in only.
         */
        @NonNull
        public Builder setNotification(@Nullable String title, @Nullable String body) {
            mNotification = new Notification(title, body);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            return new RemoteMessage(mData, mNotification);
        }
    }
}
