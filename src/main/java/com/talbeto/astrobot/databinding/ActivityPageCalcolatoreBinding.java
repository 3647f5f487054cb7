/*
 * Binds the views of the activity_page_calcolatore layout to typed fields so callers can reach
 * them without repeated lookups. Callers either use an inflate overload, which inflates the layout
 * and passes its root to bind, or call bind directly on a view inflated elsewhere. bind looks up
 * each child by resource ID in a fixed order. It either builds the object through the private
 * constructor or throws on the first view it cannot find, so any binding it returns has every
 * field set. The root view is also exposed as layoutPageDomanda.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityPageCalcolatoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as layoutPageDomanda.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GridAD;

  @NonNull
  public final LinearLayout bloccoCalcolatore;

  @NonNull
  public final LinearLayout bloccoDomanda;

  @NonNull
  public final LinearLayout bloccoDroide;

  @NonNull
  public final Button bttnCalcola;

  @NonNull
  public final DatePicker dtDataNascita;

  @NonNull
  public final LinearLayout iTuoiDati;

  @NonNull
  public final ImageView imgDroide;

  @NonNull
  public final ImageView imgTipo;

  @NonNull
  public final ImageView imgTipoVuota;

  /**
   * Not a looked-up child but the root itself, cast in bind, so it and getRoot() refer to the same
   * view.
   */
  @NonNull
  public final RelativeLayout layoutPageDomanda;

  @NonNull
  public final TextView lblAd;

  @NonNull
  public final TextView lblEtichettaSegnoCalcolato;

  @NonNull
  public final TextView lblEtichettaSpazioNoAD;

  @NonNull
  public final TextView lblEtichettaTuaNascita;

  @NonNull
  public final TextView lblEtichettaTuoNome;

  @NonNull
  public final TextView lblTipo;

  @NonNull
  public final TextView lblYourName2;

  @NonNull
  public final EditText txtTuoNome;

  /**
   * Private so that instances come only from bind, which passes a value for every parameter only
   * after each lookup has succeeded.
   */
  private ActivityPageCalcolatoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GridAD, @NonNull LinearLayout bloccoCalcolatore,
      @NonNull LinearLayout bloccoDomanda, @NonNull LinearLayout bloccoDroide,
      @NonNull Button bttnCalcola, @NonNull DatePicker dtDataNascita,
      @NonNull LinearLayout iTuoiDati, @NonNull ImageView imgDroide, @NonNull ImageView imgTipo,
      @NonNull ImageView imgTipoVuota, @NonNull RelativeLayout layoutPageDomanda,
      @NonNull TextView lblAd, @NonNull TextView lblEtichettaSegnoCalcolato,
      @NonNull TextView lblEtichettaSpazioNoAD, @NonNull TextView lblEtichettaTuaNascita,
      @NonNull TextView lblEtichettaTuoNome, @NonNull TextView lblTipo,
      @NonNull TextView lblYourName2, @NonNull EditText txtTuoNome) {
    this.rootView = rootView;
    this.GridAD = GridAD;
    this.bloccoCalcolatore = bloccoCalcolatore;
    this.bloccoDomanda = bloccoDomanda;
    this.bloccoDroide = bloccoDroide;
    this.bttnCalcola = bttnCalcola;
    this.dtDataNascita = dtDataNascita;
    this.iTuoiDati = iTuoiDati;
    this.imgDroide = imgDroide;
    this.imgTipo = imgTipo;
    this.imgTipoVuota = imgTipoVuota;
    this.layoutPageDomanda = layoutPageDomanda;
    this.lblAd = lblAd;
    this.lblEtichettaSegnoCalcolato = lblEtichettaSegnoCalcolato;
    this.lblEtichettaSpazioNoAD = lblEtichettaSpazioNoAD;
    this.lblEtichettaTuaNascita = lblEtichettaTuaNascita;
    this.lblEtichettaTuoNome = lblEtichettaTuoNome;
    this.lblTipo = lblTipo;
    this.lblYourName2 = lblYourName2;
    this.txtTuoNome = txtTuoNome;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach getRoot() where it is needed.
   */
  @NonNull
  public static ActivityPageCalcolatoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityPageCalcolatoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root.
    // attachToRoot is false so the call returns the layout root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_page_calcolatore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view up to lblAd is found but lblAd is absent, id still holds R.id.lblAd
   * when the block is left, and the exception names that ID.
   */
  @NonNull
  public static ActivityPageCalcolatoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The lookups run in this order, and the first null one ends the search, so only that one
      // view is reported even if several are absent.
      id = R.id.GridAD;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no match exists. Its generic result is cast on assignment, so a view of the wrong
      // class throws ClassCastException instead.
      LinearLayout GridAD = ViewBindings.findChildViewById(rootView, id);
      if (GridAD == null) {
        break missingId;
      }

      id = R.id.bloccoCalcolatore;
      LinearLayout bloccoCalcolatore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoCalcolatore == null) {
        break missingId;
      }

      id = R.id.bloccoDomanda;
      LinearLayout bloccoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (bloccoDomanda == null) {
        break missingId;
      }

      id = R.id.bloccoDroide;
      LinearLayout bloccoDroide = ViewBindings.findChildViewById(rootView, id);
      if (bloccoDroide == null) {
        break missingId;
      }

      // The resource ID is bttn_Calcola while the field is bttnCalcola.
      id = R.id.bttn_Calcola;
      Button bttnCalcola = ViewBindings.findChildViewById(rootView, id);
      if (bttnCalcola == null) {
        break missingId;
      }

      id = R.id.dtDataNascita;
      DatePicker dtDataNascita = ViewBindings.findChildViewById(rootView, id);
      if (dtDataNascita == null) {
        break missingId;
      }

      id = R.id.iTuoiDati;
      LinearLayout iTuoiDati = ViewBindings.findChildViewById(rootView, id);
      if (iTuoiDati == null) {
        break missingId;
      }

      id = R.id.imgDroide;
      ImageView imgDroide = ViewBindings.findChildViewById(rootView, id);
      if (imgDroide == null) {
        break missingId;
      }

      id = R.id.imgTipo;
      ImageView imgTipo = ViewBindings.findChildViewById(rootView, id);
      if (imgTipo == null) {
        break missingId;
      }

      id = R.id.imgTipoVuota;
      ImageView imgTipoVuota = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoVuota == null) {
        break missingId;
      }

      // No lookup here, because the layout's top-level view is this one. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view exception.
      RelativeLayout layoutPageDomanda = (RelativeLayout) rootView;

      id = R.id.lblAd;
      TextView lblAd = ViewBindings.findChildViewById(rootView, id);
      if (lblAd == null) {
        break missingId;
      }

      id = R.id.lblEtichettaSegnoCalcolato;
      TextView lblEtichettaSegnoCalcolato = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaSegnoCalcolato == null) {
        break missingId;
      }

      id = R.id.lblEtichettaSpazioNoAD;
      TextView lblEtichettaSpazioNoAD = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaSpazioNoAD == null) {
        break missingId;
      }

      id = R.id.lblEtichettaTuaNascita;
      TextView lblEtichettaTuaNascita = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaTuaNascita == null) {
        break missingId;
      }

      id = R.id.lblEtichettaTuoNome;
      TextView lblEtichettaTuoNome = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaTuoNome == null) {
        break missingId;
      }

      id = R.id.lblTipo;
      TextView lblTipo = ViewBindings.findChildViewById(rootView, id);
      if (lblTipo == null) {
        break missingId;
      }

      id = R.id.lblYourName2;
      TextView lblYourName2 = ViewBindings.findChildViewById(rootView, id);
      if (lblYourName2 == null) {
        break missingId;
      }

      id = R.id.txtTuoNome;
      EditText txtTuoNome = ViewBindings.findChildViewById(rootView, id);
      if (txtTuoNome == null) {
        break missingId;
      }

      // Reached only after all eighteen child lookups returned non-null views.
      return new ActivityPageCalcolatoreBinding((RelativeLayout) rootView, GridAD,
          bloccoCalcolatore, bloccoDomanda, bloccoDroide, bttnCalcola, dtDataNascita, iTuoiDati,
          imgDroide, imgTipo, imgTipoVuota, layoutPageDomanda, lblAd, lblEtichettaSegnoCalcolato,
          lblEtichettaSpazioNoAD, lblEtichettaTuaNascita, lblEtichettaTuoNome, lblTipo, lblYourName2,
          txtTuoNome);
    }
    // id holds the ID of the lookup that failed; getResourceName turns it into a readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, stops a binding with a null field from reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
