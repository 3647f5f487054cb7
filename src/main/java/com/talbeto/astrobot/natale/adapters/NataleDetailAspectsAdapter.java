/*
 * Lists the aspects of a natal chart from APINataleResponse.Aspect entries, one card each. For
 * every card it resolves the two bodies through the hosting PageNatale's decodePlanet to get icons
 * and translated names. It then shows the aspect name and the angle as degrees, minutes and
 * seconds. An optional intro and an HTML body are shown only when present. Every third position
 * also asks the application to fill the card's native-ad template, and the other positions hide
 * it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.natale.PageNatale;

import java.util.ArrayList;
import java.util.List;

public class NataleDetailAspectsAdapter extends RecyclerView.Adapter<NataleDetailAspectsAdapter.MyViewHolder> {

    /***
     * SUPPORT VAR
     */

    // support
    private List<APINataleResponse.Aspect> data = new ArrayList<>();
    /**
     * Must be a PageNatale, because bind casts it to call decodePlanet.
     */
    private final Activity mainActivity;

    /***
     * LIFECYCLE
     */

    // constructor
    public NataleDetailAspectsAdapter(Activity context) {
        this.mainActivity = context;
    }

    // set data
    public void setData(List<APINataleResponse.Aspect> newData) {
        //update data source
        if (newData != null && !newData.isEmpty()) {
            // A null or empty list keeps the current rows but still redraws. The list is kept by
            // reference, so cleanData empties the caller's list.
            data = newData;
        }
        //notify interested parties of data change
        notifyDataSetChanged();
    }

    // clean data
    public void cleanData() {
        //update data source
        if(data != null) {
            data.clear();
        }
        //notify interested parties of data change
        notifyDataSetChanged();
    }

    /***
     * IMPLEMENTATION RECYCLEVIEW
     */

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.natale_card_conelement, parent, false);

        // set view
        MyViewHolder vh = new MyViewHolder(rowView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /***
     * VIEW HOLDER
     */

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textTitle;
        public TextView textAspect;
        public TextView textInto;
        public TextView textDegrees;
        public TextView textIntro;
        public TextView textText;

        public ImageView imageMainIcon;
        public ImageView imageIntoIcon;
        public TemplateView template;

        public MyViewHolder(View v) {
            super(v);
            // These ids must exist in natale_card_conelement, the layout inflated in
            // onCreateViewHolder.
            imageMainIcon = v.findViewById(R.id.imageView_cardconelement_mainIcon);
            imageIntoIcon = v.findViewById(R.id.imageView_cardconelement_signIco);
            textTitle = v.findViewById(R.id.textView_cardconelement_title);
            textAspect = v.findViewById(R.id.textView_cardconelement_aspect);
            textInto = v.findViewById(R.id.textView_cardconelement_sign);
            textDegrees = v.findViewById(R.id.textView_cardconelement_degrees);
            textIntro = v.findViewById(R.id.textView_cardconelement_intro);
            textText = v.findViewById(R.id.textView_cardconelement_text);
            template = v.findViewById(R.id.nativeTemplate_incard);
        }

        void bind(final int position){

            // A null entry skips all text and icons, but the ad logic below still runs for that
            // position.
            if(data.get(position) != null) {
                // When the id matches no row, the main icon and the title are left as they were.
                PageNatale.PlanetInfoPlanet planetInfo = ((PageNatale) mainActivity).decodePlanet(data.get(position).planet1);
                if(planetInfo != null) {
                    //set icon
                    imageMainIcon.setImageDrawable(mainActivity.getResources().getDrawable(planetInfo.drawId));
                }

                // The second body goes through the planet table too, so house ids 15–26 also
                // resolve here.
                PageNatale.PlanetInfoPlanet signInfo = ((PageNatale) mainActivity).decodePlanet(data.get(position).planet2);
                if(signInfo != null) {
                    //set icon
                    imageIntoIcon.setImageDrawable(mainActivity.getResources().getDrawable(signInfo.drawId));
                }

                //set texts
                if(planetInfo != null) {
                    // A localized prefix is joined directly to the translated name.
                    textTitle.setText(mainActivity.getString(R.string.pn_card_planet).concat(planetInfo.translatedName));
                }
                if(signInfo != null) {
                    textInto.setText(mainActivity.getString(R.string.pn_card_in).concat(signInfo.translatedName));
                }
                textAspect.setText(data.get(position).aspectName);
                // For example, degrees 12, minutes 5 and seconds 30 display as "12° 5' 30''".
                textDegrees.setText(String.valueOf(data.get(position).degrees).concat("° ").concat(String.valueOf(data.get(position).minutes).concat("' ")).concat(String.valueOf(data.get(position).seconds)).concat("''"));
                // The intro is hidden when either the text block or its intro is null.
                if(data.get(position).text != null && data.get(position).text.intro != null) {
                    textIntro.setText(data.get(position).text.intro);
                    textIntro.setVisibility(View.VISIBLE);
                } else {
                    textIntro.setVisibility(View.GONE);
                }
                if(data.get(position).text != null && data.get(position).text.text != null) {

                    // remove carriage returns
                    String contentText = data.get(position).text.text.replace("\r", "");

                    // set html
                    Spanned result = Html.fromHtml(contentText);
                    textText.setText(result);
                    textText.setVisibility(View.VISIBLE);
                } else {
                    textText.setVisibility(View.GONE);
                }
            }

            //native ad
            if(position%3 == 0) {
                ((MyApplication) (mainActivity != null ? mainActivity.getApplication() : null)).nativeGoogleAd_Show(template);
            } else {
                // Positions 0, 3, 6 and so on get a native ad through the application, while every
                // other position hides the template.
                template.setVisibility(View.GONE);
            }
        }
    }
}
