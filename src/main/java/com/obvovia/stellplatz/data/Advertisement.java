/*
 * Holds one advertisement's id, client id, image URL, image format and redirect link as final
 * values set once in the constructor and read through getters; it implements Serializable, so it
 * can be written in serialized form.
 */
package com.obvovia.stellplatz.data;

import java.io.Serializable;

public class Advertisement implements Serializable {

    private final String id;
    private final String clientID;
    private final String imageURL;
    private final String imageFormat;
    private final String redirectLink;

    public Advertisement(String id, String clientID, String imageURL,
                         String imageFormat, String redirectLink) {
        this.id = id;
        this.clientID = clientID;
        this.imageURL = imageURL;
        this.imageFormat = imageFormat;
        this.redirectLink = redirectLink;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getID() {
        return id;
    }

    public String getClientID() {
        return clientID;
    }

    public String getImageFormat() {
        return imageFormat;
    }
}
