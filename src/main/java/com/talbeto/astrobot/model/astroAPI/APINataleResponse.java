/*
 * Gson maps the natal chart reply onto this tree, which APIController.getNatale emits as one item.
 * The top level carries an Intro record, a Profile, a wheel string and lists of Planet, Element,
 * ZodiacPoint, Housecusp and Aspect, each a nested class mirroring one JSON object. Text is the
 * leaf that every chart item points to, and Birthdate is the shape of both birth dates inside
 * Profile. The Gson built in APIController does not restrict serialization to @Expose fields, so
 * fields bind by their SerializedName key alone, and any absent key leaves its field null.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APINataleResponse {

    @SerializedName("intro")
    @Expose
    public APINataleResponse.Intro intro;
    @SerializedName("profile")
    @Expose
    public APINataleResponse.Profile profile;
    /**
     * Lists start as null and Gson replaces them only when the key is present, so a reply lacking
     * "planets" leaves this null rather than empty.
     */
    @SerializedName("planets")
    @Expose
    public List<APINataleResponse.Planet> planets = null;
    @SerializedName("elements")
    @Expose
    public List<APINataleResponse.Element> elements = null;
    @SerializedName("zodiacPoints")
    @Expose
    public List<APINataleResponse.ZodiacPoint> zodiacPoints = null;
    /**
     * Carried as an opaque String; nothing here parses it.
     */
    @SerializedName("wheel")
    @Expose
    public String wheel;
    @SerializedName("housecusps")
    @Expose
    public List<APINataleResponse.Housecusp> housecusps = null;
    @SerializedName("aspects")
    @Expose
    public List<APINataleResponse.Aspect> aspects = null;

    /**
     * Its own intro field is a String, so response.intro.intro reads the nested text, while
     * response.intro is this whole record with ids, language and timestamps as received.
     */
    public class Intro {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("team_id")
        @Expose
        public Integer teamId;
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("intro")
        @Expose
        public String intro;
        @SerializedName("lang")
        @Expose
        public String lang;
        @SerializedName("lang_id")
        @Expose
        public Integer langId;
        @SerializedName("horotype_id")
        @Expose
        public Integer horotypeId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        /**
         * active arrives as an Integer, not a Boolean, so callers compare it to a number.
         */
        @SerializedName("active")
        @Expose
        public Integer active;

    }

    public class Profile {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key long is a Java keyword, so the field is named _long and SerializedName maps
         * it back.
         */
        @SerializedName("long")
        @Expose
        public Float _long;
        @SerializedName("lat")
        @Expose
        public Float lat;
        @SerializedName("realLong")
        @Expose
        public Float realLong;
        @SerializedName("realLat")
        @Expose
        public Float realLat;
        @SerializedName("east")
        @Expose
        public Boolean east;
        @SerializedName("south")
        @Expose
        public Boolean south;
        @SerializedName("timezoneName")
        @Expose
        public String timezoneName;
        /**
         * dst is a String here, not a Boolean or number, and is stored exactly as sent.
         */
        @SerializedName("dst")
        @Expose
        public String dst;
        /**
         * Birthdate is reused for both the local and the UT birth date; each keeps its date string
         * with its own timezone fields.
         */
        @SerializedName("birthdate")
        @Expose
        public APINataleResponse.Birthdate birthdate;
        @SerializedName("utBirthdate")
        @Expose
        public APINataleResponse.Birthdate utBirthdate;
        @SerializedName("cityName")
        @Expose
        public String cityName;

    }

    public class Birthdate {

        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("timezone_type")
        @Expose
        public Integer timezoneType;
        @SerializedName("timezone")
        @Expose
        public String timezone;

    }

    /**
     * Each Planet has two Text slots, housetext and text, filled from separate keys, and either
     * may be null.
     */
    public class Planet {

        @SerializedName("planetName")
        @Expose
        public String planetName;
        @SerializedName("planetId")
        @Expose
        public Integer planetId;
        @SerializedName("signName")
        @Expose
        public String signName;
        @SerializedName("signId")
        @Expose
        public Integer signId;
        /**
         * These are Integers here, while Aspect stores seconds and longitude as Float and
         * Housecusp keeps longitude as a String, so code moving values between these classes must
         * convert them.
         */
        @SerializedName("degrees")
        @Expose
        public Integer degrees;
        @SerializedName("minutes")
        @Expose
        public Integer minutes;
        @SerializedName("seconds")
        @Expose
        public Integer seconds;
        @SerializedName("longitude")
        @Expose
        public String longitude;
        @SerializedName("housePosition")
        @Expose
        public Integer housePosition;
        @SerializedName("retrograde")
        @Expose
        public Boolean retrograde;
        @SerializedName("collectText")
        @Expose
        public Boolean collectText;
        @SerializedName("speeds")
        @Expose
        public String speeds;
        @SerializedName("housetext")
        @Expose
        public APINataleResponse.Text housetext;
        @SerializedName("text")
        @Expose
        public APINataleResponse.Text text;

    }

    public class Element {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("points")
        @Expose
        public Integer points;
        @SerializedName("text")
        @Expose
        public APINataleResponse.Text text;

    }

    public class ZodiacPoint {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("strength")
        @Expose
        public Integer strength;
        @SerializedName("text")
        @Expose
        public APINataleResponse.Text text;

    }

    /**
     * Housecusp mirrors Planet's position fields but has houseName and houseId in place of planet
     * ones, and a single Text.
     */
    public class Housecusp {

        @SerializedName("houseName")
        @Expose
        public String houseName;
        @SerializedName("houseId")
        @Expose
        public Integer houseId;
        @SerializedName("signName")
        @Expose
        public String signName;
        @SerializedName("signId")
        @Expose
        public Integer signId;
        @SerializedName("degrees")
        @Expose
        public Integer degrees;
        @SerializedName("minutes")
        @Expose
        public Integer minutes;
        @SerializedName("seconds")
        @Expose
        public Integer seconds;
        @SerializedName("longitude")
        @Expose
        public String longitude;
        @SerializedName("collectText")
        @Expose
        public Boolean collectText;
        @SerializedName("text")
        @Expose
        public APINataleResponse.Text text;

    }

    /**
     * Text is the shared leaf type. Every reference from Planet, Element, ZodiacPoint, Housecusp
     * and Aspect deserializes into this same shape, so ids whose keys a given reply omits stay
     * null.
     */
    public class Text {

        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("team_id")
        @Expose
        public Integer teamId;
        @SerializedName("horo_texts_types_id")
        @Expose
        public Integer horoTextsTypesId;
        /**
         * Paired ids (house1/house2, planet1/planet2, signs1/signs2) are separate Integer fields,
         * and a reply may fill one, both or neither.
         */
        @SerializedName("house1_id")
        @Expose
        public Integer house1Id;
        @SerializedName("house2_id")
        @Expose
        public Integer house2Id;
        @SerializedName("planet1_id")
        @Expose
        public Integer planet1Id;
        @SerializedName("planet2_id")
        @Expose
        public Integer planet2Id;
        @SerializedName("signs1_id")
        @Expose
        public Integer signs1Id;
        @SerializedName("signs2_id")
        @Expose
        public Integer signs2Id;
        @SerializedName("horo_type_id")
        @Expose
        public Integer horoTypeId;
        @SerializedName("aspect_id")
        @Expose
        public Integer aspectId;
        @SerializedName("zodiacpoints")
        @Expose
        public Integer zodiacpoints;
        @SerializedName("strength")
        @Expose
        public Integer strength;
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("intro")
        @Expose
        public String intro;
        @SerializedName("lang")
        @Expose
        public String lang;
        @SerializedName("lang_id")
        @Expose
        public Integer langId;

    }

    /**
     * Aspect names its two planets by both id and name, planet1/planet1Name and
     * planet2/planet2Name, and the aspect itself by aspect id and aspectName.
     */
    public class Aspect {

        @SerializedName("planet1")
        @Expose
        public Integer planet1;
        @SerializedName("planet1Name")
        @Expose
        public String planet1Name;
        @SerializedName("planet2")
        @Expose
        public Integer planet2;
        @SerializedName("planet2Name")
        @Expose
        public String planet2Name;
        @SerializedName("aspect")
        @Expose
        public Integer aspect;
        @SerializedName("aspectName")
        @Expose
        public String aspectName;
        @SerializedName("degrees")
        @Expose
        public Integer degrees;
        @SerializedName("minutes")
        @Expose
        public Integer minutes;
        /**
         * seconds is a Float here, though it is an Integer in Planet and Housecusp.
         */
        @SerializedName("seconds")
        @Expose
        public Float seconds;
        @SerializedName("signName")
        @Expose
        public String signName;
        @SerializedName("signId")
        @Expose
        public Integer signId;
        @SerializedName("longitude")
        @Expose
        public Float longitude;
        @SerializedName("collectText")
        @Expose
        public Boolean collectText;
        @SerializedName("text")
        @Expose
        public APINataleResponse.Text text;

    }

}
