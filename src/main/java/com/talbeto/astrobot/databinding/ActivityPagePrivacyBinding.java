/*
 * Binds the twenty-seven child views of the activity_page_privacy layout, together with its
 * RelativeLayout root, to typed public fields. The fields span four Buttons, one Spinner, fourteen
 * TextViews and eight LinearLayouts. inflate builds the tree from that layout resource and hands
 * its root to bind. bind may also be called directly on an already inflated tree. bind finds the
 * children by id one after another, in the order of the field declarations, and calls the private
 * constructor only once all of them are found. A returned binding therefore never holds a null
 * field. The first absent id instead ends bind with a NullPointerException naming it.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

/**
 * Instances hold references to views they do not create; bind is the only path to the constructor,
 * so each instance reflects one specific inflated tree.
 */
public final class ActivityPagePrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bttnAccettazione;

  @NonNull
  public final Button bttnTrattDatiAds;

  @NonNull
  public final Button bttnTrattDatiSalva;

  @NonNull
  public final Button bttnVisualizzaCondizioni;

  /**
   * The only Spinner in the binding; bind casts the view found under comboTrattDatiAnalisi to this
   * type, so that id must belong to a Spinner.
   */
  @NonNull
  public final Spinner comboTrattDatiAnalisi;

  @NonNull
  public final TextView lblDescAccount;

  @NonNull
  public final TextView lblDescDomande;

  @NonNull
  public final TextView lblDescTrattDati;

  @NonNull
  public final TextView lblDescTrattDatiAds;

  @NonNull
  public final TextView lblDescTrattDatiAnalisi;

  @NonNull
  public final TextView lblEtiAccount;

  @NonNull
  public final TextView lblEtiCondizioni;

  @NonNull
  public final TextView lblEtiDomande;

  @NonNull
  public final TextView lblEtiTrattDati;

  @NonNull
  public final TextView lblEtiTrattDatiAds;

  @NonNull
  public final TextView lblEtiTrattDatiAnalisi;

  /**
   * Bound like every other label: bind requires lblLoading to be present, whether or not it is
   * shown at the time.
   */
  @NonNull
  public final TextView lblLoading;

  @NonNull
  public final TextView lblSpiegazioneCondizioni;

  @NonNull
  public final TextView lblSpiegazioneCondizioniConferma;

  @NonNull
  public final LinearLayout stackAccettazione;

  @NonNull
  public final LinearLayout stackAccount;

  @NonNull
  public final LinearLayout stackAccountDati;

  @NonNull
  public final LinearLayout stackAds;

  @NonNull
  public final LinearLayout stackCondizioni;

  @NonNull
  public final LinearLayout stackDati;

  @NonNull
  public final LinearLayout stackDomande;

  @NonNull
  public final LinearLayout stackTrattamentoDati;

  /**
   * Twenty-eight positional parameters, most sharing the TextView or LinearLayout type: reordering
   * any two compiles silently and mislabels fields, so this list, the assignments below and the
   * call in bind must stay in the same order.
   */
  private ActivityPagePrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bttnAccettazione, @NonNull Button bttnTrattDatiAds,
      @NonNull Button bttnTrattDatiSalva, @NonNull Button bttnVisualizzaCondizioni,
      @NonNull Spinner comboTrattDatiAnalisi, @NonNull TextView lblDescAccount,
      @NonNull TextView lblDescDomande, @NonNull TextView lblDescTrattDati,
      @NonNull TextView lblDescTrattDatiAds, @NonNull TextView lblDescTrattDatiAnalisi,
      @NonNull TextView lblEtiAccount, @NonNull TextView lblEtiCondizioni,
      @NonNull TextView lblEtiDomande, @NonNull TextView lblEtiTrattDati,
      @NonNull TextView lblEtiTrattDatiAds, @NonNull TextView lblEtiTrattDatiAnalisi,
      @NonNull TextView lblLoading, @NonNull TextView lblSpiegazioneCondizioni,
      @NonNull TextView lblSpiegazioneCondizioniConferma,
      @NonNull LinearLayout stackAccettazione, @NonNull LinearLayout stackAccount,
      @NonNull LinearLayout stackAccountDati, @NonNull LinearLayout stackAds,
      @NonNull LinearLayout stackCondizioni, @NonNull LinearLayout stackDati,
      @NonNull LinearLayout stackDomande, @NonNull LinearLayout stackTrattamentoDati) {
    // The root passed in is the same view bind received, already cast to RelativeLayout.
    this.rootView = rootView;
    this.bttnAccettazione = bttnAccettazione;
    this.bttnTrattDatiAds = bttnTrattDatiAds;
    this.bttnTrattDatiSalva = bttnTrattDatiSalva;
    this.bttnVisualizzaCondizioni = bttnVisualizzaCondizioni;
    this.comboTrattDatiAnalisi = comboTrattDatiAnalisi;
    this.lblDescAccount = lblDescAccount;
    this.lblDescDomande = lblDescDomande;
    this.lblDescTrattDati = lblDescTrattDati;
    this.lblDescTrattDatiAds = lblDescTrattDatiAds;
    this.lblDescTrattDatiAnalisi = lblDescTrattDatiAnalisi;
    this.lblEtiAccount = lblEtiAccount;
    this.lblEtiCondizioni = lblEtiCondizioni;
    this.lblEtiDomande = lblEtiDomande;
    this.lblEtiTrattDati = lblEtiTrattDati;
    this.lblEtiTrattDatiAds = lblEtiTrattDatiAds;
    this.lblEtiTrattDatiAnalisi = lblEtiTrattDatiAnalisi;
    this.lblLoading = lblLoading;
    this.lblSpiegazioneCondizioni = lblSpiegazioneCondizioni;
    this.lblSpiegazioneCondizioniConferma = lblSpiegazioneCondizioniConferma;
    this.stackAccettazione = stackAccettazione;
    this.stackAccount = stackAccount;
    this.stackAccountDati = stackAccountDati;
    this.stackAds = stackAds;
    this.stackCondizioni = stackCondizioni;
    this.stackDati = stackDati;
    this.stackDomande = stackDomande;
    this.stackTrattamentoDati = stackTrattamentoDati;
  }

  /**
   * Returns the root stored by the constructor; it is the view that bind searched for all the
   * children below.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout root gets no container-based layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root, not the parent; bind needs
    // that root to find the ids, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_page_privacy, parent, false);
    // A true attachToParent with a null parent makes addView run on null, so attaching callers
    // must supply parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagePrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw after it; the return inside is the
    // only way out with a result.
    missingId: {
      // The four Buttons are checked first, so a tree missing a button and a label reports the
      // button.
      id = R.id.bttnAccettazione;
      Button bttnAccettazione = ViewBindings.findChildViewById(rootView, id);
      if (bttnAccettazione == null) {
        break missingId;
      }

      id = R.id.bttnTrattDatiAds;
      Button bttnTrattDatiAds = ViewBindings.findChildViewById(rootView, id);
      if (bttnTrattDatiAds == null) {
        break missingId;
      }

      id = R.id.bttnTrattDatiSalva;
      Button bttnTrattDatiSalva = ViewBindings.findChildViewById(rootView, id);
      if (bttnTrattDatiSalva == null) {
        break missingId;
      }

      id = R.id.bttnVisualizzaCondizioni;
      Button bttnVisualizzaCondizioni = ViewBindings.findChildViewById(rootView, id);
      if (bttnVisualizzaCondizioni == null) {
        break missingId;
      }

      // The generic lookup casts to the variable's type, so a view under this id that is not a
      // Spinner throws ClassCastException, not the missing-view exception.
      id = R.id.comboTrattDatiAnalisi;
      Spinner comboTrattDatiAnalisi = ViewBindings.findChildViewById(rootView, id);
      if (comboTrattDatiAnalisi == null) {
        break missingId;
      }

      // The fourteen TextView lookups that follow run in declaration order, lblDesc names before
      // lblEti names, then lblLoading and the two lblSpiegazione names.
      id = R.id.lblDescAccount;
      TextView lblDescAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblDescAccount == null) {
        break missingId;
      }

      id = R.id.lblDescDomande;
      TextView lblDescDomande = ViewBindings.findChildViewById(rootView, id);
      if (lblDescDomande == null) {
        break missingId;
      }

      id = R.id.lblDescTrattDati;
      TextView lblDescTrattDati = ViewBindings.findChildViewById(rootView, id);
      if (lblDescTrattDati == null) {
        break missingId;
      }

      id = R.id.lblDescTrattDatiAds;
      TextView lblDescTrattDatiAds = ViewBindings.findChildViewById(rootView, id);
      if (lblDescTrattDatiAds == null) {
        break missingId;
      }

      id = R.id.lblDescTrattDatiAnalisi;
      TextView lblDescTrattDatiAnalisi = ViewBindings.findChildViewById(rootView, id);
      if (lblDescTrattDatiAnalisi == null) {
        break missingId;
      }

      id = R.id.lblEtiAccount;
      TextView lblEtiAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiAccount == null) {
        break missingId;
      }

      id = R.id.lblEtiCondizioni;
      TextView lblEtiCondizioni = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiCondizioni == null) {
        break missingId;
      }

      id = R.id.lblEtiDomande;
      TextView lblEtiDomande = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiDomande == null) {
        break missingId;
      }

      id = R.id.lblEtiTrattDati;
      TextView lblEtiTrattDati = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiTrattDati == null) {
        break missingId;
      }

      id = R.id.lblEtiTrattDatiAds;
      TextView lblEtiTrattDatiAds = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiTrattDatiAds == null) {
        break missingId;
      }

      id = R.id.lblEtiTrattDatiAnalisi;
      TextView lblEtiTrattDatiAnalisi = ViewBindings.findChildViewById(rootView, id);
      if (lblEtiTrattDatiAnalisi == null) {
        break missingId;
      }

      // A missing lblLoading stops bind here even though every button, the spinner and the earlier
      // labels were found.
      id = R.id.lblLoading;
      TextView lblLoading = ViewBindings.findChildViewById(rootView, id);
      if (lblLoading == null) {
        break missingId;
      }

      id = R.id.lblSpiegazioneCondizioni;
      TextView lblSpiegazioneCondizioni = ViewBindings.findChildViewById(rootView, id);
      if (lblSpiegazioneCondizioni == null) {
        break missingId;
      }

      id = R.id.lblSpiegazioneCondizioniConferma;
      TextView lblSpiegazioneCondizioniConferma = ViewBindings.findChildViewById(rootView, id);
      if (lblSpiegazioneCondizioniConferma == null) {
        break missingId;
      }

      // The eight LinearLayout lookups come last, so a gap among them is reported only after all
      // buttons, the spinner and labels have passed.
      id = R.id.stackAccettazione;
      LinearLayout stackAccettazione = ViewBindings.findChildViewById(rootView, id);
      if (stackAccettazione == null) {
        break missingId;
      }

      id = R.id.stackAccount;
      LinearLayout stackAccount = ViewBindings.findChildViewById(rootView, id);
      if (stackAccount == null) {
        break missingId;
      }

      id = R.id.stackAccountDati;
      LinearLayout stackAccountDati = ViewBindings.findChildViewById(rootView, id);
      if (stackAccountDati == null) {
        break missingId;
      }

      id = R.id.stackAds;
      LinearLayout stackAds = ViewBindings.findChildViewById(rootView, id);
      if (stackAds == null) {
        break missingId;
      }

      id = R.id.stackCondizioni;
      LinearLayout stackCondizioni = ViewBindings.findChildViewById(rootView, id);
      if (stackCondizioni == null) {
        break missingId;
      }

      id = R.id.stackDati;
      LinearLayout stackDati = ViewBindings.findChildViewById(rootView, id);
      if (stackDati == null) {
        break missingId;
      }

      id = R.id.stackDomande;
      LinearLayout stackDomande = ViewBindings.findChildViewById(rootView, id);
      if (stackDomande == null) {
        break missingId;
      }

      // Last of the twenty-seven checks; passing it guarantees that every local handed to the
      // constructor is non-null.
      id = R.id.stackTrattamentoDati;
      LinearLayout stackTrattamentoDati = ViewBindings.findChildViewById(rootView, id);
      if (stackTrattamentoDati == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException only after all twenty-seven lookups succeed.
      return new ActivityPagePrivacyBinding((RelativeLayout) rootView, bttnAccettazione,
          bttnTrattDatiAds, bttnTrattDatiSalva, bttnVisualizzaCondizioni, comboTrattDatiAnalisi,
          lblDescAccount, lblDescDomande, lblDescTrattDati, lblDescTrattDatiAds,
          lblDescTrattDatiAnalisi, lblEtiAccount, lblEtiCondizioni, lblEtiDomande,
          lblEtiTrattDati, lblEtiTrattDatiAds, lblEtiTrattDatiAnalisi, lblLoading,
          lblSpiegazioneCondizioni, lblSpiegazioneCondizioniConferma, stackAccettazione,
          stackAccount, stackAccountDati, stackAds, stackCondizioni, stackDati, stackDomande,
          stackTrattamentoDati);
    }
    // id still holds the lookup that broke out of the block, and getResourceName gives its full
    // resource name. For example, a tree without stackAds yields "Missing required view with ID: "
    // followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
