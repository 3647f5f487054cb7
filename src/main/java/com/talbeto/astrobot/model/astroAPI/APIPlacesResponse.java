/*
 * Gson reads a place lookup reply here. The JSON array under data becomes a list of Response, one
 * entry per place, each with its numeric id, coordinates, region code, population and time zone
 * name.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIPlacesResponse {

    /**
     * Stays null when the reply has no data key, so a caller has to check for null and not only
     * for an empty list.
     */
    @SerializedName("data")
    @Expose
    public List<Response> data = null;

    public List<Response> getData() {
        return data;
    }

    /** One place: a city with its country, region, coordinates and time zone. */
    public static class Response {

        /**
         * The numbers are boxed Integer and Double rather than primitives, so a key that is
         * missing or null in the JSON leaves null here instead of 0.
         */
        @SerializedName("id")
        @Expose
        public Integer id;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("longitude")
        @Expose
        public Double longitude;

        @SerializedName("latitude")
        @Expose
        public Double latitude;

        @SerializedName("country_code")
        @Expose
        public String country_code;

        @SerializedName("admin1_code")
        @Expose
        public String admin1_code;

        @SerializedName("population")
        @Expose
        public Integer population;

        /**
         * The time zone is kept as the text the reply gives and is not parsed here.
         */
        @SerializedName("timezone")
        @Expose
        public String timezone;

        public Integer getId() { return id; }

        public String getName() { return name; }

        public Double getLongitude() { return longitude; }

        public Double getLatitude() { return latitude; }

        public String getCountry_code() { return country_code; }

        public String getAdmin1_code() { return admin1_code; }

        public Integer getPopulation() { return population; }

        public String getTimezone() { return timezone; }
    }
}
