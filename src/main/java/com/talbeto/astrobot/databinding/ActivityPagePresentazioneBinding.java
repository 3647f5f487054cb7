/*
 * Binds the views of the activity_page_presentazione layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also be called alone on a tree inflated elsewhere; it finds each required child
 * by id and only then calls the private constructor. Because construction goes only through bind,
 * every field of a returned binding is non-null. A tree lacking any listed id makes bind throw
 * rather than return a partial binding.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityPagePresentazioneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GridAD;

  @NonNull
  public final LinearLayout bloccoContenuto;

  @NonNull
  public final LinearLayout bloccoSuperiore;

  @NonNull
  public final ImageView img;

  /**
   * Not a looked-up child: bind casts the root view itself into this field, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutPresentazione;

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
   * Arguments are positional and several share a type, so swapping two TextView or LinearLayout
   * arguments still compiles but binds fields to the wrong views; the order must match the call at
   * the end of bind.
   */
  private ActivityPagePresentazioneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GridAD, @NonNull LinearLayout bloccoContenuto,
      @NonNull LinearLayout bloccoSuperiore, @NonNull ImageView img,
      @NonNull RelativeLayout layoutPresentazione, @NonNull TextView txtPiePagina,
      @NonNull TextView txtSottotitolo, @NonNull TextView txtTesto, @NonNull TextView txtTitolo,
      @NonNull TextView txtTitoloSlide) {
    this.rootView = rootView;
    this.GridAD = GridAD;
    this.bloccoContenuto = bloccoContenuto;
    this.bloccoSuperiore = bloccoSuperiore;
    this.img = img;
    this.layoutPresentazione = layoutPresentazione;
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
  public static ActivityPagePresentazioneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagePresentazioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, but it returns the
    // layout's own root instead of the parent, which is what bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_page_presentazione, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagePresentazioneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that id is
      // reported; a tree lacking both img and txtTesto reports img.
      id = R.id.GridAD;
      LinearLayout GridAD = ViewBindings.findChildViewById(rootView, id);
      if (GridAD == null) {
        break missingId;
      }

      id = R.id.bloccoContenuto;
      LinearLayout bloccoContenuto = ViewBindings.findChildViewById(rootView, id);
      if (bloccoContenuto == null) {
        break missingId;
      }

      id = R.id.bloccoSuperiore;
      LinearLayout bloccoSuperiore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoSuperiore == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout fails
      // here with ClassCastException even when a later id is also missing.
      RelativeLayout layoutPresentazione = (RelativeLayout) rootView;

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

      id = R.id.txtTitoloSlide;
      TextView txtTitoloSlide = ViewBindings.findChildViewById(rootView, id);
      if (txtTitoloSlide == null) {
        break missingId;
      }

      return new ActivityPagePresentazioneBinding((RelativeLayout) rootView, GridAD, bloccoContenuto,
          bloccoSuperiore, img, layoutPresentazione, txtPiePagina, txtSottotitolo, txtTesto,
          txtTitolo, txtTitoloSlide);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
