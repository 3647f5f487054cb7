/*
 * Shows saved natal profiles as cards, each with the name and birth date, a portrait and three
 * summary lines. The summary lines come from the profile's stored chart, a JSON string that is
 * parsed with Gson on each bind. Sign names in the chart are translated through the hosting
 * PageNatale's decodeSign. Portraits are raw resources that the constructor resolves by name once,
 * and each profile picks one by index. Tapping a card passes the profile's id to the listener.
 */
package com.talbeto.astrobot.natale.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.natale.PageNatale;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NataleProfileAdapter extends RecyclerView.Adapter<NataleProfileAdapter.MyViewHolder>{
    private List<EntityNataleProfiles> data;
    private final Activity mainActivity;
    private final OnCardClickListener listener;
    /**
     * Holds 81 raw resource ids, where slot i is the resource named profilo_i. getIdentifier gives
     * 0 for a name it cannot find.
     */
    private int[] profilesPictures = new int[81];

    public NataleProfileAdapter(Activity mainActivity,OnCardClickListener listener) {
        this.data = new ArrayList<>();
        this.mainActivity = mainActivity;
        this.listener = listener;
        // The ids are resolved once here rather than on each bind, since getIdentifier looks
        // resources up by name.
        for (int i= 0; i<profilesPictures.length;i++){
            profilesPictures[i] = mainActivity.getResources().getIdentifier("profilo_".concat(String.valueOf(i)), "raw", mainActivity.getPackageName());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cardMySelf;
        public ImageView imageMainIcon;
        public TextView textName;
        public TextView textLine1;
        public TextView textLine2;
        public TextView textLine3;

        public MyViewHolder(@NonNull View itemView){
            super(itemView);
            cardMySelf = itemView.findViewById(R.id.const_cardprofile);
            imageMainIcon = itemView.findViewById(R.id.imageView_cardprofile_mainIcon);
            textName = itemView.findViewById(R.id.textView_cardprofile_name);
            textLine1 = itemView.findViewById(R.id.textView__cardprofile_line1);
            textLine2 = itemView.findViewById(R.id.textView__cardprofile_line2);
            textLine3 = itemView.findViewById(R.id.textView__cardprofile_line3);
        }

        void bind(int position) {
            if (data.get(position) != null) {
                // Shows the name followed by the birth date in parentheses. Both getters must
                // return non-null, because concat on null fails.
                textName.setText(data.get(position).getName().concat(" (").concat(data.get(position).getBirthdate()).concat(")"));
                String natale = data.get(position).getNatale();

                // All four values start as the same placeholder string. They are replaced only
                // when the profile has a non-empty chart and isValid returns true.
                String sign = mainActivity.getString(R.string.pn_profile_calculate);
                String sign2 = mainActivity.getString(R.string.pn_profile_calculate);
                String casas = mainActivity.getString(R.string.pn_profile_calculate);
                String casaa = mainActivity.getString(R.string.pn_profile_calculate);

                if (natale !=null  && !natale.isEmpty() && data.get(position).isValid()) {
                    // The chart is parsed on every bind. It must hold at least two planets and ten
                    // house cusps, since the code reads planets 0 and 1 and cusps 0 and 9.
                    APINataleResponse myresponse = new Gson().fromJson(natale, APINataleResponse.class);
                    // Each lookup falls back to the untranslated sign name when decodeSign returns
                    // null.
                    PageNatale.SignInfoPlanet signo = ((PageNatale)mainActivity).decodeSign(-1, myresponse.planets.get(0).signName);
                    if (signo!=null)
                        sign =  signo.translatedName;
                    else
                        sign =  myresponse.planets.get(0).signName;
                    signo = ((PageNatale)mainActivity).decodeSign(-1, myresponse.planets.get(1).signName);
                    if (signo!=null)
                        sign2 =  signo.translatedName;
                    else{
                        sign2 =  myresponse.planets.get(1).signName;
                    }

                    signo = ((PageNatale)mainActivity).decodeSign(-1, myresponse.housecusps.get(0).signName);
                    if (signo!=null){
                        casas =  signo.translatedName;
                    }
                    else{
                        casas =  myresponse.housecusps.get(0).signName;
                    }
                    signo = ((PageNatale)mainActivity).decodeSign(-1, myresponse.housecusps.get(9).signName);
                    if (signo!=null)
                        casaa =  signo.translatedName;
                    else{
                        casaa =  myresponse.housecusps.get(9).signName;
                    }
                }

                // Labels are upper-cased with Locale.ROOT so the result does not change with the
                // device language. A space is then added before the sign, giving for example
                // "LABEL Leo".
                textLine1.setText(mainActivity.getString(R.string.pn_profile_line1).toUpperCase(Locale.ROOT).concat(" ").concat(sign));
                textLine2.setText(mainActivity.getString(R.string.pn_profile_line2_1).toUpperCase(Locale.ROOT).concat(" ").concat(casas).concat(", ")
                        .concat(mainActivity.getString(R.string.pn_profile_line2_2).toUpperCase(Locale.ROOT).concat(" ").concat(casaa)));
                textLine3.setText(mainActivity.getString(R.string.pn_profile_line3).toUpperCase(Locale.ROOT).concat(" ").concat(sign2));

                // getPicture must return a value from 0 to 80 to index profilesPictures.
                // Try-with-resources closes the stream. The only checked IOException here comes
                // from closing it, and it is ignored after the bitmap has already been set.
                try (InputStream is = mainActivity.getResources().openRawResource(profilesPictures[data.get(position).getPicture()])) {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    imageMainIcon.setImageBitmap(bmp);
                } catch (IOException ignored) {
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            // The listener receives the profile's id, not its list position.
                            listener.onCard_cardclick(data.get(position).getId());
                        }
                    }
                });
            }
        }
    }

    public void setData(List<EntityNataleProfiles> data) {
        // An empty list is accepted and replaces the current items, so the cards disappear. Only
        // null is ignored.
        if (data!=null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void cleanData(){
        // The list is cleared in place, so the list object last passed to setData is emptied too.
        if (this.data!=null)
            this.data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NataleProfileAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.natale_card_profile, parent, false);
        NataleProfileAdapter.MyViewHolder vh = new NataleProfileAdapter.MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    /**
     * @param position position to determine which item to render
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(NataleProfileAdapter.MyViewHolder holder, int position) {
        //Setting card elements here!!!
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Called with the value of getId for the tapped profile.
     */
    public interface OnCardClickListener {
        void onCard_cardclick(int id);
    }
}
