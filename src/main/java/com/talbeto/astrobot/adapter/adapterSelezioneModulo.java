/*
 * Fills each row of the module list with the module's title, short description and small image, on
 * the same row layout as the commands.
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
import com.talbeto.astrobot.model.droid.selezioneModulo;

import java.util.ArrayList;

/** A row of the catalogue's modules: image, name and short description. */
public class adapterSelezioneModulo extends ArrayAdapter<selezioneModulo> {

    public adapterSelezioneModulo(Context context, int resource, ArrayList<selezioneModulo> moduli) {
        super(context, resource, moduli);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused, so each field below must be set every time.
        View riga = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.adapter_selezione, parent, false);
        selezioneModulo modulo = getItem(position);
        ((TextView) riga.findViewById(R.id.lblTitolo)).setText(modulo.titolo);
        ((TextView) riga.findViewById(R.id.lblDescrizione)).setText(modulo.descrizioneBreve);
        ((TextView) riga.findViewById(R.id.lblXP)).setVisibility(View.GONE);
        ((ImageView) riga.findViewById(R.id.imgSelezione)).setImageResource(
                Utility.getDrawableDaChiaveRisorsaFile(modulo.url_immagine_piccola, getContext()));
        return riga;
    }
}
