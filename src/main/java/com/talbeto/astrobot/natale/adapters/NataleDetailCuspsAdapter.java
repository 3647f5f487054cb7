/*
 * Feeds a RecyclerView with one card per house cusp from a natal response, using the shared
 * con-element card layout. The host Activity fills the list with setData and empties it with
 * cleanData. During each bind, the holder casts that Activity to PageNatale to turn sign names and
 * house ids into translated names and icons. The holder is an inner class, so it reads the
 * adapter's current list directly, and every third row also shows a native ad through the
 * application object.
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
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.natale.PageNatale;

import java.util.ArrayList;
import java.util.List;

public class NataleDetailCuspsAdapter extends RecyclerView.Adapter<NataleDetailCuspsAdapter.MyViewHolder> {

    /**
     * Starts as an empty list and is only replaced by a non-null list, so getItemCount never sees
     * null; after setData it is the same list object the caller passed in.
     */
    private List<APINataleResponse.Housecusp> data;
    /**
     * Must be a PageNatale whose application is a MyApplication, because bind casts both; any
     * other Activity fails with ClassCastException on the first bind.
     */
    private final Activity mainActivity;

    public NataleDetailCuspsAdapter(Activity activity) {
        super();
        data = new ArrayList<>();
        mainActivity = activity;
    }

    public void setData(List<APINataleResponse.Housecusp> list) {
        // A null or empty list keeps the rows already shown, yet the view is still told to redraw.
        if (list != null && !list.isEmpty()) {
            data = list;
        }
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Clears the stored list in place, which also empties the list the caller handed to
        // setData.
        if (data != null) data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.natale_card_conelement, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageMainIcon;
        public ImageView imageIntoIcon;
        public TextView textTitle;
        public TextView textAspect; //nascondere per le cusp
        public TextView textInto;
        public TextView textDegrees;
        public TextView textIntro;
        public TextView textText;
        public TemplateView template;

        public MyViewHolder(View view) {
            super(view);
            imageMainIcon = view.findViewById(R.id.imageView_cardconelement_mainIcon);
            imageIntoIcon = view.findViewById(R.id.imageView_cardconelement_signIco);
            textTitle = view.findViewById(R.id.textView_cardconelement_title);
            textAspect = view.findViewById(R.id.textView_cardconelement_aspect);
            textInto = view.findViewById(R.id.textView_cardconelement_sign);
            textDegrees = view.findViewById(R.id.textView_cardconelement_degrees);
            textIntro = view.findViewById(R.id.textView_cardconelement_intro);
            textText = view.findViewById(R.id.textView_cardconelement_text);
            template = view.findViewById(R.id.nativeTemplate_incard);
        }

        void bind(int position) {
            if (data.get(position) != null) {

                //info del segno
                PageNatale.SignInfoPlanet signInfo = ((PageNatale) mainActivity).decodeSign(-1,data.get(position).signName);
                if (signInfo != null) {
                    imageIntoIcon.setImageDrawable(mainActivity.getResources().getDrawable(signInfo.drawId));
                    textInto.setText( mainActivity.getString(R.string.pn_card_in).concat(signInfo.translatedName));
                }
                //titolo
                textTitle.setText( mainActivity.getString(R.string.pn_card_house).concat(data.get(position).houseName));

                //info sulla casa
                PageNatale.PlanetInfoPlanet housesInfo = ((PageNatale) mainActivity).decodePlanet(data.get(position).houseId);
                // A known house id replaces that title with the translated name.
                if (housesInfo != null)
                    textTitle.setText(  mainActivity.getString(R.string.pn_card_house).concat(housesInfo.translatedName));



                // Cusps have no aspect, so this view is hidden on every bind.
                textAspect.setVisibility(View.GONE);
                // Builds the position text, e.g. degrees 12, minutes 5, seconds 30 give "12° 5'
                // 30''".
                textDegrees.setText(
                                String.valueOf(data.get(position).degrees)
                                .concat("\u00b0 ")
                                .concat(String.valueOf(data.get(position).minutes)
                                .concat("' "))
                                .concat(String.valueOf(data.get(position).seconds))
                                .concat("''"));
                if (data.get(position).text != null && data.get(position).text.intro != null) {
                    textIntro.setText(data.get(position).text.intro);
                    textIntro.setVisibility(View.VISIBLE);
                } else {
                    textIntro.setVisibility(View.GONE);
                }
                if (data.get(position).text != null && data.get(position).text.text != null) {
                    // Carriage returns are dropped before the text is parsed as HTML.
                    Spanned spanned = Html.fromHtml(data.get(position).text.text.replace("\r",""));
                    textText.setText(spanned);
                    textText.setVisibility(View.VISIBLE);
                } else {
                    textText.setVisibility(View.GONE);
                }

            }

            // Runs even for a null item: rows 0, 3, 6 and so on show an ad and the rest hide the
            // template, and since holders are recycled every bind must set this state.
            if (position % 3 == 0) {
                ((MyApplication)mainActivity.getApplication()).nativeGoogleAd_Show(template);
            } else {
                template.setVisibility(View.GONE);
            }

        }
    }
}
