/*
 * Inflates the activity_main layout, or wraps an existing view, and exposes its RelativeLayout
 * root plus twenty descendant views as final fields: eleven Buttons, one ImageButton, two
 * LinearLayouts and six TextViews. Both inflate overloads delegate to bind, which performs every
 * lookup in one pass. bind hands the constructor only views it actually found, and it throws on
 * the first absent one. So a caller holding an instance can use any field without a null check,
 * and any missing view in the layout surfaces at bind time rather than at first use.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The eleven Button fields differ only in name and id. Each is found by its own id below, so
     * renaming one here also requires the matching id to exist in the layout.
     */
    @NonNull
    public final Button BttnDomanda;

    @NonNull
    public final Button BttnLetturaPsichica;

    @NonNull
    public final Button BttnModalitaAiuto;

    @NonNull
    public final Button BttnNatale;

    @NonNull
    public final Button BttnPremiumAiuto;

    @NonNull
    public final Button BttnScheda;

    @NonNull
    public final Button BttnXPAiuto;

    @NonNull
    public final Button bttnCustomization;

    @NonNull
    public final Button bttnNovita;

    @NonNull
    public final Button bttnServizi;

    @NonNull
    public final Button bttnServiziGiornalieri;

    /**
     * Declared as ImageButton: findChildViewById returns whatever type the assignment expects. A
     * view of another class under this id therefore throws ClassCastException in bind instead of
     * taking the error path.
     */
    @NonNull
    public final ImageButton imgHackBot;

    @NonNull
    public final LinearLayout layoutImgHackBot;

    @NonNull
    public final LinearLayout layoutPremium;

    /**
     * The six labels are plain TextView references. This class only holds them; reading or setting
     * their text is left to the caller.
     */
    @NonNull
    public final TextView lblModalita;

    @NonNull
    public final TextView lblModalitaValore;

    @NonNull
    public final TextView lblPremium;

    @NonNull
    public final TextView lblPremiumValore;

    @NonNull
    public final TextView lblXP;

    @NonNull
    public final TextView lblXPValore;

    /**
     * Private, so the only way to obtain an instance is through bind, which guarantees every
     * argument here is a view it found under rootView.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button BttnDomanda,
            @NonNull Button BttnLetturaPsichica, @NonNull Button BttnModalitaAiuto,
            @NonNull Button BttnNatale, @NonNull Button BttnPremiumAiuto, @NonNull Button BttnScheda,
            @NonNull Button BttnXPAiuto, @NonNull Button bttnCustomization,
            @NonNull Button bttnNovita, @NonNull Button bttnServizi,
            @NonNull Button bttnServiziGiornalieri, @NonNull ImageButton imgHackBot,
            @NonNull LinearLayout layoutImgHackBot, @NonNull LinearLayout layoutPremium,
            @NonNull TextView lblModalita, @NonNull TextView lblModalitaValore,
            @NonNull TextView lblPremium, @NonNull TextView lblPremiumValore,
            @NonNull TextView lblXP, @NonNull TextView lblXPValore) {
        this.rootView = rootView;
        this.BttnDomanda = BttnDomanda;
        this.BttnLetturaPsichica = BttnLetturaPsichica;
        this.BttnModalitaAiuto = BttnModalitaAiuto;
        this.BttnNatale = BttnNatale;
        this.BttnPremiumAiuto = BttnPremiumAiuto;
        this.BttnScheda = BttnScheda;
        this.BttnXPAiuto = BttnXPAiuto;
        this.bttnCustomization = bttnCustomization;
        this.bttnNovita = bttnNovita;
        this.bttnServizi = bttnServizi;
        this.bttnServiziGiornalieri = bttnServiziGiornalieri;
        this.imgHackBot = imgHackBot;
        this.layoutImgHackBot = layoutImgHackBot;
        this.layoutPremium = layoutPremium;
        this.lblModalita = lblModalita;
        this.lblModalitaValore = lblModalitaValore;
        this.lblPremium = lblPremium;
        this.lblPremiumValore = lblPremiumValore;
        this.lblXP = lblXP;
        this.lblXPValore = lblXPValore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout attributes are not turned into params until the view is later added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the root view itself rather than
        // parent. When attachToParent is true the root is added to parent by hand, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The twenty lookups run in declaration order and stop at the first null. For example,
            // if every Button is present but layoutPremium is missing, id holds R.id.layoutPremium
            // at the break and the six label lookups after it never run.
            id = R.id.BttnDomanda;
            Button BttnDomanda = ViewBindings.findChildViewById(rootView, id);
            if (BttnDomanda == null) {
                break missingId;
            }

            id = R.id.BttnLetturaPsichica;
            Button BttnLetturaPsichica = ViewBindings.findChildViewById(rootView, id);
            if (BttnLetturaPsichica == null) {
                break missingId;
            }

            id = R.id.BttnModalitaAiuto;
            Button BttnModalitaAiuto = ViewBindings.findChildViewById(rootView, id);
            if (BttnModalitaAiuto == null) {
                break missingId;
            }

            id = R.id.BttnNatale;
            Button BttnNatale = ViewBindings.findChildViewById(rootView, id);
            if (BttnNatale == null) {
                break missingId;
            }

            id = R.id.BttnPremiumAiuto;
            Button BttnPremiumAiuto = ViewBindings.findChildViewById(rootView, id);
            if (BttnPremiumAiuto == null) {
                break missingId;
            }

            id = R.id.BttnScheda;
            Button BttnScheda = ViewBindings.findChildViewById(rootView, id);
            if (BttnScheda == null) {
                break missingId;
            }

            id = R.id.BttnXPAiuto;
            Button BttnXPAiuto = ViewBindings.findChildViewById(rootView, id);
            if (BttnXPAiuto == null) {
                break missingId;
            }

            id = R.id.bttnCustomization;
            Button bttnCustomization = ViewBindings.findChildViewById(rootView, id);
            if (bttnCustomization == null) {
                break missingId;
            }

            id = R.id.bttnNovita;
            Button bttnNovita = ViewBindings.findChildViewById(rootView, id);
            if (bttnNovita == null) {
                break missingId;
            }

            id = R.id.bttnServizi;
            Button bttnServizi = ViewBindings.findChildViewById(rootView, id);
            if (bttnServizi == null) {
                break missingId;
            }

            id = R.id.bttnServiziGiornalieri;
            Button bttnServiziGiornalieri = ViewBindings.findChildViewById(rootView, id);
            if (bttnServiziGiornalieri == null) {
                break missingId;
            }

            id = R.id.imgHackBot;
            ImageButton imgHackBot = ViewBindings.findChildViewById(rootView, id);
            if (imgHackBot == null) {
                break missingId;
            }

            // Unlike the root layouts in the other bindings, these two LinearLayouts are ordinary
            // descendants and are searched for by id like any other child.
            id = R.id.layoutImgHackBot;
            LinearLayout layoutImgHackBot = ViewBindings.findChildViewById(rootView, id);
            if (layoutImgHackBot == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.lblModalita;
            TextView lblModalita = ViewBindings.findChildViewById(rootView, id);
            if (lblModalita == null) {
                break missingId;
            }

            id = R.id.lblModalitaValore;
            TextView lblModalitaValore = ViewBindings.findChildViewById(rootView, id);
            if (lblModalitaValore == null) {
                break missingId;
            }

            id = R.id.lblPremium;
            TextView lblPremium = ViewBindings.findChildViewById(rootView, id);
            if (lblPremium == null) {
                break missingId;
            }

            id = R.id.lblPremiumValore;
            TextView lblPremiumValore = ViewBindings.findChildViewById(rootView, id);
            if (lblPremiumValore == null) {
                break missingId;
            }

            id = R.id.lblXP;
            TextView lblXP = ViewBindings.findChildViewById(rootView, id);
            if (lblXP == null) {
                break missingId;
            }

            id = R.id.lblXPValore;
            TextView lblXPValore = ViewBindings.findChildViewById(rootView, id);
            if (lblXPValore == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout. This cast runs only after all twenty lookups
            // succeed, so a wrong root type throws ClassCastException rather than the missing-view
            // exception.
            return new ActivityMainBinding((RelativeLayout) rootView, BttnDomanda,
                    BttnLetturaPsichica, BttnModalitaAiuto, BttnNatale, BttnPremiumAiuto,
                    BttnScheda, BttnXPAiuto, bttnCustomization, bttnNovita, bttnServizi,
                    bttnServiziGiornalieri, imgHackBot, layoutImgHackBot, layoutPremium,
                    lblModalita, lblModalitaValore, lblPremium, lblPremiumValore, lblXP,
                    lblXPValore);
        }
        // Reached only through a break, so id always holds the id of the view that was not found.
        // The message then includes its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
