/*
 * Builds an AlertDialog with a title, a message and one positive button labelled with the
 * platform's OK string. Pressing the button dismisses the dialog. The dialog is not shown here, so
 * the caller must call show.
 */
package com.talbeto.astrobot.msg;

import android.app.AlertDialog;
import android.content.Context;

/** A message with one OK button that closes it. */
public class OkDialog {

    public static AlertDialog getMessaggioPulsanteOK(Context context, String titolo, String messaggio) {
        return new AlertDialog.Builder(context)
                .setTitle(titolo)
                .setMessage(messaggio)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
