package com.obvovia.stellplatz;

/**
 * class to get the authority of the contentprovider
 */
public class MyContentProviderAuthority {
    /**
     * The authority of the content provider
     */
    public static final String AUTHORITY = "com.obvovia.stellplatz.free.contentprovider";
}
