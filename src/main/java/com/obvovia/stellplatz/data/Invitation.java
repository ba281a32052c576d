/*
 * Immutable holder for an invitation's id, image URL and redirect link. All three are set once in
 * the constructor and read through getters, and the class is Serializable so Java serialization
 * can write it.
 */
package com.obvovia.stellplatz.data;

import java.io.Serializable;

public class Invitation  implements Serializable {
    private final String id;
    private final String imageURL;
    private final String redirectLink;

    public Invitation(String id, String imageURL, String redirectLink) {
        this.id = id;
        this.imageURL = imageURL;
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
}
