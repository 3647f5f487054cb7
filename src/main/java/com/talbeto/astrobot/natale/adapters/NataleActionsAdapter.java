/*
 * Feeds a RecyclerView with the natal home menu, one card per ActionItems holding a title, a
 * description and an icon. Binding fills the card and installs a click handler that uses the
 * item's id to pick a destination through the NavController of the caller fragment. Id 1 first
 * asks the application to show an interstitial ad and navigates once the ad closes or fails. Ids
 * 2–5 go straight to the detail screen, and id 6 closes the activity. setData and cleanData swap
 * or empty the backing list and then redraw every row.
 */
package com.talbeto.astrobot.natale.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talbeto.astrobot.AMob;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NataleActionsAdapter extends RecyclerView.Adapter<NataleActionsAdapter.MyViewHolder> {

    /***
     * SUPPORT VAR
     */

    // support
    private List<ActionItems> data = new ArrayList<>();
    /**
     * The activity is used to load icon drawables, reach the application for ads, and finish the
     * screen.
     */
    private final Activity mainActivity;
    /**
     * This fragment supplies the NavController, so the action ids used below must be defined for
     * its destination.
     */
    private final Fragment callerFragment;

    /***
     * LIFECYCLE
     */

    // constructor
    public NataleActionsAdapter(Activity context, Fragment sourceFragment) {
        this.mainActivity = context;
        this.callerFragment = sourceFragment;
    }

    // set data
    public void setData(List<ActionItems> newData) {
        //update data source
        if (newData != null && !newData.isEmpty()) {
            // A null or empty list keeps the current rows but still triggers a redraw. The list is
            // kept by reference, not copied, so cleanData later empties the caller's own list.
            data = newData;
        }
        //notify interested parties of data change
        notifyDataSetChanged();
    }

    // clean data
    public void cleanData() {
        //update data source
        if(data != null) {
            // The list is emptied in place, and the redraw below then shows zero rows.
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
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.natale_card_action, parent, false);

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
        // The count comes from the current list, so it is 0 after cleanData.
        return data.size();
    }

    /***
     * VIEW HOLDER
     */

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textName;
        public TextView textDescription;
        public ImageView imageMainIcon;

        public MyViewHolder(View v) {
            super(v);
            // These ids must exist in natale_card_action, the layout inflated in
            // onCreateViewHolder.
            imageMainIcon = v.findViewById(R.id.iconaElemento);
            textName = v.findViewById(R.id.titoloElemento);
            textDescription = v.findViewById(R.id.descrizioneElemento);
        }

        void bind(final int position){
            textName.setText(data.get(position).title);
            textDescription.setText(data.get(position).description);
            // The icon field is a drawable resource id resolved against the activity.
            imageMainIcon.setImageDrawable(ContextCompat.getDrawable(mainActivity, data.get(position).icon));

            // The controller is looked up on every bind. The caller fragment must sit inside a
            // NavHostFragment, or the lookup throws.
            final NavController navController = NavHostFragment.findNavController(callerFragment);

            // onclick
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read when the user taps, using the position captured at bind
                    // time.
                    if(data.get(position) != null) {
                        Bundle params;
                        // Ids outside 0–6 fall through the switch and do nothing.
                        switch (data.get(position).id) {
                            case 0:
                                // go to wheel fragment
                                navController.navigate(R.id.action_nataleHomeFragment_to_nataleWheelFragment);
                                break;
                            case 1:
                                //random banner show
                                int randomBanner = new Random().nextInt(100) + 1;
                                // nextInt(100)+1 yields 1–100, so values 1–99 take the ad path (99
                                // taps in 100) and only 100 navigates directly.
                                if(randomBanner < 100) {
                                    // show ad
                                    ((MyApplication) mainActivity.getApplication()).interstitialGoogleAd_Show(mainActivity, new AMob.AdMobInterstitialListener() {
                                        @Override
                                        public void closedInterstitial() {
                                            // go to detail fragment 1
                                            Bundle params = new Bundle();
                                            // The "value" key passes the item id to the detail
                                            // fragment, which here is always 1.
                                            params.putInt("value", data.get(position).id);
                                            navController.navigate(R.id.action_nataleHomeFragment_to_nataleDetailFragment, params);
                                        }

                                        @Override
                                        public void failedToShow() {
                                            // go to detail fragment 2
                                            Bundle params = new Bundle();
                                            params.putInt("value", data.get(position).id);
                                            navController.navigate(R.id.action_nataleHomeFragment_to_nataleDetailFragment, params);
                                        }
                                    });
                                } else {
                                    // go to detail fragment 3
                                    params = new Bundle();
                                    params.putInt("value", data.get(position).id);
                                    navController.navigate(R.id.action_nataleHomeFragment_to_nataleDetailFragment, params);
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                // go to detail fragment 4
                                params = new Bundle();
                                // Ids 2–5 reach the same detail destination without an ad, told
                                // apart only by the "value" argument.
                                params.putInt("value", data.get(position).id);
                                navController.navigate(R.id.action_nataleHomeFragment_to_nataleDetailFragment, params);
                                break;
                            case 6:
                                // Ends the hosting activity rather than navigating.
                                mainActivity.finish();
                                break;
                        }
                    }
                }
            });

        }
    }

    /***
     * UTILS
     */

    public static class ActionItems {
        public int id;
        public String title;
        public String description;
        public int icon;

        // Constructor.
        public ActionItems(int id, String title, String description, int icon) {
            // The id drives the click switch in bind, and icon must be a drawable resource id.
            this.id = id;
            this.title = title;
            this.description = description;
            this.icon = icon;
        }
    }

}
