/*
 * Plain holder of four public string fields, filled and read directly by callers.
 */
package com.talbeto.astrobot.model.droid;

public class oroscopo {

    public String testo;
    public String url;
    public String id;
    public String segno;

}
