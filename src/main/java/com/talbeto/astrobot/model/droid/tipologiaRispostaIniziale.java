/*
 * Enum of the reply kinds stored in risposta.tipRispIniziale. The constants carry no fields or
 * methods, so ordinal() depends on declaration order and valueOf() on exact spelling; adding new
 * constants at the end keeps existing ordinals unchanged.
 */
package com.talbeto.astrobot.model.droid;

public enum tipologiaRispostaIniziale {
    ricercaOroscopo,
    home,
    veloce,
    dettagliata,
    presentazione,
    browser,
    store,
    esperienza,
    impostazioni,
    informazioni,
    customizzazione,
    tutorialVeloce,
    freeXP,
    calcolatoreOroscopo,
    calcolatoreOroscopoCinese,
    calcolatoreOroscopoMaya,
    calcolatoreOroscopoCeltico,
    calcolatoreNumeroDestino,
    calcolatoreNumeroNome,
    domandaAperta,
    domandaApertaSINO,
    domandaRune,
    pescaCarteTarocchi,
    robobot,
    manoCompleta,
    manoCuore,
    manoVita,
    manoTesta,
    manoFortuna,
    manoForma,
    starratings,
    lovematches,
    domandaRuneSINO,
    calcolatoreOroscopoEgiziano
}
