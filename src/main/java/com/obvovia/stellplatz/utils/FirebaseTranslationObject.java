/*
 * Gson-mapped holder for two sets of translated texts, one for reservation requests and one for
 * booking requests, each with a button title map and a subtitle map keyed by language code.
 * Getters map the language sv to the key SE and any other language to EN.
 */
package com.obvovia.stellplatz.utils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FirebaseTranslationObject {

    @SerializedName("reservationRequest")
    private TranslationInfo reservationRequest;

    @SerializedName("bookingRequest")
    private TranslationInfo bookingRequest;

    public TranslationInfo getReservationRequest() {
        return reservationRequest;
    }

    public void setReservationRequest(TranslationInfo reservationRequest) {
        this.reservationRequest = reservationRequest;
    }

    public TranslationInfo getBookingRequest() {
        return bookingRequest;
    }

    public void setBookingRequest(TranslationInfo bookingRequest) {
        this.bookingRequest = bookingRequest;
    }

    /**
     * Its fields have no SerializedName, so they match JSON keys by their own names.
     */
    public class TranslationInfo {
        private Map<String,String> buttonTitle;
        private Map<String,String> subtitle;

        /**
         * The language must be non-null and the map set, or a NullPointerException follows; a
         * missing key returns null. Example: de reads the EN entry.
         */
        public String getButtonTitle(String language) {
            String key = language.equals("sv") ? "SE" : "EN";
            return this.buttonTitle.get(key);
        }

        public void setButtonTitle(Map<String,String> buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public String getSubtitle(String language) {
            String key = language.equals("sv") ? "SE" : "EN";
            return this.subtitle.get(key);
        }

        public void setSubtitle(Map<String,String> subtitle) {
            this.subtitle = subtitle;
        }
    }
}
