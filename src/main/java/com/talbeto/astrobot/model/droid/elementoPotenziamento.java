/*
 * One boost entry with an id, its tipologia and an XP amount; the constructor takes the type
 * before the XP amount.
 */
package com.talbeto.astrobot.model.droid;

public class elementoPotenziamento {
    public String id;
    public int xp;
    public tipologia tipoPotenziamento;

    public elementoPotenziamento(String p_id, tipologia p_tipologia, int p_xp) {
        this.id = p_id;
        this.xp = p_xp;
        this.tipoPotenziamento = p_tipologia;
    }
}
