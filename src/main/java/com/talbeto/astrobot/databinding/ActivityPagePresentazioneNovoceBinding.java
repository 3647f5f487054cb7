/*
 * Binds the views of the activity_page_presentazione_novoce layout, including the two buttons
 * bttnAvanti and bttnIndietro, to typed public fields. Both inflate overloads end in bind. bind
 * looks up thirteen children by id in a fixed order and constructs the binding only when every one
 * is found. The private constructor is reached only from bind, so each field of a returned
 * instance refers to a view that existed in the tree at bind time. A tree without one of these
 * ids, or whose root is not a RelativeLayout, makes bind throw instead of returning.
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

/**
 * Unlike the presentazione binding, the root has no field of its own here; callers reach it only
 * through getRoot.
 */
public final class ActivityPagePresentazioneNovoceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GridPulsanti;

  @NonNull
  public final LinearLayout bloccoContenuto;

  @NonNull
  public final LinearLayout bloccoInferiore;

  @NonNull
  public final LinearLayout bloccoSuperiore;

  @NonNull
  public final LinearLayout bloccoTesto;

  @NonNull
  public final Button bttnAvanti;

  @NonNull
  public final Button bttnIndietro;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtPiePagina;

  @NonNull
  public final TextView txtSottotitolo;

  @NonNull
  public final TextView txtTesto;

  @NonNull
  public final TextView txtTitolo;

  @NonNull
  public final TextView txtTitoloSlide;

  /**
   * All thirteen child views plus the root are passed positionally, and same-typed neighbours such
   * as the five LinearLayouts could be swapped without a compile error, so this order must match
   * the call in bind.
   */
  private ActivityPagePresentazioneNovoceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GridPulsanti, @NonNull LinearLayout bloccoContenuto,
      @NonNull LinearLayout bloccoInferiore, @NonNull LinearLayout bloccoSuperiore,
      @NonNull LinearLayout bloccoTesto, @NonNull Button bttnAvanti, @NonNull Button bttnIndietro,
      @NonNull ImageView img, @NonNull TextView txtPiePagina, @NonNull TextView txtSottotitolo,
      @NonNull TextView txtTesto, @NonNull TextView txtTitolo, @NonNull TextView txtTitoloSlide) {
    this.rootView = rootView;
    this.GridPulsanti = GridPulsanti;
    this.bloccoContenuto = bloccoContenuto;
    this.bloccoInferiore = bloccoInferiore;
    this.bloccoSuperiore = bloccoSuperiore;
    this.bloccoTesto = bloccoTesto;
    this.bttnAvanti = bttnAvanti;
    this.bttnIndietro = bttnIndietro;
    this.img = img;
    this.txtPiePagina = txtPiePagina;
    this.txtSottotitolo = txtSottotitolo;
    this.txtTesto = txtTesto;
    this.txtTitolo = txtTitolo;
    this.txtTitoloSlide = txtTitoloSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagePresentazioneNovoceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagePresentazioneNovoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here even when parent is given, so it returns the layout root
    // that bind expects rather than the parent; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_page_presentazione_novoce, parent, false);
    // Setting attachToParent with a null parent reaches addView on null, so callers that attach
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagePresentazioneNovoceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The labelled block lets every failed lookup jump straight to the shared throw below,
      // skipping the return.
      id = R.id.GridPulsanti;
      LinearLayout GridPulsanti = ViewBindings.findChildViewById(rootView, id);
      if (GridPulsanti == null) {
        break missingId;
      }

      id = R.id.bloccoContenuto;
      LinearLayout bloccoContenuto = ViewBindings.findChildViewById(rootView, id);
      if (bloccoContenuto == null) {
        break missingId;
      }

      id = R.id.bloccoInferiore;
      LinearLayout bloccoInferiore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoInferiore == null) {
        break missingId;
      }

      id = R.id.bloccoSuperiore;
      LinearLayout bloccoSuperiore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoSuperiore == null) {
        break missingId;
      }

      id = R.id.bloccoTesto;
      LinearLayout bloccoTesto = ViewBindings.findChildViewById(rootView, id);
      if (bloccoTesto == null) {
        break missingId;
      }

      id = R.id.bttnAvanti;
      // The generic lookup takes its type from the variable, so if the view with this id is not a
      // Button the assignment throws ClassCastException rather than reporting a missing view.
      Button bttnAvanti = ViewBindings.findChildViewById(rootView, id);
      if (bttnAvanti == null) {
        break missingId;
      }

      id = R.id.bttnIndietro;
      Button bttnIndietro = ViewBindings.findChildViewById(rootView, id);
      if (bttnIndietro == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtPiePagina;
      TextView txtPiePagina = ViewBindings.findChildViewById(rootView, id);
      if (txtPiePagina == null) {
        break missingId;
      }

      id = R.id.txtSottotitolo;
      TextView txtSottotitolo = ViewBindings.findChildViewById(rootView, id);
      if (txtSottotitolo == null) {
        break missingId;
      }

      id = R.id.txtTesto;
      TextView txtTesto = ViewBindings.findChildViewById(rootView, id);
      if (txtTesto == null) {
        break missingId;
      }

      id = R.id.txtTitolo;
      TextView txtTitolo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitolo == null) {
        break missingId;
      }

      // Last check: when this passes, all thirteen variables are non-null and the return below is
      // reached.
      id = R.id.txtTitoloSlide;
      TextView txtTitoloSlide = ViewBindings.findChildViewById(rootView, id);
      if (txtTitoloSlide == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a non-RelativeLayout root
      // surfaces as ClassCastException only for trees that contain all thirteen ids.
      return new ActivityPagePresentazioneNovoceBinding((RelativeLayout) rootView, GridPulsanti,
          bloccoContenuto, bloccoInferiore, bloccoSuperiore, bloccoTesto, bttnAvanti, bttnIndietro,
          img, txtPiePagina, txtSottotitolo, txtTesto, txtTitolo, txtTitoloSlide);
    }
    // id holds whichever lookup broke out of the block; a tree lacking bttnIndietro, for example,
    // gets a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
