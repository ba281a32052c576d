/*
 * Plain holder for one place's info response: callers fill it through the setters and read contact
 * data, links, description, season and the verified flag back through the getters. Nothing is
 * checked or defaulted, so each String getter returns null until its setter has stored a value,
 * and isPremium returns false until set.
 */
package com.obvovia.stellplatz.data;

/**
 * The details of one place that the place info request returns and the local table does not
 * keep up to date: contact data, booking links, description, season and the verified flag.
 */
public class PlaceInfo {
    /**
     * Id of the place these details belong to; as a primitive it reads 0 until set.
     */
    private long stellplatzId;
    private String webAddress;
    private String bookAddress;
    private String phone;
    private String emailAddress;
    /**
     * Held apart from bookAddress; the two are set and read independently.
     */
    private String reservationUrl;
    /**
     * The place's verified flag, not the user's premium status.
     */
    private boolean premium;
    private String description;
    /**
     * The season bounds stay as the strings given; nothing here parses or compares them.
     */
    private String seasonStart;
    private String seasonEnd;

    public void setStellplatzId(long stellplatzId) {
        this.stellplatzId = stellplatzId;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public String getBookAddress() {
        return bookAddress;
    }

    public void setBookAddress(String bookAddress) {
        this.bookAddress = bookAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getReservationUrl() {
        return reservationUrl;
    }

    public void setReservationUrl(String reservationUrl) {
        this.reservationUrl = reservationUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeasonStart() {
        return seasonStart;
    }

    public void setSeasonStart(String seasonStart) {
        this.seasonStart = seasonStart;
    }

    public String getSeasonEnd() {
        return seasonEnd;
    }

    public void setSeasonEnd(String seasonEnd) {
        this.seasonEnd = seasonEnd;
    }
}
