/*
 * Holds one profile's birth data, its birthplace and the chart computed for it, with id 0 until
 * setId is called. Every constructor ends in the full one, which fills the birth fields through
 * updateGeneral and the place fields through updateLocation, the same methods later edits use.
 * isDifferent looks only at name, birth date, birth time and place id, so the chart fields never
 * make two profiles differ. checkIsReadyForInsert combines the name check, the date-and-time check
 * and a positive place id.
 */
package com.talbeto.astrobot.model.room;

import java.util.Objects;

/** A natal-chart profile: the row of table nataleprofile, with its chart once computed. */
public class EntityNataleProfiles {

    /**
     * Only setId and the copy constructor write this field, so a profile built any other way has
     * id 0.
     */
    private int id;
    private int picture;
    private String name;
    private String birthdate;
    private String birthtime;
    private String placename;
    /**
     * The four-argument constructor puts -1 here. checkIsReadyForInsert accepts only values above
     * 0, so 0 also counts as no place.
     */
    private int placeid;
    private Double longitude;
    private Double latitude;
    private String country_code;
    private String admin1_code;
    private Integer population;
    private String timezone;
    /**
     * natale, wheel, valid, cultura and wheelsvg are not read by isDifferent or by the readiness
     * checks.
     */
    private String natale;
    private String wheel;
    private boolean valid;
    private String cultura;
    private byte[] wheelsvg;

    public EntityNataleProfiles(String name, int picture, String birthdate, String birthtime, String placename, int placeid,
                                Double longitude, Double latitude, String country_code, String admin1_code, Integer population,
                                String timezone, String natale, String wheel, boolean valid, String cultura, byte[] wheelsvg) {
        // The constructor reuses the two update methods, so building a profile and editing one
        // later assign the same fields in the same way.
        updateGeneral(name, picture, birthdate, birthtime);
        updateLocation(placename, placeid, longitude, latitude, country_code, admin1_code, population, timezone);
        this.natale = natale;
        this.wheel = wheel;
        this.valid = valid;
        this.cultura = cultura;
        this.wheelsvg = wheelsvg;
    }

    /** A profile with no birthplace yet (placeid -1): not ready for insert. */
    public EntityNataleProfiles(String name, int picture, String birthdate, String birthtime) {
        // Example: a name, a date and a time with this constructor give placeid -1, valid false
        // and null for every place and chart field, so checkIsReadyForInsert returns false.
        this(name, picture, birthdate, birthtime, null, -1, null, null, null, null, null, null, null, null, false, null, null);
    }

    public EntityNataleProfiles(EntityNataleProfiles other) {
        // wheelsvg passes the same array reference to the copy, so writing into its bytes changes
        // both profiles. The strings are immutable, so sharing them has no such effect.
        this(other.name, other.picture, other.birthdate, other.birthtime, other.placename, other.placeid, other.longitude, other.latitude, other.country_code, other.admin1_code, other.population, other.timezone, other.natale, other.wheel, other.valid, other.cultura, other.wheelsvg);
        // The full constructor takes no id, so it is set afterwards; without this line the copy
        // would have id 0.
        this.id = other.id;
    }

    public int getId() { return id; }

    public int getPicture() { return picture; }

    public String getName() { return name; }

    public String getBirthdate() { return birthdate; }

    public String getBirthtime() { return birthtime; }

    public String getPlacename() { return placename; }

    public int getPlaceid() { return placeid; }

    public Double getLongitude() { return longitude; }

    public Double getLatitude() { return latitude; }

    public String getCountry_code() { return country_code; }

    public String getAdmin1_code() { return admin1_code; }

    public Integer getPopulation() { return population; }

    public String getTimezone() { return timezone; }

    public String getNatale() { return natale; }

    public String getWheel() { return wheel; }

    public boolean isValid() { return valid; }

    public String getCultura() { return cultura; }

    public byte[] getWheelsvg() { return wheelsvg; }

    public void setId(int id) { this.id = id; }

    /**
     * Changes only the id; coordinates, names and time zone stay as they were. updateLocation is
     * the method that sets all of them together.
     */
    public void setPlaceid(int placeid) { this.placeid = placeid; }

    public void setValid(boolean valid) { this.valid = valid; }

    /**
     * Replaces every place field at once, so passing null for a boxed value clears it.
     */
    public void updateLocation(String placename, int placeid, Double longitude, Double latitude,
                               String country_code, String admin1_code, Integer population, String timezone) {
        this.placename = placename;
        this.placeid = placeid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country_code = country_code;
        this.admin1_code = admin1_code;
        this.population = population;
        this.timezone = timezone;
    }

    public void updateGeneral(String name, int picture, String birthdate, String birthtime) {
        this.name = name;
        this.picture = picture;
        this.birthdate = birthdate;
        this.birthtime = birthtime;
    }

    /** Whether the data the chart is computed from differ. */
    public boolean isDifferent(EntityNataleProfiles other) {
        // Objects.equals counts two nulls as equal, so two profiles that both lack a name do not
        // differ on it. Example: same name, date and time, with placeid 5 against -1, gives true.
        return !Objects.equals(name, other.name) || !Objects.equals(birthdate, other.birthdate)
                || !Objects.equals(birthtime, other.birthtime) || placeid != other.placeid;
    }

    public boolean checkIsReadyForInsert_name() {
        // trim makes a name of only spaces fail. The date and time check below does not trim, so a
        // single space passes it.
        return name != null && !name.trim().isEmpty();
    }

    public boolean checkIsReadyForInsert_dateTime() {
        return birthdate != null && !birthdate.isEmpty() && birthtime != null && !birthtime.isEmpty();
    }

    public boolean checkIsReadyForInsert() {
        // Example: name "x" with date and time set and placeid -1 gives false; after
        // updateLocation with place id 12 it gives true.
        return checkIsReadyForInsert_name() && checkIsReadyForInsert_dateTime() && placeid > 0;
    }
}
