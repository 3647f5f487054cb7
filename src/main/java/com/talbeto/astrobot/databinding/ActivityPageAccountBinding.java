/*
 * Gives typed, non-null references to the views of the activity_page_account layout, so callers
 * can reach them without their own findViewById calls. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated tree
 * straight to bind. bind looks up each required view by its R.id constant inside the root and
 * stops at the first lookup that returns null. If every lookup succeeds, it hands all results to
 * the private constructor, which only stores them in final fields. Since bind is the only place an
 * instance is built, every binding that exists has all of its fields set, and getRoot returns the
 * RelativeLayout the lookups started from.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityPageAccountBinding implements ViewBinding {
  /**
   * Holds the view the lookups in bind were made from. bind casts it to RelativeLayout, so a
   * layout whose top element is another type fails with ClassCastException, and only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Button fields that follow are public and final, so callers read them directly. Each holds
   * the view that bind found under the R.id constant of the same name.
   */
  @NonNull
  public final Button bttnCreaAccount;

  @NonNull
  public final Button bttnGesAccCancellaAccount;

  @NonNull
  public final Button bttnGesAccLogOFF;

  @NonNull
  public final Button bttnGesAccResetPassword;

  @NonNull
  public final Button bttnLogInAnnulla;

  @NonNull
  public final Button bttnLogInConferma;

  @NonNull
  public final Button bttnLogInEmailAttivazione;

  @NonNull
  public final Button bttnLogInResetPassword;

  @NonNull
  public final Button bttnLogin;

  @NonNull
  public final Button bttnNewAnnulla;

  @NonNull
  public final Button bttnNewConferma;

  @NonNull
  public final Button bttnPrivacy;

  @NonNull
  public final Button bttnResetAnnulla;

  @NonNull
  public final Button bttnResetPassword;

  /**
   * The TextView fields are set the same way. bind checks only that a view exists under each id;
   * the typed local it is assigned to decides which class is expected.
   */
  @NonNull
  public final TextView lblDescrizioneAvviso;

  @NonNull
  public final TextView lblDescrizionePrivacy;

  @NonNull
  public final TextView lblGesAccDescrizione;

  @NonNull
  public final TextView lblGesAccTitolo;

  @NonNull
  public final TextView lblGesAccountDescEmail;

  @NonNull
  public final TextView lblGesAccountEtiEmail;

  @NonNull
  public final TextView lblLogInDescAccount;

  @NonNull
  public final TextView lblLogInDescrizione;

  @NonNull
  public final TextView lblLogInDescrizioneEmailAttivazione;

  @NonNull
  public final TextView lblLogInDescrizionePassword;

  @NonNull
  public final TextView lblLogInEtiAccount;

  @NonNull
  public final TextView lblLogInEtichettaPassword;

  @NonNull
  public final TextView lblLogInTitolo;

  @NonNull
  public final TextView lblNewDescAccount;

  @NonNull
  public final TextView lblNewDescrizione;

  @NonNull
  public final TextView lblNewDescrizionePassword;

  @NonNull
  public final TextView lblNewDescrizioneRepeatPassword;

  @NonNull
  public final TextView lblNewEtiAccount;

  @NonNull
  public final TextView lblNewEtichettaPassword;

  @NonNull
  public final TextView lblNewEtichettaRepeatPassword;

  @NonNull
  public final TextView lblNewTitolo;

  @NonNull
  public final TextView lblResetDescEmail;

  @NonNull
  public final TextView lblResetDescrizione;

  @NonNull
  public final TextView lblResetEtiEmail;

  @NonNull
  public final TextView lblResetTitolo;

  @NonNull
  public final TextView lblSpiegazioneITuoiDati;

  /**
   * These LinearLayout containers are only stored here, so any showing or hiding of these groups
   * is done by whoever holds the binding.
   */
  @NonNull
  public final LinearLayout stackGesAcc;

  @NonNull
  public final LinearLayout stackIntroduzione;

  @NonNull
  public final LinearLayout stackLogIn;

  @NonNull
  public final LinearLayout stackNew;

  @NonNull
  public final LinearLayout stackReset;

  /**
   * The binding keeps references to the EditText fields and nothing more, so text typed into them
   * is read from these views directly and is not cached here.
   */
  @NonNull
  public final EditText txtLogInAccount;

  @NonNull
  public final EditText txtLogInPassword;

  @NonNull
  public final EditText txtNewAccount;

  @NonNull
  public final EditText txtNewPassword;

  @NonNull
  public final EditText txtNewRepeatPassword;

  @NonNull
  public final EditText txtResetEmail;

  /**
   * stackAvviso and stackIniziale are declared, passed and assigned after the EditText fields, but
   * bind looks them up among the other LinearLayouts in name order. When adding a view, follow the
   * constructor argument order, not the lookup order.
   */
  @NonNull
  public final LinearLayout stackAvviso;

  @NonNull
  public final LinearLayout stackIniziale;

  /**
   * Takes every view already resolved by bind, and its parameter order is the contract with the
   * single constructor call in bind. Several parameters share a type, so swapping two Buttons or
   * two TextViews would still compile but would bind fields to the wrong views.
   */
  private ActivityPageAccountBinding(@NonNull RelativeLayout rootView, @NonNull Button bttnCreaAccount,
      @NonNull Button bttnGesAccCancellaAccount, @NonNull Button bttnGesAccLogOFF,
      @NonNull Button bttnGesAccResetPassword, @NonNull Button bttnLogInAnnulla,
      @NonNull Button bttnLogInConferma, @NonNull Button bttnLogInEmailAttivazione,
      @NonNull Button bttnLogInResetPassword, @NonNull Button bttnLogin,
      @NonNull Button bttnNewAnnulla, @NonNull Button bttnNewConferma, @NonNull Button bttnPrivacy,
      @NonNull Button bttnResetAnnulla, @NonNull Button bttnResetPassword,
      @NonNull TextView lblDescrizioneAvviso, @NonNull TextView lblDescrizionePrivacy,
      @NonNull TextView lblGesAccDescrizione, @NonNull TextView lblGesAccTitolo,
      @NonNull TextView lblGesAccountDescEmail, @NonNull TextView lblGesAccountEtiEmail,
      @NonNull TextView lblLogInDescAccount, @NonNull TextView lblLogInDescrizione,
      @NonNull TextView lblLogInDescrizioneEmailAttivazione,
      @NonNull TextView lblLogInDescrizionePassword, @NonNull TextView lblLogInEtiAccount,
      @NonNull TextView lblLogInEtichettaPassword, @NonNull TextView lblLogInTitolo,
      @NonNull TextView lblNewDescAccount, @NonNull TextView lblNewDescrizione,
      @NonNull TextView lblNewDescrizionePassword, @NonNull TextView lblNewDescrizioneRepeatPassword,
      @NonNull TextView lblNewEtiAccount, @NonNull TextView lblNewEtichettaPassword,
      @NonNull TextView lblNewEtichettaRepeatPassword, @NonNull TextView lblNewTitolo,
      @NonNull TextView lblResetDescEmail, @NonNull TextView lblResetDescrizione,
      @NonNull TextView lblResetEtiEmail, @NonNull TextView lblResetTitolo,
      @NonNull TextView lblSpiegazioneITuoiDati, @NonNull LinearLayout stackGesAcc,
      @NonNull LinearLayout stackIntroduzione, @NonNull LinearLayout stackLogIn,
      @NonNull LinearLayout stackNew, @NonNull LinearLayout stackReset,
      @NonNull EditText txtLogInAccount, @NonNull EditText txtLogInPassword,
      @NonNull EditText txtNewAccount, @NonNull EditText txtNewPassword,
      @NonNull EditText txtNewRepeatPassword, @NonNull EditText txtResetEmail,
      @NonNull LinearLayout stackAvviso, @NonNull LinearLayout stackIniziale) {
    // Only assignments happen here, with no lookup or check, so the non-null guarantee of each
    // field rests on the checks in bind.
    this.rootView = rootView;
    this.bttnCreaAccount = bttnCreaAccount;
    this.bttnGesAccCancellaAccount = bttnGesAccCancellaAccount;
    this.bttnGesAccLogOFF = bttnGesAccLogOFF;
    this.bttnGesAccResetPassword = bttnGesAccResetPassword;
    this.bttnLogInAnnulla = bttnLogInAnnulla;
    this.bttnLogInConferma = bttnLogInConferma;
    this.bttnLogInEmailAttivazione = bttnLogInEmailAttivazione;
    this.bttnLogInResetPassword = bttnLogInResetPassword;
    this.bttnLogin = bttnLogin;
    this.bttnNewAnnulla = bttnNewAnnulla;
    this.bttnNewConferma = bttnNewConferma;
    this.bttnPrivacy = bttnPrivacy;
    this.bttnResetAnnulla = bttnResetAnnulla;
    this.bttnResetPassword = bttnResetPassword;
    this.lblDescrizioneAvviso = lblDescrizioneAvviso;
    this.lblDescrizionePrivacy = lblDescrizionePrivacy;
    this.lblGesAccDescrizione = lblGesAccDescrizione;
    this.lblGesAccTitolo = lblGesAccTitolo;
    this.lblGesAccountDescEmail = lblGesAccountDescEmail;
    this.lblGesAccountEtiEmail = lblGesAccountEtiEmail;
    this.lblLogInDescAccount = lblLogInDescAccount;
    this.lblLogInDescrizione = lblLogInDescrizione;
    this.lblLogInDescrizioneEmailAttivazione = lblLogInDescrizioneEmailAttivazione;
    this.lblLogInDescrizionePassword = lblLogInDescrizionePassword;
    this.lblLogInEtiAccount = lblLogInEtiAccount;
    this.lblLogInEtichettaPassword = lblLogInEtichettaPassword;
    this.lblLogInTitolo = lblLogInTitolo;
    this.lblNewDescAccount = lblNewDescAccount;
    this.lblNewDescrizione = lblNewDescrizione;
    this.lblNewDescrizionePassword = lblNewDescrizionePassword;
    this.lblNewDescrizioneRepeatPassword = lblNewDescrizioneRepeatPassword;
    this.lblNewEtiAccount = lblNewEtiAccount;
    this.lblNewEtichettaPassword = lblNewEtichettaPassword;
    this.lblNewEtichettaRepeatPassword = lblNewEtichettaRepeatPassword;
    this.lblNewTitolo = lblNewTitolo;
    this.lblResetDescEmail = lblResetDescEmail;
    this.lblResetDescrizione = lblResetDescrizione;
    this.lblResetEtiEmail = lblResetEtiEmail;
    this.lblResetTitolo = lblResetTitolo;
    this.lblSpiegazioneITuoiDati = lblSpiegazioneITuoiDati;
    this.stackGesAcc = stackGesAcc;
    this.stackIntroduzione = stackIntroduzione;
    this.stackLogIn = stackLogIn;
    this.stackNew = stackNew;
    this.stackReset = stackReset;
    this.txtLogInAccount = txtLogInAccount;
    this.txtLogInPassword = txtLogInPassword;
    this.txtNewAccount = txtNewAccount;
    this.txtNewPassword = txtNewPassword;
    this.txtNewRepeatPassword = txtNewRepeatPassword;
    this.txtResetEmail = txtResetEmail;
    this.stackAvviso = stackAvviso;
    this.stackIniziale = stackIniziale;
  }

  /**
   * Returns the same RelativeLayout passed to the constructor, satisfying ViewBinding so that
   * generic code can reach the top of the tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root therefore gets no layout
   * parameters from a container during inflation, and the caller must place it.
   */
  @NonNull
  public static ActivityPageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout parameters for the root while inflating.
   * Passing true for attachToParent requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityPageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the inflated layout's own root. With
    // true it would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_page_account, parent, false);
    // Attachment is done here instead, after inflation, which keeps root as the object that bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking a required id throws the same
    // NullPointerException whether it was inflated here or bound directly.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree. rootView must itself be a RelativeLayout, and each required
   * id must resolve under it to a view of the matching class.
   */
  @NonNull
  public static ActivityPageAccountBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A labeled block is used rather than a loop. Each lookup writes its id first, so a break
    // leaves id holding the view that was not found, while the normal path leaves only through the
    // return at the end of the block.
    missingId: {
      // For example, if bttnCreaAccount is present but bttnGesAccCancellaAccount is not, id is
      // reassigned at the next step and that lookup yields null. The break then skips everything
      // below, and the message names bttnGesAccCancellaAccount by its full resource name.
      id = R.id.bttnCreaAccount;
      // If a view of another class is stored under this id, the implicit cast on this assignment
      // throws ClassCastException instead of taking the break.
      Button bttnCreaAccount = ViewBindings.findChildViewById(rootView, id);
      // null is the only failure signal here; it means no view with this id was found within
      // rootView.
      if (bttnCreaAccount == null) {
        break missingId;
      }

      id = R.id.bttnGesAccCancellaAccount;
      Button bttnGesAccCancellaAccount = ViewBindings.findChildViewById(rootView, id);
      if (bttnGesAccCancellaAccount == null) {
        break missingId;
      }

      id = R.id.bttnGesAccLogOFF;
      Button bttnGesAccLogOFF = ViewBindings.findChildViewById(rootView, id);
      if (bttnGesAccLogOFF == null) {
        break missingId;
      }

      id = R.id.bttnGesAccResetPassword;
      Button bttnGesAccResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (bttnGesAccResetPassword == null) {
        break missingId;
      }

      id = R.id.bttnLogInAnnulla;
      Button bttnLogInAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (bttnLogInAnnulla == null) {
        break missingId;
      }

      id = R.id.bttnLogInConferma;
      Button bttnLogInConferma = ViewBindings.findChildViewById(rootView, id);
      if (bttnLogInConferma == null) {
        break missingId;
      }

      id = R.id.bttnLogInEmailAttivazione;
      Button bttnLogInEmailAttivazione = ViewBindings.findChildViewById(rootView, id);
      if (bttnLogInEmailAttivazione == null) {
        break missingId;
      }

      id = R.id.bttnLogInResetPassword;
      Button bttnLogInResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (bttnLogInResetPassword == null) {
        break missingId;
      }

      id = R.id.bttnLogin;
      Button bttnLogin = ViewBindings.findChildViewById(rootView, id);
      if (bttnLogin == null) {
        break missingId;
      }

      id = R.id.bttnNewAnnulla;
      Button bttnNewAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (bttnNewAnnulla == null) {
        break missingId;
      }

      id = R.id.bttnNewConferma;
      Button bttnNewConferma = ViewBindings.findChildViewById(rootView, id);
      if (bttnNewConferma == null) {
        break missingId;
      }

      id = R.id.bttnPrivacy;
      Button bttnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (bttnPrivacy == null) {
        break missingId;
      }

      id = R.id.bttnResetAnnulla;
      Button bttnResetAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (bttnResetAnnulla == null) {
        break missingId;
      }

      id = R.id.bttnResetPassword;
      Button bttnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (bttnResetPassword == null) {
        break missingId;
      }

      // The TextView lookups follow the Buttons and, like them, run in the name order of their
      // ids. That order decides which missing view gets reported when several are absent.
      id = R.id.lblDescrizioneAvviso;
      TextView lblDescrizioneAvviso = ViewBindings.findChildViewById(rootView, id);
      if (lblDescrizioneAvviso == null) {
        break missingId;
      }

      id = R.id.lblDescrizionePrivacy;
      TextView lblDescrizionePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lblDescrizionePrivacy == null) {
        break missingId;
      }

      id = R.id.lblGesAccDescrizione;
      TextView lblGesAccDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblGesAccDescrizione == null) {
        break missingId;
      }

      id = R.id.lblGesAccTitolo;
      TextView lblGesAccTitolo = ViewBindings.findChildViewById(rootView, id);
      if (lblGesAccTitolo == null) {
        break missingId;
      }

      id = R.id.lblGesAccountDescEmail;
      TextView lblGesAccountDescEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblGesAccountDescEmail == null) {
        break missingId;
      }

      id = R.id.lblGesAccountEtiEmail;
      TextView lblGesAccountEtiEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblGesAccountEtiEmail == null) {
        break missingId;
      }

      id = R.id.lblLogInDescAccount;
      TextView lblLogInDescAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInDescAccount == null) {
        break missingId;
      }

      id = R.id.lblLogInDescrizione;
      TextView lblLogInDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInDescrizione == null) {
        break missingId;
      }

      id = R.id.lblLogInDescrizioneEmailAttivazione;
      TextView lblLogInDescrizioneEmailAttivazione = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInDescrizioneEmailAttivazione == null) {
        break missingId;
      }

      id = R.id.lblLogInDescrizionePassword;
      TextView lblLogInDescrizionePassword = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInDescrizionePassword == null) {
        break missingId;
      }

      id = R.id.lblLogInEtiAccount;
      TextView lblLogInEtiAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInEtiAccount == null) {
        break missingId;
      }

      id = R.id.lblLogInEtichettaPassword;
      TextView lblLogInEtichettaPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInEtichettaPassword == null) {
        break missingId;
      }

      id = R.id.lblLogInTitolo;
      TextView lblLogInTitolo = ViewBindings.findChildViewById(rootView, id);
      if (lblLogInTitolo == null) {
        break missingId;
      }

      id = R.id.lblNewDescAccount;
      TextView lblNewDescAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblNewDescAccount == null) {
        break missingId;
      }

      id = R.id.lblNewDescrizione;
      TextView lblNewDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblNewDescrizione == null) {
        break missingId;
      }

      id = R.id.lblNewDescrizionePassword;
      TextView lblNewDescrizionePassword = ViewBindings.findChildViewById(rootView, id);
      if (lblNewDescrizionePassword == null) {
        break missingId;
      }

      id = R.id.lblNewDescrizioneRepeatPassword;
      TextView lblNewDescrizioneRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblNewDescrizioneRepeatPassword == null) {
        break missingId;
      }

      id = R.id.lblNewEtiAccount;
      TextView lblNewEtiAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblNewEtiAccount == null) {
        break missingId;
      }

      id = R.id.lblNewEtichettaPassword;
      TextView lblNewEtichettaPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblNewEtichettaPassword == null) {
        break missingId;
      }

      id = R.id.lblNewEtichettaRepeatPassword;
      TextView lblNewEtichettaRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblNewEtichettaRepeatPassword == null) {
        break missingId;
      }

      id = R.id.lblNewTitolo;
      TextView lblNewTitolo = ViewBindings.findChildViewById(rootView, id);
      if (lblNewTitolo == null) {
        break missingId;
      }

      id = R.id.lblResetDescEmail;
      TextView lblResetDescEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblResetDescEmail == null) {
        break missingId;
      }

      id = R.id.lblResetDescrizione;
      TextView lblResetDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblResetDescrizione == null) {
        break missingId;
      }

      id = R.id.lblResetEtiEmail;
      TextView lblResetEtiEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblResetEtiEmail == null) {
        break missingId;
      }

      id = R.id.lblResetTitolo;
      TextView lblResetTitolo = ViewBindings.findChildViewById(rootView, id);
      if (lblResetTitolo == null) {
        break missingId;
      }

      id = R.id.lblSpiegazioneITuoiDati;
      TextView lblSpiegazioneITuoiDati = ViewBindings.findChildViewById(rootView, id);
      if (lblSpiegazioneITuoiDati == null) {
        break missingId;
      }

      // stackAvviso is checked here, before stackGesAcc, even though its field and constructor
      // parameter come last. The order of these lookups only affects which missing id is reported.
      id = R.id.stackAvviso;
      LinearLayout stackAvviso = ViewBindings.findChildViewById(rootView, id);
      if (stackAvviso == null) {
        break missingId;
      }

      id = R.id.stackGesAcc;
      LinearLayout stackGesAcc = ViewBindings.findChildViewById(rootView, id);
      if (stackGesAcc == null) {
        break missingId;
      }

      // stackIniziale is treated the same way: it is found here but passed near the end of the
      // constructor call.
      id = R.id.stackIniziale;
      LinearLayout stackIniziale = ViewBindings.findChildViewById(rootView, id);
      if (stackIniziale == null) {
        break missingId;
      }

      id = R.id.stackIntroduzione;
      LinearLayout stackIntroduzione = ViewBindings.findChildViewById(rootView, id);
      if (stackIntroduzione == null) {
        break missingId;
      }

      id = R.id.stackLogIn;
      LinearLayout stackLogIn = ViewBindings.findChildViewById(rootView, id);
      if (stackLogIn == null) {
        break missingId;
      }

      id = R.id.stackNew;
      LinearLayout stackNew = ViewBindings.findChildViewById(rootView, id);
      if (stackNew == null) {
        break missingId;
      }

      id = R.id.stackReset;
      LinearLayout stackReset = ViewBindings.findChildViewById(rootView, id);
      if (stackReset == null) {
        break missingId;
      }

      // The EditText lookups come last, so reaching the return below means every check above has
      // passed.
      id = R.id.txtLogInAccount;
      EditText txtLogInAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtLogInAccount == null) {
        break missingId;
      }

      id = R.id.txtLogInPassword;
      EditText txtLogInPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtLogInPassword == null) {
        break missingId;
      }

      id = R.id.txtNewAccount;
      EditText txtNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtNewAccount == null) {
        break missingId;
      }

      id = R.id.txtNewPassword;
      EditText txtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword == null) {
        break missingId;
      }

      id = R.id.txtNewRepeatPassword;
      EditText txtNewRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtNewRepeatPassword == null) {
        break missingId;
      }

      // This is the last required view. If it is missing, the break still reaches the throw below
      // with this id set.
      id = R.id.txtResetEmail;
      EditText txtResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtResetEmail == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only now, so a root of another type is detected after
      // all child lookups have succeeded. The arguments follow the constructor parameter order,
      // with stackAvviso and stackIniziale at the end.
      return new ActivityPageAccountBinding((RelativeLayout) rootView, bttnCreaAccount,
          bttnGesAccCancellaAccount, bttnGesAccLogOFF, bttnGesAccResetPassword, bttnLogInAnnulla,
          bttnLogInConferma, bttnLogInEmailAttivazione, bttnLogInResetPassword, bttnLogin,
          bttnNewAnnulla, bttnNewConferma, bttnPrivacy, bttnResetAnnulla, bttnResetPassword,
          lblDescrizioneAvviso, lblDescrizionePrivacy, lblGesAccDescrizione, lblGesAccTitolo,
          lblGesAccountDescEmail, lblGesAccountEtiEmail, lblLogInDescAccount, lblLogInDescrizione,
          lblLogInDescrizioneEmailAttivazione, lblLogInDescrizionePassword, lblLogInEtiAccount,
          lblLogInEtichettaPassword, lblLogInTitolo, lblNewDescAccount, lblNewDescrizione,
          lblNewDescrizionePassword, lblNewDescrizioneRepeatPassword, lblNewEtiAccount,
          lblNewEtichettaPassword, lblNewEtichettaRepeatPassword, lblNewTitolo, lblResetDescEmail,
          lblResetDescrizione, lblResetEtiEmail, lblResetTitolo, lblSpiegazioneITuoiDati,
          stackGesAcc, stackIntroduzione, stackLogIn, stackNew, stackReset, txtLogInAccount,
          txtLogInPassword, txtNewAccount, txtNewPassword, txtNewRepeatPassword, txtResetEmail,
          stackAvviso, stackIniziale);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, and it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
