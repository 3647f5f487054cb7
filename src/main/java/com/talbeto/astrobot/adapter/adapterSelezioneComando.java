/*
 * Fills each row of the commands list with the command's title, description, image and XP cost.
 * Rows are reused when the list passes one in.
 */
package com.talbeto.astrobot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.selezioneComando;

import java.util.ArrayList;

/** A row of a module's commands: image, name, description and XP cost. */
public class adapterSelezioneComando extends ArrayAdapter<selezioneComando> {

    public adapterSelezioneComando(Context context, int resource, ArrayList<selezioneComando> comandi) {
        super(context, resource, comandi);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused, so each field below must be set every time.
        View riga = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.adapter_selezione, parent, false);
        selezioneComando comando = getItem(position);
        ((TextView) riga.findViewById(R.id.lblTitolo)).setText(comando.titolo);
        ((TextView) riga.findViewById(R.id.lblDescrizione)).setText(comando.descrizione);
        TextView lblXP = riga.findViewById(R.id.lblXP);
        // The XP label shows only for a positive cost and is hidden at 0 or below; its text is
        // still set, ready for reuse.
        lblXP.setVisibility(comando.requisitoXP > 0 ? View.VISIBLE : View.GONE);
        lblXP.setText("XP " + comando.requisitoXP);
        ((ImageView) riga.findViewById(R.id.imgSelezione)).setImageResource(
                Utility.getDrawableDaChiaveRisorsaFile(comando.url_immagine, getContext()));
        return riga;
    }
}
