/*
 * Shows the presentation that MyApplication.slideP holds when the page is created, such as the
 * tutorial MainActivity sets before starting it. The position is a section index and a slide
 * index. sposta moves it across section boundaries and leaves it unchanged past either end. mostra
 * draws the texts, a 1-based footer and the section's image.
 */
package com.talbeto.astrobot;

import android.os.Bundle;
import android.view.View;

import com.talbeto.astrobot.databinding.ActivityPagePresentazioneNovoceBinding;
import com.talbeto.astrobot.model.droid.Immagine;
import com.talbeto.astrobot.model.droid.Presentazione;
import com.talbeto.astrobot.model.droid.Utility;

/** The slides of MyApplication.slideP without voice, turned by hand with next and back. */
public class PagePresentazioneNoVoce extends CulturaAppCompatActivity {

    private ActivityPagePresentazioneNovoceBinding binding;
    private Presentazione presentazione;
    /**
     * Starts at the first slide of the first section.
     */
    private int sezione = 0;
    private int slide = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPagePresentazioneNovoceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presentazione = MyApplication.slideP;
        binding.bttnAvanti.setOnClickListener(v -> sposta(1));
        binding.bttnIndietro.setOnClickListener(v -> sposta(-1));
        mostra();
    }

    // moves one slide on or back, across sections, stopping at the first and the last
    private void sposta(int verso) {
        // Example: section 0 has 3 slides and the position is slide 2, moving +1. k becomes 3,
        // which is out of range, so s moves to 1 with k 0. If section 1 is empty, k 0 is still out
        // of range and s moves to 2. Once s leaves the list, the position stays as it was.
        int s = sezione, k = slide + verso;
        while (s >= 0 && s < presentazione.sezioni.size() && (k < 0 || k >= presentazione.sezioni.get(s).listaSlide.size())) {
            s += verso;
            if (s >= 0 && s < presentazione.sezioni.size()) k = verso > 0 ? 0 : presentazione.sezioni.get(s).listaSlide.size() - 1;
        }
        if (s < 0 || s >= presentazione.sezioni.size()) return;
        sezione = s;
        slide = k;
        mostra();
    }

    private void mostra() {
        // An empty presentation or an empty current section shows nothing.
        if (presentazione.sezioni.isEmpty() || presentazione.sezioni.get(sezione).listaSlide.isEmpty()) return;
        binding.txtTitolo.setText(presentazione.sezioni.get(sezione).titoloSezione);
        binding.txtTitoloSlide.setText(presentazione.sezioni.get(sezione).listaSlide.get(slide).titoloSlide);
        binding.txtSottotitolo.setText(presentazione.sezioni.get(sezione).listaSlide.get(slide).sottoTitoloSlide);
        binding.txtTesto.setText(presentazione.sezioni.get(sezione).listaSlide.get(slide).testo);
        // The footer is 1-based; for example, section 0 at slide 2 shows "1.3".
        binding.txtPiePagina.setText((sezione + 1) + "." + (slide + 1));
        int immagine = 0;
        for (Immagine i : presentazione.immaginiPresentazione) {
            // An image belongs to a section when its Utilizzabile equals the section index as
            // text. The last match wins, its ".jpg" is stripped to get the resource key, and a
            // result of 0 hides the image.
            if (String.valueOf(sezione).equals(i.Utilizzabile) && i.url != null)
                immagine = Utility.getDrawableDaChiaveRisorsaFile(i.url.replace(".jpg", ""), this);
        }
        binding.img.setVisibility(immagine == 0 ? View.GONE : View.VISIBLE);
        if (immagine != 0) binding.img.setImageResource(immagine);
    }
}
