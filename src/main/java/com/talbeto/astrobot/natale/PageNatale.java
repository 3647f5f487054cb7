/*
 * Hosts the natal-chart screen and provides lookup helpers for the adapters, which cast their
 * activity to this class. On creation it loads its layout and styles the action bar with two
 * colours and an HTML-formatted title. The decode methods rebuild a small fixed table of signs,
 * planets and houses, or elements on every call, then return the matching entry or null. The three
 * nested classes are plain holders for those table rows. A separate helper reports whether a Wi-Fi
 * or mobile network is connected.
 */
package com.talbeto.astrobot.natale;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.CulturaAppCompatActivity;
import com.talbeto.astrobot.R;

import java.util.ArrayList;
import java.util.List;

public class PageNatale extends CulturaAppCompatActivity {

    /***
     * LIFECYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, then the layout is set before the action bar is styled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_natale);

        CharSequence _tntro = PageNatale.this.getApplication().getString(R.string.pn_piano_natale_eti);
        // The result is used without a null check, so the activity's theme must supply an action
        // bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // Html.fromHtml turns the font-tagged title into a styled CharSequence, so the title text
        // passes through HTML parsing.
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">"+_tntro+"</font>"));
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /***
     * MY FUNCTIONS
     */

    // decode sign
    public SignInfoPlanet decodeSign(int in_signId, String in_signName) {
        // The table is rebuilt and getString is resolved on every call, so translated names follow
        // the current resources. Each row holds the id, the English lookup name, the large
        // drawable, the rising-sign text resource, the midheaven text resource and the translated
        // name.
        List<SignInfoPlanet> listItems = new ArrayList<>();
        listItems.add(new SignInfoPlanet(0, "Aries", R.drawable.m_oroscopo_ariete_large, R.string.pn_risingsign_ariete, R.string.pn_midheaven_ariete, getString(R.string.pn_sign_0)));
        listItems.add(new SignInfoPlanet(1, "Taurus", R.drawable.m_oroscopo_toro_large, R.string.pn_risingsign_toro, R.string.pn_midheaven_toro, getString(R.string.pn_sign_1)));
        listItems.add(new SignInfoPlanet(2, "Gemini", R.drawable.m_oroscopo_gemelli_large, R.string.pn_risingsign_gemelli, R.string.pn_midheaven_gemelli, getString(R.string.pn_sign_2)));
        listItems.add(new SignInfoPlanet(3, "Cancer", R.drawable.m_oroscopo_cancro_large, R.string.pn_risingsign_cancro, R.string.pn_midheaven_cancro, getString(R.string.pn_sign_3)));
        listItems.add(new SignInfoPlanet(4, "Leo", R.drawable.m_oroscopo_leone_large, R.string.pn_risingsign_leone, R.string.pn_midheaven_leone, getString(R.string.pn_sign_4)));
        listItems.add(new SignInfoPlanet(5, "Virgo", R.drawable.m_oroscopo_vergine_large, R.string.pn_risingsign_vergine, R.string.pn_midheaven_vergine, getString(R.string.pn_sign_5)));
        listItems.add(new SignInfoPlanet(6, "Libra", R.drawable.m_oroscopo_bilancia_large, R.string.pn_risingsign_bilancia, R.string.pn_midheaven_bilancia, getString(R.string.pn_sign_6)));
        listItems.add(new SignInfoPlanet(7, "Scorpio", R.drawable.m_oroscopo_scorpione_large, R.string.pn_risingsign_scorpione, R.string.pn_midheaven_scorpione, getString(R.string.pn_sign_7)));
        listItems.add(new SignInfoPlanet(8, "Sagittarius", R.drawable.m_oroscopo_sagittario_large, R.string.pn_risingsign_sagittario, R.string.pn_midheaven_sagittario, getString(R.string.pn_sign_8)));
        listItems.add(new SignInfoPlanet(9, "Capricorn", R.drawable.m_oroscopo_capricorno_large, R.string.pn_risingsign_capricorno, R.string.pn_midheaven_capricorno, getString(R.string.pn_sign_9)));
        listItems.add(new SignInfoPlanet(10, "Aquarius", R.drawable.m_oroscopo_aquario_large, R.string.pn_risingsign_acquario, R.string.pn_midheaven_acquario, getString(R.string.pn_sign_10)));
        listItems.add(new SignInfoPlanet(11, "Pisces", R.drawable.m_oroscopo_pesci_large, R.string.pn_risingsign_pesci, R.string.pn_midheaven_pesci, getString(R.string.pn_sign_11)));

        // The id takes priority. Any non-negative id searches by id only and never falls back to
        // the name, so decodeSign(3, "Leo") returns the Cancer row and decodeSign(20, "Leo")
        // returns null. A negative id with a non-empty name matches the English name ignoring
        // case, so (-1, "scorpio") returns id 7.
        if(in_signId >= 0) {
            for (SignInfoPlanet item : listItems) {
                if(item.id == in_signId){
                    return item;
                }
            }
        } else if(in_signName != null && !in_signName.isEmpty()) {
            for (SignInfoPlanet item : listItems) {
                if(item.name.equalsIgnoreCase(in_signName)){
                    return item;
                }
            }
        }

        // Also reached when the id is negative and the name is null or empty.
        return null;
    }

    // decode planet
    public PlanetInfoPlanet decodePlanet(int in_planetId) {
        // Ids 0–13 are bodies and ids 15–26 are houses; there is no entry for 14, so
        // decodePlanet(14) returns null. House N has id N+14 and text pn_house_(N-1); for example
        // House 10 is id 24 with pn_house_9. Every house row uses the same pn_house drawable.
        List<PlanetInfoPlanet> listItems = new ArrayList<>();
        listItems.add(new PlanetInfoPlanet(0, "Sun", R.drawable.pn_pianeta_sun, getString(R.string.pn_planet_0)));
        listItems.add(new PlanetInfoPlanet(1, "Moon", R.drawable.pn_pianeta_moon, getString(R.string.pn_planet_1)));
        listItems.add(new PlanetInfoPlanet(2, "Mercury", R.drawable.pn_pianeta_mercury, getString(R.string.pn_planet_2)));
        listItems.add(new PlanetInfoPlanet(3, "Venus", R.drawable.pn_pianeta_venus, getString(R.string.pn_planet_3)));
        listItems.add(new PlanetInfoPlanet(4, "Mars", R.drawable.pn_pianeta_mars, getString(R.string.pn_planet_4)));
        listItems.add(new PlanetInfoPlanet(5, "Jupiter", R.drawable.pn_pianeta_jupiter, getString(R.string.pn_planet_5)));
        listItems.add(new PlanetInfoPlanet(6, "Saturn", R.drawable.pn_pianeta_saturn, getString(R.string.pn_planet_6)));
        listItems.add(new PlanetInfoPlanet(7, "Uranus", R.drawable.pn_pianeta_uranus,  getString(R.string.pn_planet_7)));
        listItems.add(new PlanetInfoPlanet(8, "Neptune", R.drawable.pn_pianeta_neptune,  getString(R.string.pn_planet_8)));
        listItems.add(new PlanetInfoPlanet(9, "Pluto", R.drawable.pn_pianeta_pluto, getString(R.string.pn_planet_9)));
        listItems.add(new PlanetInfoPlanet(10, "Chiron", R.drawable.pn_pianeta_chiron, getString(R.string.pn_planet_10)));
        listItems.add(new PlanetInfoPlanet(11, "Lilith", R.drawable.pn_pianeta_black_moon, getString(R.string.pn_planet_11)));
        listItems.add(new PlanetInfoPlanet(12, "North Node", R.drawable.pn_pianeta_earth, getString(R.string.pn_planet_12)));
        listItems.add(new PlanetInfoPlanet(13, "Pars Fortuna", R.drawable.pn_pianeta_proserpine, getString(R.string.pn_planet_13)));
        listItems.add(new PlanetInfoPlanet(15, "House 1 (As)", R.drawable.pn_house, getString(R.string.pn_house_0)));
        listItems.add(new PlanetInfoPlanet(16, "House 2", R.drawable.pn_house, getString(R.string.pn_house_1)));
        listItems.add(new PlanetInfoPlanet(17, "House 3", R.drawable.pn_house, getString(R.string.pn_house_2)));
        listItems.add(new PlanetInfoPlanet(18, "House 4", R.drawable.pn_house, getString(R.string.pn_house_3)));
        listItems.add(new PlanetInfoPlanet(19, "House 5", R.drawable.pn_house, getString(R.string.pn_house_4)));
        listItems.add(new PlanetInfoPlanet(20, "House 6", R.drawable.pn_house, getString(R.string.pn_house_5)));
        listItems.add(new PlanetInfoPlanet(21, "House 7", R.drawable.pn_house, getString(R.string.pn_house_6)));
        listItems.add(new PlanetInfoPlanet(22, "House 8", R.drawable.pn_house, getString(R.string.pn_house_7)));
        listItems.add(new PlanetInfoPlanet(23, "House 9", R.drawable.pn_house, getString(R.string.pn_house_8)));
        listItems.add(new PlanetInfoPlanet(24, "House 10 (MC)", R.drawable.pn_house, getString(R.string.pn_house_9)));
        listItems.add(new PlanetInfoPlanet(25, "House 11", R.drawable.pn_house, getString(R.string.pn_house_10)));
        listItems.add(new PlanetInfoPlanet(26, "House 12", R.drawable.pn_house, getString(R.string.pn_house_11)));

        // This is a linear scan that returns the first row whose id matches.
        for (PlanetInfoPlanet item : listItems) {
            if(item.id == in_planetId){
                return item;
            }
        }
        return null;
    }

    // decode element
    public ElementInfo decodeElement(String in_elementName) {
        // Elements carry no id and can be found only by name.
        List<ElementInfo> elements = new ArrayList<>();
        elements.add(new ElementInfo("Fire", R.drawable.pn_elementi_fire, getString(R.string.pn_element_0)));
        elements.add(new ElementInfo("Earth", R.drawable.pn_elementi_earth, getString(R.string.pn_element_1)));
        elements.add(new ElementInfo("Air", R.drawable.pn_elementi_air, getString(R.string.pn_element_2)));
        elements.add(new ElementInfo("Water", R.drawable.pn_elementi_water, getString(R.string.pn_element_3)));

        // A null or empty name returns null without scanning. The match ignores case, so "WATER"
        // returns the Water row.
        if(in_elementName != null && !in_elementName.isEmpty()) {
            for (ElementInfo element : elements) {
                if(element.name.equalsIgnoreCase(in_elementName)){
                    return element;
                }
            }
        }
        return null;
    }

    /***
     * UTILS
     */

    //connection
    public boolean hasInternetConnection() {
        boolean haveMobile = false;
        boolean haveWiFi = false;

        // get for connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // get information
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        // Every network the manager reports is checked. Only type names equal to WIFI or MOBILE,
        // ignoring case, count, so a device connected solely through some other type gets false.
        for (NetworkInfo ni : networkInfo) {
            //wifi
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveWiFi = true;
            //mobile
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveMobile = true;
        }
        // True when at least one Wi-Fi or mobile network is connected.
        return haveWiFi || haveMobile;
    }

    /***
     * NESTED CLASS
     */

    public static class SignInfoPlanet {
        public int id;
        public String name;
        public int drawId;
        /**
         * As decodeSign fills them, stringId holds the rising-sign text resource and
         * secondarystringId the midheaven text resource. The name field is the English key
         * compared by name lookups, and translatedName is the localized label.
         */
        public int stringId;
        public int secondarystringId;
        public String translatedName;
        public SignInfoPlanet(int in_id, String in_name, int in_drawId, int in_stringId, int in_secondaryStringId, String translatedName) {
            this.id = in_id;
            this.name = in_name;
            this.drawId = in_drawId;
            this.stringId = in_stringId;
            this.secondarystringId = in_secondaryStringId;
            this.translatedName = translatedName;
        }
    }

    public static class PlanetInfoPlanet {
        /**
         * Bodies and houses share this one id space, from 0–13 and 15–26.
         */
        public int id;
        public String name;
        public int drawId;
        public String translatedName;
        public PlanetInfoPlanet(int in_id, String in_name, int in_drawId, String translatedName) {
            this.id = in_id;
            this.name = in_name;
            this.drawId = in_drawId;
            this.translatedName = translatedName;
        }
    }

    public static class ElementInfo {
        /**
         * The English name is the only lookup key, matched ignoring case.
         */
        public String name;
        public int drawId;
        public String translatedName;
        public ElementInfo(String in_name, int in_drawId, String translatedName) {
            this.name = in_name;
            this.drawId = in_drawId;
            this.translatedName = translatedName;
        }
    }
}
