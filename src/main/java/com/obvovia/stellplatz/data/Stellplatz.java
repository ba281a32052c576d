/*
 * Mutable bean for one place, built field by field through setters and read through getters;
 * getTypeName is the one method that does more than return or store a field. Facilities are kept
 * as strings rather than booleans, so callers compare their values themselves. Because the class
 * is Serializable, every field must stay serializable for the object to travel between screens:
 * Strings, primitives and Date all are, while a new field of a non-serializable type would make
 * serialization throw NotSerializableException.
 */
package com.obvovia.stellplatz.data;

import android.content.Context;

import com.obvovia.stellplatz.utils.StellplatzUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One place as StellplatzDb.cursorToStellplatz reads it from the stellplatz table, plus the
 * contact fields the detail screen adds from the place info in memory. Serializable, so it
 * travels as the "Stellplatz" extra and argument.
 */
public class Stellplatz implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1;

    /**
     * Primitive, so an id that was never set reads 0 rather than null.
     */
    private long id;
    private int version;
    /**
     * One of the R.string.type_id_* values.
     */
    private String type;
    private String name;
    private String city;
    private String country;
    /**
     * Latitude and longitude default to 0.0 when unset, which is a real position and not a missing
     * one, so callers cannot tell unset from zero.
     */
    private double latitude;
    private double longitude;
    private String webAddress;
    private String description;
    private String bookAddress;
    /**
     * Kept as Strings and null until set, so callers check for null before use.
     */
    private String campioId;
    private String acampPropertyId;
    /**
     * Stored as given; nothing here pairs it with the price or formats it.
     */
    private String currency;
    /**
     * The season bounds are plain Strings, not dates, so no ordering or range check happens here.
     */
    private String seasonStart;
    private String seasonEnd;
    /**
     * Primitive double, returned boxed by getAcampPriceWeekday.
     */
    private double acampPriceWeekday;
    /**
     * Phone, e-mail and reservation URL have no column; only the place info fills them.
     */
    private String phone;
    private String emailAddress;
    private String reservationUrl;
    /**
     * favorite, rating and ratingCount are primitives and read false, 0 and 0 until their setters
     * run.
     */
    private boolean favorite;
    private float rating;
    private int ratingCount;
    private boolean active;
    private boolean hasEvent;
    /**
     * The place's own verified flag (is_premium column), not the user's premium status.
     */
    private boolean premium;
    /**
     * Held as a mutable Date; the getter hands out this same object, so changing it changes this
     * place.
     */
    private Date dateUpdated;

    /**
     * Facilities hold "Y" or "N" as stored.
     */
    private String wc;
    private String shower;
    private String electricity;
    private String fee;
    /**
     * A facility string like the rest; the season fields are stored apart from it and are not
     * derived from it.
     */
    private String yearRoundOpen;
    private String store;
    private String latrineEmptying;
    private String greywater;
    private String nearSea;
    private String rvAllowed;
    private String caravanAllowed;
    private String drinkingWater;
    private String wifi;
    private String golf;
    private String washingFacilities;
    private String coffeeShop;
    private String trashEmptying;
    private String restaurant;
    private String swimming;
    private String petsAllowed;
    private String hiking;
    private String bbq;
    private String playground;
    private String animalsToSee;
    /**
     * The facility fields form no list or map; adding one means a new field with its own getter
     * and setter pair, like those below.
     */
    private String localTouristAttraction;

    public long getId() {
        return id;
    }

    /**
     * Any long is accepted, including 0 and negatives; no uniqueness is checked here.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    /**
     * Stored unchanged; a value outside the type ids is kept and only shows up through
     * getTypeName's fallback.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The localized name of the type; an unknown or missing type gives the stellplatz name.
     */
    public String getTypeName(Context context) {
        // Needs a Context because the name is looked up on each call; the result is not cached on
        // the place.
        return StellplatzUtil.getTypeName(context, type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * No street address or postal code is stored for a place, so the long address is the city.
     */
    public String getAddressLong() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // No range check, so values outside -90 to 90 are stored as given.
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBookAddress() {
        return bookAddress;
    }

    public void setBookAddress(String bookAddress) {
        this.bookAddress = bookAddress;
    }

    public String getCampioId() {
        return campioId;
    }

    public void setCampioId(String campioId) {
        this.campioId = campioId;
    }

    public String getAcampPropertyId() {
        return acampPropertyId;
    }

    public void setAcampPropertyId(String acampPropertyId) {
        this.acampPropertyId = acampPropertyId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    /**
     * Price per night; 0 when the place has none.
     */
    public Double getAcampPriceWeekday() {
        // Autoboxes the primitive field, so the result is never null and unboxing it cannot throw.
        return acampPriceWeekday;
    }

    public void setAcampPriceWeekday(double acampPriceWeekday) {
        // Takes a primitive, so a boxed null passed here throws on unboxing at the call site.
        this.acampPriceWeekday = acampPriceWeekday;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        // Changes only this object; any stored copy of the place has to be updated by the caller.
        this.favorite = favorite;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // The average is stored as given; no range is enforced here.
        this.rating = rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Stored as given; negative counts are not rejected.
     */
    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    /**
     * The accessor pair is isHasEvent and setHasEvent, which bean tools read as a property named
     * hasEvent.
     */
    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    /**
     * Named getPremium, while PlaceInfo names its verified flag isPremium; copying between the two
     * must use each class's own accessor.
     */
    public boolean getPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Null when the stored date could not be parsed.
     */
    public Date getDateUpdated() {
        return dateUpdated;
    }

    /**
     * Accepts null, which getDateUpdated then returns as is.
     */
    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Places come only from the server, and the table has no column for a place added privately
     * by the user, so no place is private.
     */
    public boolean isPrivate() {
        return false;
    }

    public String getWc() {
        // Returns the stored text unchanged; comparing with "Y" is left to callers, and a value
        // never set stays null.
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public String getShower() {
        return shower;
    }

    public void setShower(String shower) {
        this.shower = shower;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getYearRoundOpen() {
        return yearRoundOpen;
    }

    public void setYearRoundOpen(String yearRoundOpen) {
        this.yearRoundOpen = yearRoundOpen;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getLatrineEmptying() {
        return latrineEmptying;
    }

    public void setLatrineEmptying(String latrineEmptying) {
        this.latrineEmptying = latrineEmptying;
    }

    public String getGreywater() {
        return greywater;
    }

    public void setGreywater(String greywater) {
        this.greywater = greywater;
    }

    public String getNearSea() {
        return nearSea;
    }

    public void setNearSea(String nearSea) {
        this.nearSea = nearSea;
    }

    public String getRvAllowed() {
        return rvAllowed;
    }

    public void setRvAllowed(String rvAllowed) {
        this.rvAllowed = rvAllowed;
    }

    public String getCaravanAllowed() {
        return caravanAllowed;
    }

    public void setCaravanAllowed(String caravanAllowed) {
        this.caravanAllowed = caravanAllowed;
    }

    public String getDrinkingWater() {
        return drinkingWater;
    }

    public void setDrinkingWater(String drinkingWater) {
        this.drinkingWater = drinkingWater;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getGolf() {
        return golf;
    }

    public void setGolf(String golf) {
        this.golf = golf;
    }

    public String getWashingFacilities() {
        return washingFacilities;
    }

    public void setWashingFacilities(String washingFacilities) {
        this.washingFacilities = washingFacilities;
    }

    public String getCoffeeShop() {
        return coffeeShop;
    }

    public void setCoffeeShop(String coffeeShop) {
        this.coffeeShop = coffeeShop;
    }

    public String getTrashEmptying() {
        return trashEmptying;
    }

    public void setTrashEmptying(String trashEmptying) {
        this.trashEmptying = trashEmptying;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getSwimming() {
        return swimming;
    }

    public void setSwimming(String swimming) {
        this.swimming = swimming;
    }

    public String getPetsAllowed() {
        return petsAllowed;
    }

    public void setPetsAllowed(String petsAllowed) {
        this.petsAllowed = petsAllowed;
    }

    public String getHiking() {
        return hiking;
    }

    public void setHiking(String hiking) {
        this.hiking = hiking;
    }

    public String getBbq() {
        return bbq;
    }

    public void setBbq(String bbq) {
        this.bbq = bbq;
    }

    public String getPlayground() {
        return playground;
    }

    public void setPlayground(String playground) {
        this.playground = playground;
    }

    public String getAnimalsToSee() {
        return animalsToSee;
    }

    public void setAnimalsToSee(String animalsToSee) {
        this.animalsToSee = animalsToSee;
    }

    public String getLocalTouristAttraction() {
        return localTouristAttraction;
    }

    public void setLocalTouristAttraction(String localTouristAttraction) {
        // Like every facility setter, stores the text without checking that it is "Y" or "N".
        this.localTouristAttraction = localTouristAttraction;
    }
}
