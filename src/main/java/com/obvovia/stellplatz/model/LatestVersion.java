/*
 * Holds version codes and download URLs for free and paid builds.
 */
package com.obvovia.stellplatz.model;

public class LatestVersion {

    public int freeVersionCode;
    public int paidVersionCode;
    public String freeUrl = null;
    public String paidUrl = null;

}
