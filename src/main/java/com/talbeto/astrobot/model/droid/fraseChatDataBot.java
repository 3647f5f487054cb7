package com.talbeto.astrobot.model.droid;

/**
 * A single chat line. The boolean flags start false; id and text start null.
 */
public class fraseChatDataBot {
    public String idFrase;
    public String testoFrase;

    //Parametro di identificazione se la frase utente è aperta ad una conversazione
    public boolean isFraseUtentePerConversazione;
    //Parametro di identificazione se la frase utente non prevede risposta
    public boolean isFraseUtenteNoRisposta;
    //Parametro di identificazione se la frase rappresenta la risposta di dialogo
    public boolean isRispostaDaDialogo;
    //indica che si è in attesa della risposta di GPT
    public boolean attendiRispostaGPT = false;
}
