// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging): a message
// with its data pairs and an optional notification part (title and body). A test builds one with
// RemoteMessage.Builder, as with the real SDK; setNotification is this stand-in's way to give it
// the notification part that the console would add.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final String mTo;
    private final Map<String, String> mData;
    @Nullable
    private final Notification mNotification;

    private RemoteMessage(String to, Map<String, String> data, @Nullable Notification notification) {
        mTo = to;
        mData = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        mNotification = notification;
    }

    /**
     * The addressee the message was built for.
     */
    @Nullable
    public String getTo() {
        return mTo;
    }

    /**
     * The data pairs; empty when the message has none.
     */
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
        private final String mTo;
        private final Map<String, String> mData = new LinkedHashMap<>();
        @Nullable
        private Notification mNotification;

        public Builder(@NonNull String to) {
            mTo = to;
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            mData.put(key, value);
            return this;
        }

        /**
         * Replaces all data pairs with the given ones.
         */
        @NonNull
        public Builder setData(@NonNull Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        @NonNull
        public Builder setNotification(@Nullable String title, @Nullable String body) {
            mNotification = new Notification(title, body);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            return new RemoteMessage(mTo, mData, mNotification);
        }
    }
}
