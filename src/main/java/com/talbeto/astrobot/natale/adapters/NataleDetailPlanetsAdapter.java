/*
 * Feeds a RecyclerView with one card per planet from a natal response. Each card shows the
 * planet's name and icon, a position block with degrees and the sign's icon, a second block of
 * house text, and whether the planet is retrograde. During bind, the host PageNatale decodes
 * planet ids and sign ids into translated names and drawables, and the application object fills a
 * native ad on every third row. setData and cleanData replace or empty the list that the inner
 * holder reads directly.
 */
package com.talbeto.astrobot.natale.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.natale.PageNatale;

import java.util.ArrayList;
import java.util.List;

public class NataleDetailPlanetsAdapter extends RecyclerView.Adapter<NataleDetailPlanetsAdapter.MyViewHolder> {
    /**
     * Never null: it starts empty and is only replaced by a non-null, non-empty list shared with
     * the caller.
     */
    private List<APINataleResponse.Planet> data;
    /**
     * Must be a PageNatale with a MyApplication, because bind casts both and fails with
     * ClassCastException otherwise.
     */
    private final Activity mainActivity;

    public NataleDetailPlanetsAdapter(Activity activity) {
        super();
        data = new ArrayList<>();
        mainActivity = activity;
    }

    public void setData(List<APINataleResponse.Planet> list) {
        // A null or empty list leaves the current rows in place, but a redraw is still requested.
        if (list != null && !list.isEmpty()) {
            data = list;
        }
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Clears in place, which also empties the list given to setData.
        if (data != null) data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.natale_card_planet, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardMySelf;
        //Planet Details section
        public ImageView imageMainIcon;
        public TextView textName;
        public TextView textRetrograde;
        //Accent 1
        public TextView textIdAccent1;
        public TextView textDegreesAccent1;
        public TextView textTextAccent1;
        public ImageView imageMainIco1Accent1;
        public ImageView imageMainIco2Accent1;
        //Accent 2
        public TextView textIdAccent2;
        public TextView textDegreesAccent2;
        public TextView textTextAccent2;
        public ImageView imageMainIco1Accent2;
        public ImageView imageMainIco2Accent2;

        public TemplateView template;

        /**
         * Each view is looked up once per holder so bind only sets values; an id missing from
         * natale_card_planet would leave its field null.
         */
        public MyViewHolder(View view) {
            super(view);
            cardMySelf = view.findViewById(R.id.cardView_cardlocations);
            imageMainIcon = view.findViewById(R.id.imageView_carddetail_mainimage);
            textName = view.findViewById(R.id.textView_carddetail_name);
            textRetrograde = view.findViewById(R.id.textView_carddetail_retrograde);
            textIdAccent1 = view.findViewById(R.id.textView_carddetail_acc1);
            textDegreesAccent1 = view.findViewById(R.id.textView_carddetail_degrees_acc1);
            textTextAccent1 = view.findViewById(R.id.textView_carddetail_text_acc1);
            imageMainIco1Accent1 = view.findViewById(R.id.imageView_carddetail_ico1_acc1);
            imageMainIco2Accent1 = view.findViewById(R.id.imageView_carddetail_ico2_acc1);
            textIdAccent2 = view.findViewById(R.id.textView_carddetail_acc2);
            textDegreesAccent2 = view.findViewById(R.id.textView_carddetail_degrees_acc2);
            textTextAccent2 = view.findViewById(R.id.textView_carddetail_text_acc2);
            imageMainIco1Accent2 = view.findViewById(R.id.imageView_carddetail_ico1_acc2);
            imageMainIco2Accent2 = view.findViewById(R.id.imageView_carddetail_ico2_acc2);
            template = view.findViewById(R.id.nativeTemplate_incard);
        }

        void bind( int position) {
            // Only non-null items are bound; a null entry leaves the whole recycled card, ad
            // included, as it was.
            if (data.get(position) != null) {
                //nome del pianeta
                textName.setText(mainActivity.getString(R.string.pn_cardplanet_name).concat(data.get(position).planetName));
                //testo della posizione del pianeta
                if (data.get(position).text != null && data.get(position).text.intro != null) {
                    // Accent 1 holds the planet's position reading: the intro goes to the id view
                    // and the HTML body, with carriage returns dropped, to the text view, while
                    // missing parts become empty strings.
                    textIdAccent1.setText(data.get(position).text.intro);
                } else {
                    textIdAccent1.setText("");
                }
                if (data.get(position).text != null && data.get(position).text.text != null) {
                    Spanned spanned = Html.fromHtml(data.get(position).text.text.replace("\r",""));
                    textTextAccent1.setText(spanned);
                } else {
                    textTextAccent1.setText("");
                }
                // Same format as the position text elsewhere, e.g. degrees 3, minutes 47, seconds
                // 2 give "3° 47' 2''".
                textDegreesAccent1.setText(
                        String.valueOf(data.get(position).degrees)
                                .concat("\u00b0 ")
                                .concat(String.valueOf(data.get(position).minutes)
                                        .concat("' "))
                                .concat(String.valueOf(data.get(position).seconds))
                                .concat("''"));
                //ico del segno
                PageNatale.SignInfoPlanet sign = ((PageNatale) mainActivity).decodeSign(data.get(position).signId,null);
                // The sign is looked up by id with a null name; only the second icon of accent 1
                // is set, and a null result leaves it as recycled.
                if (sign != null)
                    imageMainIco2Accent1.setImageDrawable(mainActivity.getResources().getDrawable(sign.drawId));
                //info pianeta
                PageNatale.PlanetInfoPlanet planetInfo;
                // A known planet id overrides the raw name set above with the translated one and
                // also sets the main icon; otherwise the icon stays as recycled.
                planetInfo = ((PageNatale) mainActivity).decodePlanet(data.get(position).planetId);
                if (planetInfo != null){
                    textName.setText(mainActivity.getString(R.string.pn_cardplanet_name).concat(planetInfo.translatedName));
                    imageMainIcon.setImageDrawable(mainActivity.getResources().getDrawable(planetInfo.drawId));
                }
                //testo generico della casa
                if(data.get(position).housetext != null && data.get(position).housetext.intro != null){
                    textIdAccent2.setText(data.get(position).housetext.intro);
                } else {
                    textIdAccent2.setText("");
                }
                if (data.get(position).housetext != null && data.get(position).housetext.text != null) {
                    Spanned spanned = Html.fromHtml(data.get(position).housetext.text.replace("\r",""));
                    textTextAccent2.setText(spanned);
                } else {
                    textTextAccent2.setText("");
                }
                // Rows 0, 3, 6 and so on show an ad and the others hide the template, so every
                // bind resets this recycled state.
                if (position % 3 == 0) {
                    ((MyApplication)mainActivity.getApplication()).nativeGoogleAd_Show(template);
                } else {
                    template.setVisibility(View.GONE);
                }

                // The flag picks one of two strings, so the retrograde view is set on every
                // non-null bind.
                if (data.get(position).retrograde) {
                    textRetrograde.setText(mainActivity.getString(R.string.pn_retrograde_yes));
                } else {
                    textRetrograde.setText(mainActivity.getString(R.string.pn_retrograde_no));
                }

                // the click does nothing
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

}
