package com.obvovia.stellplatz.utils;

/**
 * Enums whose names are appended to backend URLs.
 */
public class GlobalEnums {

    /**
     * Format of an image of the app's own advertisements (InternalAdsHandler). Nothing requests
     * one yet, so no format is listed.
     */
    public enum AdvertisementImageFormat {
    }

    /**
     * Kind of invitation (InvitationHandler). Nothing requests one yet, so no kind is listed.
     */
    public enum InvitationType {
    }
}
