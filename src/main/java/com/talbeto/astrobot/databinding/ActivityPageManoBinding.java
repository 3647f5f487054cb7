/*
 * Binds the activity_page_mano layout to typed references for its blocks, three answer buttons,
 * image and labels. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up each required child by id in a fixed order and hands them all to the private
 * constructor, which stores one final field per view. Because the constructor is private, a
 * binding exists only when every listed view was found; otherwise bind throws an exception naming
 * the first id it could not find.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityPageManoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so this is the same object as layoutPageMano.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GridAD;

  @NonNull
  public final LinearLayout bloccoCalcolatoreAmore;

  @NonNull
  public final LinearLayout bloccoDomanda;

  @NonNull
  public final LinearLayout bloccoMano;

  @NonNull
  public final Button bttnRisposta1;

  @NonNull
  public final Button bttnRisposta2;

  @NonNull
  public final Button bttnRisposta3;

  @NonNull
  public final ImageView imgMano;

  /**
   * Not looked up by id: bind assigns the cast root here, so this lookup can never be the one that
   * fails.
   */
  @NonNull
  public final RelativeLayout layoutPageMano;

  @NonNull
  public final TextView lblAd;

  @NonNull
  public final TextView lblDescrizioneMano;

  @NonNull
  public final TextView lblDomanda;

  @NonNull
  public final TextView lblEtichettaSpazioNoAD;

  private ActivityPageManoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout GridAD,
      @NonNull LinearLayout bloccoCalcolatoreAmore, @NonNull LinearLayout bloccoDomanda,
      @NonNull LinearLayout bloccoMano, @NonNull Button bttnRisposta1,
      @NonNull Button bttnRisposta2, @NonNull Button bttnRisposta3, @NonNull ImageView imgMano,
      @NonNull RelativeLayout layoutPageMano, @NonNull TextView lblAd,
      @NonNull TextView lblDescrizioneMano, @NonNull TextView lblDomanda,
      @NonNull TextView lblEtichettaSpazioNoAD) {
    this.rootView = rootView;
    this.GridAD = GridAD;
    this.bloccoCalcolatoreAmore = bloccoCalcolatoreAmore;
    this.bloccoDomanda = bloccoDomanda;
    this.bloccoMano = bloccoMano;
    this.bttnRisposta1 = bttnRisposta1;
    this.bttnRisposta2 = bttnRisposta2;
    this.bttnRisposta3 = bttnRisposta3;
    this.imgMano = imgMano;
    this.layoutPageMano = layoutPageMano;
    this.lblAd = lblAd;
    this.lblDescrizioneMano = lblDescrizioneMano;
    this.lblDomanda = lblDomanda;
    this.lblEtichettaSpazioNoAD = lblEtichettaSpazioNoAD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container,
   * and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityPageManoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageManoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params; the addView
    // below does any attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_page_mano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageManoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block is left only by the return or by a break, so reaching the code after it
    // means id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.GridAD;
      LinearLayout GridAD = ViewBindings.findChildViewById(rootView, id);
      if (GridAD == null) {
        break missingId;
      }

      id = R.id.bloccoCalcolatoreAmore;
      LinearLayout bloccoCalcolatoreAmore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoCalcolatoreAmore == null) {
        break missingId;
      }

      id = R.id.bloccoDomanda;
      LinearLayout bloccoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (bloccoDomanda == null) {
        break missingId;
      }

      id = R.id.bloccoMano;
      LinearLayout bloccoMano = ViewBindings.findChildViewById(rootView, id);
      if (bloccoMano == null) {
        break missingId;
      }

      id = R.id.bttn_Risposta1;
      Button bttnRisposta1 = ViewBindings.findChildViewById(rootView, id);
      if (bttnRisposta1 == null) {
        break missingId;
      }

      id = R.id.bttn_Risposta2;
      Button bttnRisposta2 = ViewBindings.findChildViewById(rootView, id);
      if (bttnRisposta2 == null) {
        break missingId;
      }

      id = R.id.bttn_Risposta3;
      Button bttnRisposta3 = ViewBindings.findChildViewById(rootView, id);
      if (bttnRisposta3 == null) {
        break missingId;
      }

      id = R.id.imgMano;
      ImageView imgMano = ViewBindings.findChildViewById(rootView, id);
      if (imgMano == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout fails here
      // with ClassCastException before the label lookups run.
      RelativeLayout layoutPageMano = (RelativeLayout) rootView;

      id = R.id.lblAd;
      TextView lblAd = ViewBindings.findChildViewById(rootView, id);
      if (lblAd == null) {
        break missingId;
      }

      id = R.id.lblDescrizioneMano;
      TextView lblDescrizioneMano = ViewBindings.findChildViewById(rootView, id);
      if (lblDescrizioneMano == null) {
        break missingId;
      }

      id = R.id.lblDomanda;
      TextView lblDomanda = ViewBindings.findChildViewById(rootView, id);
      if (lblDomanda == null) {
        break missingId;
      }

      id = R.id.lblEtichettaSpazioNoAD;
      TextView lblEtichettaSpazioNoAD = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaSpazioNoAD == null) {
        break missingId;
      }

      return new ActivityPageManoBinding((RelativeLayout) rootView, GridAD, bloccoCalcolatoreAmore,
          bloccoDomanda, bloccoMano, bttnRisposta1, bttnRisposta2, bttnRisposta3, imgMano,
          layoutPageMano, lblAd, lblDescrizioneMano, lblDomanda, lblEtichettaSpazioNoAD);
    }
    // Example: if imgMano is found but lblAd is not, id holds R.id.lblAd from its assignment, the
    // message carries that resource's full name, and lblDescrizioneMano and later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
