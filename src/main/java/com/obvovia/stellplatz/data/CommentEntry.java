/*
 * Mutable, serializable record of one comment: author name, rating, text, fee, editability, update
 * date and like state, plus optional details of the Stellplatz it belongs to. The constructor sets
 * only the comment's own fields; the Stellplatz fields stay null until their setters are called.
 * getFee is the only accessor that filters its value.
 */
package com.obvovia.stellplatz.data;

import java.io.Serializable;
import java.util.Date;

public class CommentEntry implements Serializable {
    /**
     * With a fixed value, serialized entries can be read back after compatible field changes;
     * changing the number makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 1;

    private int id;
    private String name;
    private int rating;
    private String comment;
    private String fee;
    private boolean editable;
    private Date dateUpdated;
    private int likes;
    private boolean liked;

    /**
     * Integer rather than int, so an unset place reads as null instead of 0.
     */
    private Integer stellplatzId;
    private String stellplatzName;
    private String stellplatzType;
    private String stellplatzCity;
    private String stellplatzCountry;

    public CommentEntry(int id, String name, int rating, String comment,
                        String fee, boolean editable, Date dateUpdated,
                        int likes, boolean liked) {
        this.id = id;
        this.name = name;
        this.rating = rating;
        this.comment = comment;
        this.fee = fee;
        this.editable = editable;
        this.dateUpdated = dateUpdated;
        this.likes = likes;
        this.liked = liked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Treats null, the literal text "null", and empty or whitespace-only values as no fee and
     * returns null; any other value comes back unchanged, e.g. " 5 " keeps its spaces.
     */
    public String getFee() {
        return (fee != null && !fee.equals("null") && fee.trim().length() > 0) ? fee : null;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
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

    public int getLikes() {
        return likes;
    }

    /**
     * No bounds are applied; callers adjust the count by one as the like state toggles.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
