/*
 * Pairs an advertisement format with its display rate; both are fixed at construction, and the
 * rate is an Integer, so it may be null.
 */
package com.obvovia.stellplatz.data;

public class CampaignAdsDisplayRates {

    private final String advertisementFormat;
    private final Integer displayRate;

    public CampaignAdsDisplayRates(String advertisementFormat, Integer displayRate) {
        this.advertisementFormat = advertisementFormat;
        this.displayRate = displayRate;
    }

    public String getAdvertisementFormat() {
        return advertisementFormat;
    }

    public Integer getDisplayRate() {
        return displayRate;
    }
}
