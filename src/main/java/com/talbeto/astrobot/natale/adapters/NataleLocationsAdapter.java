/*
 * Lists place results as checkable cards and keeps at most one card checked, tracked by the index
 * checkedPosition. Loading a non-empty list through setData checks the first card and reports it
 * to the listener at once, so the caller starts with a selection. After that, a tap moves the
 * check and reports the tapped place. bind redraws each card's check state from checkedPosition,
 * and a tap refreshes the previously checked card so its check is cleared.
 */
package com.talbeto.astrobot.natale.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.model.astroAPI.APIPlacesResponse;

import java.util.ArrayList;
import java.util.List;

public class NataleLocationsAdapter  extends RecyclerView.Adapter<NataleLocationsAdapter.MyViewHolder>{
    private List<APIPlacesResponse.Response> data;
    /**
     * -1 means no card is checked; any other value is an adapter position.
     */
    private int checkedPosition = -1;
    private final Activity mainActivity;
    private final OnCardClickListener listener;

    public NataleLocationsAdapter(Activity mainActivity,OnCardClickListener listener) {
        this.data = new ArrayList<>();
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardMySelf;
        public TextView textName;
        public TextView textId;
        public TextView textTimezone;

        public MyViewHolder(@NonNull View itemView){
            super(itemView);
            cardMySelf = itemView.findViewById(R.id.cardView_cardlocations);
            textName = itemView.findViewById(R.id.textView_cardlocations_name);
            textId = itemView.findViewById(R.id.textView_cardlocations_id);
            textTimezone = itemView.findViewById(R.id.textView_cardlocations_timezone);
        }

        void bind(int position) {
            if (data.get(position) != null) {

                // Every branch sets the checked state explicitly, because a reused card could
                // otherwise keep the check of the item it showed before.
                if(checkedPosition == -1){
                    cardMySelf.setChecked(false);
                }
                else{
                    if (checkedPosition == getAdapterPosition()){
                        cardMySelf.setChecked(true);
                    }
                    else{
                        cardMySelf.setChecked(false);
                    }
                }
                if (data.get(position).getName() != null) {
                    if (data.get(position).getCountry_code() != null) {
                        // Coordinates are appended only when a country code is present. For
                        // example, the name "Paris" with latitude 48.85 and longitude 2.35 becomes
                        // "Paris (Lat: 48.85 Long: 2.35)". Without a country code only the name is
                        // shown.
                        textName.setText(data.get(position).getName().concat(" (")
                                .concat("Lat: "+ data.get(position).getLatitude() + " Long: "+ data.get(position).getLongitude()).concat(")"));
                    } else {
                        textName.setText(data.get(position).getName());
                    }
                }
                // The id and timezone lines are written only when their values are present;
                // otherwise the TextView keeps whatever text it already had.
                if (data.get(position).getId() != null)
                    textId.setText("id: ".concat(String.valueOf(data.get(position).getId())));
                if (data.get(position).getTimezone() != null)
                    textTimezone.setText("Timezone: ".concat(data.get(position).getTimezone()));
                // A new click listener is installed on each bind, replacing the one set for the
                // holder's earlier item.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the card that is already checked only sets the check again and
                        // does not call the listener. For any other card, the old position is
                        // redrawn before checkedPosition moves to the tapped card, so the old card
                        // loses its check.
                        cardMySelf.setChecked(true);
                        if (checkedPosition != getAdapterPosition()) {
                            notifyItemChanged(checkedPosition);
                            checkedPosition = getAdapterPosition();
                            if (listener != null && data.get(position) != null) {
                                listener.onCard_cardclick(data.get(position));
                            }
                        }
                    }
                });
            }
        }
    }

    public void setData(List<APIPlacesResponse.Response> data) {
        // A null or empty list keeps the current items and selection. A non-empty list resets the
        // selection to index 0 and fires the listener for that item before the refresh.
        if (data!=null && !data.isEmpty()) {
            this.data = data;
            if (this.data.size()>=1){
                checkedPosition = 0;
                if (listener != null && data.get(0) != null) {
                    listener.onCard_cardclick(data.get(0));
                }
            }
        }
        notifyDataSetChanged();
    }


    public void cleanData(){
        // The list is cleared in place, which also empties the caller's list from setData.
        // checkedPosition is left unchanged.
        if (this.data!=null)
            this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * This does not notify the listener. The full refresh makes every card read checkedPosition
     * again in bind.
     */
    public void setCheckedPosition(int position){
        this.checkedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NataleLocationsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.natale_card_locations, parent, false);
        NataleLocationsAdapter.MyViewHolder vh = new NataleLocationsAdapter.MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    /**
     * @param position position to determine which item to render
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(NataleLocationsAdapter.MyViewHolder holder, int position) {
        //Setting card elements here!!!
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Receives the chosen place both for taps and for the automatic first selection made in
     * setData.
     */
    public interface OnCardClickListener {
        void onCard_cardclick(APIPlacesResponse.Response data);
    }
}
