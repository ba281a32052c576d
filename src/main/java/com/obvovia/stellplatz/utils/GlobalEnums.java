package com.obvovia.stellplatz.utils;

/**
 * Enums whose names are appended to backend URLs.
 */
public class GlobalEnums {

    /**
     * Formats of the app's own advertisement images: the banner and the portrait interstitial,
     * which the banner and interstitial display rates and analytics events refer to.
     */
    public enum AdvertisementImageFormat {
        BANNER,
        PORTRAIT_INTERSTITIAL
    }

    /**
     * Kinds of invitation. An invitation, like an advertisement, is an image with a redirect link;
     * nothing names its kinds, so it takes the image formats.
     */
    public enum InvitationType {
        BANNER,
        PORTRAIT_INTERSTITIAL
    }
}
