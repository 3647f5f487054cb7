/*
 * Builds the tutorial presentation from eight text resources, Tutorial_Sezione_1 to
 * Tutorial_Sezione_8, read through MainActivity.context. Each resource is split into slides on
 * '['. Each slide is split on '|' into title, subtitle, text and an optional image descriptor
 * whose ';'-separated parts fill an Immagine.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;

import java.util.ArrayList;

public class Tutorial {
    public static Presentazione tutorial() {

        ArrayList<Sezione> listaSezioni = new ArrayList<Sezione>();
        ArrayList<Immagine> listaImmagini = new ArrayList<Immagine>();

        for (int i = 1; i <= 8; i++) {
            Sezione sez = new Sezione();
            String contenutoSezione = Utility.getValoreDaChiaveRisorsaFile("Tutorial_Sezione_" + Integer.toString(i), MainActivity.context);
            // A leading '[' produces an empty first element, and whitespace between slides
            // produces blank pieces; both are dropped below.
            String[] elencoSlide = contenutoSezione.split("\\[");

            //rimuovo eventuali valori vuoti nell'array
            ArrayList<String> elencoSlidePulito = new ArrayList<String>();
            for (int k = 0; k < elencoSlide.length; k++) {
                if (!elencoSlide[k].trim().equals("")) {
                    elencoSlidePulito.add(elencoSlide[k]);
                }
            }

            //recupero le slide
            for (int j = 0; j < elencoSlidePulito.size(); j++) {

                //separo il contenuto della slide nelle sue parti base
                String[] part = elencoSlidePulito.get(j).split("\\|");
                //la prima slide contiene il titolo della sezione
                if (j == 0) {
                    // The first slide's title also becomes the section title, and the section is
                    // added to the list only here, so a resource with no non-blank slide adds no
                    // section.
                    sez.titoloSezione = part[0].replace("]", "");
                    listaSezioni.add(sez);

                    sez.listaSlide = new ArrayList<Slide>();
                }

                Slide sdNew = new Slide();
                // Each slide needs at least four '|' parts. "Intro|Sub|Body|]" gives title Intro,
                // subtitle Sub and body Body. Its image part "]" becomes empty after stripping and
                // adds no image. The trailing ']' keeps that fourth part, because String.split
                // drops trailing empty strings.
                sdNew.titoloSlide = part[0].replace("]", "");
                sdNew.sottoTitoloSlide = part[1].replace("]", "");
                sdNew.testo = part[2].replace("]", "");

                //aggiungo la slide alla sezione
                sez.listaSlide.add(sdNew);

                //aggiungo l'immagine
                String immUrl = part[3].replace("]", "").replace("\n", "").replace("\r", "");
                if (!immUrl.equals("")) {
                    // A non-empty descriptor needs six ';' fields, filling url, Utilizzabile,
                    // LinkCopyrigth, autore, didascalia and fonte in order; licenza is always
                    // empty, and images go to one list for the whole tutorial.
                    String[] infoImg = immUrl.split(";");
                    Immagine cImm = new Immagine();
                    cImm.url = infoImg[0];
                    cImm.Utilizzabile = infoImg[1];
                    cImm.LinkCopyrigth = infoImg[2];
                    cImm.autore = infoImg[3];
                    cImm.didascalia = infoImg[4];
                    cImm.fonte = infoImg[5];
                    cImm.licenza = "";
                    listaImmagini.add(cImm);
                }
            }
        }
        Presentazione pr = new Presentazione(listaSezioni, listaImmagini, "it", "TUTORIAL", true);
        return pr;

    }

}
