/*
 * Feeds a RecyclerView with one card per element of a natal response, showing its icon, translated
 * name, score and texts. Data arrives through setData and is emptied with cleanData. Each bind
 * asks the host PageNatale to decode the element name into an icon and a translated name. Every
 * other non-null row also shows a native ad through the application object.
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

public class NataleDetailElementsAdapter extends RecyclerView.Adapter<NataleDetailElementsAdapter.MyViewHolder> {

    /**
     * Never null: it starts empty and setData only assigns a non-null, non-empty list, which is
     * then shared with the caller.
     */
    private List<APINataleResponse.Element> data;
    /**
     * Must be a PageNatale with a MyApplication, because bind casts both.
     */
    private final Activity mainActivity;

    public NataleDetailElementsAdapter(Activity activity) {
        super();
        data = new ArrayList<>();
        mainActivity = activity;
    }

    public void setData(List<APINataleResponse.Element> list) {
        // A null or empty list keeps the current rows; the redraw still happens.
        if (list != null && !list.isEmpty()) {
            data = list;
        }
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Clears in place, so the caller's list passed to setData is emptied too.
        if (data != null) data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.natale_card_genelement, parent, false);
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

        public ImageView imageMainIcon;
        public TextView textTitle;
        public TextView textScoring;
        public TextView textIntro;
        public TextView textText;
        public TemplateView template;

        public MyViewHolder(View view) {
            super(view);
            imageMainIcon = view.findViewById(R.id.imageView_cardelement_mainIcon);
            textTitle = view.findViewById(R.id.textView_cardelement_title);
            textScoring = view.findViewById(R.id.textView__cardelement_scoring);
            textIntro = view.findViewById(R.id.textView_cardelement_intro);
            textText = view.findViewById(R.id.textView_cardelement_text);
            template = view.findViewById(R.id.nativeTemplate_incard);
        }

        void bind(int position) {
            if (data.get(position) != null) {
                //info dell'elemento
                PageNatale.ElementInfo elementI = ((PageNatale) mainActivity).decodeElement(data.get(position).name);
                if (elementI != null) {
                    imageMainIcon.setImageDrawable(mainActivity.getResources().getDrawable(elementI.drawId));
                    //titolo
                    textTitle.setText(mainActivity.getString(R.string.pn_card_element).concat(elementI.translatedName));
                }
                //punti
                textScoring.setText(mainActivity.getString(R.string.pn_card_scoring).concat(String.valueOf(data.get(position).points)));
                //testi
                if (data.get(position).text != null && data.get(position).text.intro != null)
                    textIntro.setText(data.get(position).text.intro);
                else
                    textIntro.setText("");
                if (data.get(position).text != null && data.get(position).text.text != null) {
                    // Carriage returns are removed before HTML parsing.
                    Spanned spanned = Html.fromHtml(data.get(position).text.text.replace("\r",""));
                    textText.setText(spanned);
                } else {
                    textText.setText("");
                }
                // Inside the null check: rows 0, 2, 4 show an ad and odd rows hide the template,
                // while a null item leaves the template as last bound.
                if (position % 2 == 0) {
                    ((MyApplication)mainActivity.getApplication()).nativeGoogleAd_Show(template);
                } else {
                    template.setVisibility(View.GONE);
                }
            }
        }
    }
}
