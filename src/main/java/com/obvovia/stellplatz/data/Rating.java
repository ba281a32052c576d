package com.obvovia.stellplatz.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Average rating, contact data and upcoming events of one place, as the average rating request
 * returns them.
 */
public class Rating {
    private long stellplatzId;
    private float rating;
    private int count;
    private String webAddress;
    private String bookAddress;
    private String phone;
    private String emailAddress;
    /**
     * Starts empty; callers add the events of the response to it.
     */
    private final List<Event> events = new ArrayList<>();

    public void setStellplatzId(long stellplatzId) {
        this.stellplatzId = stellplatzId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public void setBookAddress(String bookAddress) {
        this.bookAddress = bookAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public List<Event> getEvents() {
        return events;
    }
}
