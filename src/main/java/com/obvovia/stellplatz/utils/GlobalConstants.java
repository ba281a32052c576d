package com.obvovia.stellplatz.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Addresses of the backend and the credentials its requests carry. Every URL is built from one base
 * URL, read from the system property "stellplatz.server" (default http://127.0.0.1:8765/, the
 * stand-in server of stubs/server).
 */
public class GlobalConstants {

    /**
     * Base URL of the backend, ending in "/".
     */
    public static final String SERVER_URL = System.getProperty("stellplatz.server", "http://127.0.0.1:8765/");

    /**
     * User name and password of the HTTP Basic authorization sent with the backend requests.
     */
    public static final String BASIC_AUTH_USER = "stellplatz-app";
    public static final String BASIC_AUTH_PASSWORD = "stub-server-secret";

    /**
     * Camera target when no position is known; the map shows all of Sweden at zoom 5.
     */
    public static final LatLng SWEDEN = new LatLng(62.4, 16.3);

    // Places
    public static final String GET_STELLPLATZ_URL = SERVER_URL + "stellplatz/get";
    public static final String GET_ALL_STELLPLATZ_URL = SERVER_URL + "stellplatz/all";
    public static final String GET_PLACE_INFO_URL = SERVER_URL + "stellplatz/info";
    public static final String AVG_RATING_URL = SERVER_URL + "stellplatz/rating";

    // Comments
    public static final String GET_COMMENTS_URL = SERVER_URL + "comments/get";
    public static final String GET_NEW_COMMENTS_URL = SERVER_URL + "comments/latest";
    public static final String ADD_COMMENT_URL = SERVER_URL + "comments/add";
    public static final String POST_LIKE_STELLPLATZ_COMMENT = SERVER_URL + "comments/like";
    public static final String GET_COMMENTS_SUMMARY = SERVER_URL + "comments/summary";

    // Photos
    public static final String GET_IMAGES_URL = SERVER_URL + "images/get";
    public static final String GET_NEW_IMAGES_URLS_URL = SERVER_URL + "images/latest";
    public static final String POST_LIKE_STELLPLATZ_IMAGE = SERVER_URL + "images/like";

    // User and favourites
    public static final String PUT_UPDATE_USER = SERVER_URL + "user/update";
    public static final String PUT_CREATE_COLLECTIONS = SERVER_URL + "collections/create";
    public static final String PUT_COLLECTION_ADD_STELLPLATZ = SERVER_URL + "collections/add";
    public static final String PUT_COLLECTION_REMOVE_STELLPLATZ = SERVER_URL + "collections/remove";
    public static final String PUT_SYNC_COLLECTION_REMOTE = SERVER_URL + "collections/sync";

    // Newsletter, FAQ, reverse trial
    public static final String PUT_NEWSLETTER_SUBSCRIBE = SERVER_URL + "newsletter/subscribe";
    public static final String GET_STELLPLATZ_FAQ = SERVER_URL + "faq";
    public static final String GET_REVERSE_TRIAL_FEEDBACK_FORM_DATA = SERVER_URL + "reverse-trial/feedback-form";

    // Ads and server parameters. The image format and the invitation type are appended directly.
    public static final String GET_ADVERTISEMENT_IMAGE = SERVER_URL + "ads/image/";
    public static final String GET_INVITATION = SERVER_URL + "invitations/";
    public static final String GET_CAMPAIGN_ADS_DISPLAY_RATES = SERVER_URL + "ads/display-rates";
    public static final String GET_SERVER_PARAMETERS_URL = SERVER_URL + "server/parameters";
}
