package com.obvovia.stellplatz.data;

import java.io.Serializable;
import java.util.Date;

/**
 * One photo of a place as the server lists it. Serializable, so a list of them travels as the
 * "urlList" extra of the photo pager.
 */
public class UrlEntry implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1;

    private int id;
    private String url;
    /**
     * Null when the server's date could not be parsed.
     */
    private Date dateUpdated;
    private int position;
    /**
     * The class does not keep likes and liked consistent. Callers adjust both together.
     */
    private boolean liked;
    private int likes;
    private int width;
    private int height;

    /**
     * These fields are not set by the constructor and stay null until their setters run; only the
     * latest photos list carries them.
     */
    private Integer stellplatzId;
    private String stellplatzName;
    private String stellplatzType;
    private String stellplatzCity;
    private String stellplatzCountry;

    public UrlEntry(int id, String url, Date dateUpdated, int position, boolean liked, int likes) {
        this.id = id;
        this.url = url;
        this.dateUpdated = dateUpdated;
        this.position = position;
        this.liked = liked;
        this.likes = likes;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Integer getStellplatzId() {
        return stellplatzId;
    }

    public void setStellplatzId(Integer stellplatzId) {
        this.stellplatzId = stellplatzId;
    }

    public String getStellplatzName() {
        return stellplatzName;
    }

    public void setStellplatzName(String stellplatzName) {
        this.stellplatzName = stellplatzName;
    }

    public String getStellplatzType() {
        return stellplatzType;
    }

    public void setStellplatzType(String stellplatzType) {
        this.stellplatzType = stellplatzType;
    }

    public String getStellplatzCity() {
        return stellplatzCity;
    }

    public void setStellplatzCity(String stellplatzCity) {
        this.stellplatzCity = stellplatzCity;
    }

    public String getStellplatzCountry() {
        return stellplatzCountry;
    }

    public void setStellplatzCountry(String stellplatzCountry) {
        this.stellplatzCountry = stellplatzCountry;
    }
}
