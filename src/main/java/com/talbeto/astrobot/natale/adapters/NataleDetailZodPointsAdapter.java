/*
 * Shows zodiac points as cards, one per list item. Each card has a sign icon and title, a strength
 * line, an optional intro, optional HTML body text and a native ad slot. Items arrive through
 * setData and are emptied by cleanData, and both calls trigger a full refresh that runs bind
 * again. Binding depends on the hosting activity: it must be a PageNatale for the sign lookup, and
 * its application must be a MyApplication for the ad call.
 */
package com.talbeto.astrobot.natale.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.natale.PageNatale;

import java.util.ArrayList;
import java.util.List;

public class NataleDetailZodPointsAdapter extends RecyclerView.Adapter<NataleDetailZodPointsAdapter.MyViewHolder>{
    /**
     * Starts as an empty list so getItemCount works before any data arrives. setData then stores
     * the caller's own list object here, not a copy of it.
     */
    private List<APINataleResponse.ZodiacPoint> data;
    private final Activity mainActivity;

    public NataleDetailZodPointsAdapter(Activity mainActivity) {
        this.data = new ArrayList<>();
        this.mainActivity = mainActivity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageMainIcon;
        public TextView textTitle;
        public TextView textScoring;
        public TextView textIntro;
        public TextView textText;
        public TemplateView template;

        public MyViewHolder(@NonNull View itemView){
            super(itemView);
            imageMainIcon = itemView.findViewById(R.id.imageView_cardelement_mainIcon);
            textTitle = itemView.findViewById(R.id.textView_cardelement_title);
            textScoring = itemView.findViewById(R.id.textView__cardelement_scoring);
            textIntro = itemView.findViewById(R.id.textView_cardelement_intro);
            textText = itemView.findViewById(R.id.textView_cardelement_text);
            template = itemView.findViewById(R.id.nativeTemplate_incard);
        }

        void bind(int position) {
            if (data.get(position) != null) {
                // decodeSign is called with -1 and the point's name. When it returns null, the
                // icon and title are not set on this pass.
                PageNatale.SignInfoPlanet planet= ((PageNatale)mainActivity).decodeSign(-1,data.get(position).name);
                if (planet!=null){
                    imageMainIcon.setImageDrawable(mainActivity.getResources().getDrawable(planet.drawId));
                    textTitle.setText(mainActivity.getString(R.string.pn_card_zodiacsign).concat(planet.translatedName));
                }

                // The label string is joined straight to the number, so any separator must be part
                // of the string resource. For example, a label "Strength: " with a strength of 7
                // shows "Strength: 7".
                textScoring.setText(mainActivity.getString(R.string.pn_card_strength).concat(String.valueOf(data.get(position).strength)));
                if(data.get(position).text!=null && data.get(position).text.intro!=null) {
                    // Both branches set visibility because holders are reused, and an intro made
                    // visible for an earlier item would otherwise stay shown. GONE also removes
                    // the space the intro would take.
                    textIntro.setVisibility(View.VISIBLE);
                    textIntro.setText(data.get(position).text.intro);
                } else
                    textIntro.setVisibility(View.GONE);
                if(data.get(position).text!=null && data.get(position).text.text!=null) {
                    // Carriage returns are removed before the body is parsed as HTML into styled
                    // text.
                    Spanned text = Html.fromHtml(data.get(position).text.text.replace("\r", ""));
                    textText.setVisibility(View.VISIBLE);
                    textText.setText(text);
                    // The ad slot is shown only on cards that have body text. The else branch
                    // hides the text and the ad together.
                    template.setVisibility(View.VISIBLE);
                    ((MyApplication)mainActivity.getApplication()).nativeGoogleAd_Show(this.template);
                }
                else {
                    textText.setVisibility(View.GONE);
                    template.setVisibility(View.GONE);
                }
            }
        }

    }

    public void setData(List<APINataleResponse.ZodiacPoint> data) {
        if (data!=null && !data.isEmpty()) {
            this.data = data;
        }
        // A null or empty list keeps the current items, but the view is still refreshed.
        notifyDataSetChanged();
    }

    public void cleanData(){
        // The list is cleared in place, so the list object last passed to setData is emptied as
        // well.
        if (this.data!=null)
            this.data.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public NataleDetailZodPointsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = inflater.inflate(R.layout.natale_card_genelement, parent, false);
        NataleDetailZodPointsAdapter.MyViewHolder vh = new NataleDetailZodPointsAdapter.MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    /**
     * @param position position to determine which item to render
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(NataleDetailZodPointsAdapter.MyViewHolder holder, int position) {
        //Setting card elements here!!!
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
