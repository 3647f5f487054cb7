/*
 * Binds the activity_page_oracolo layout to typed fields for its buttons, text input, labels,
 * list, a GIF-capable text view and nested layouts. inflate builds the tree from the layout
 * resource and passes the root to bind. bind looks up every required child in a fixed order and
 * gives them to the private constructor. A binding is produced only when all lookups succeed; the
 * first id that cannot be found is reported by name in a NullPointerException. The root doubles as
 * layoutPageChat, while riquadroChat is a separate RelativeLayout found by id.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

import pl.droidsonroids.gif.GifTextView;

public final class ActivityPageOracoloBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object that bind stores in
   * layoutPageChat.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bttnFermaParlato;

  @NonNull
  public final Button bttnRisposta1;

  @NonNull
  public final Button bttnRisposta2;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText chatText;

  @NonNull
  public final LinearLayout gridParametri;

  @NonNull
  public final LinearLayout gridPulsanti;

  @NonNull
  public final LinearLayout gridTastiera;

  /**
   * Typed as the pl.droidsonroids.gif GifTextView, so the view under this id must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final GifTextView imgChat;

  @NonNull
  public final LinearLayout layoutImmagineChat;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field and rootView always refer
   * to one view.
   */
  @NonNull
  public final RelativeLayout layoutPageChat;

  @NonNull
  public final TextView lblEtichettaStatus;

  @NonNull
  public final TextView lblEtichettaXPPuntiAttuali;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblTitoloPagina;

  @NonNull
  public final TextView lblXPPuntiAttuali;

  @NonNull
  public final ListView listView1;

  /**
   * Unlike layoutPageChat, this RelativeLayout is a child found by its own id, and bind fails if
   * it is absent.
   */
  @NonNull
  public final RelativeLayout riquadroChat;

  private ActivityPageOracoloBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bttnFermaParlato, @NonNull Button bttnRisposta1, @NonNull Button bttnRisposta2,
      @NonNull Button buttonSend, @NonNull EditText chatText, @NonNull LinearLayout gridParametri,
      @NonNull LinearLayout gridPulsanti, @NonNull LinearLayout gridTastiera,
      @NonNull GifTextView imgChat, @NonNull LinearLayout layoutImmagineChat,
      @NonNull RelativeLayout layoutPageChat, @NonNull TextView lblEtichettaStatus,
      @NonNull TextView lblEtichettaXPPuntiAttuali, @NonNull TextView lblStatus,
      @NonNull TextView lblTitoloPagina, @NonNull TextView lblXPPuntiAttuali,
      @NonNull ListView listView1, @NonNull RelativeLayout riquadroChat) {
    this.rootView = rootView;
    this.bttnFermaParlato = bttnFermaParlato;
    this.bttnRisposta1 = bttnRisposta1;
    this.bttnRisposta2 = bttnRisposta2;
    this.buttonSend = buttonSend;
    this.chatText = chatText;
    this.gridParametri = gridParametri;
    this.gridPulsanti = gridPulsanti;
    this.gridTastiera = gridTastiera;
    this.imgChat = imgChat;
    this.layoutImmagineChat = layoutImmagineChat;
    this.layoutPageChat = layoutPageChat;
    this.lblEtichettaStatus = lblEtichettaStatus;
    this.lblEtichettaXPPuntiAttuali = lblEtichettaXPPuntiAttuali;
    this.lblStatus = lblStatus;
    this.lblTitoloPagina = lblTitoloPagina;
    this.lblXPPuntiAttuali = lblXPPuntiAttuali;
    this.listView1 = listView1;
    this.riquadroChat = riquadroChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityPageOracoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageOracoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and the addView below
    // attaches on request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_page_oracolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageOracoloBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling out of this block instead of returning means id holds the id whose lookup returned
    // null, which the lines after the block turn into an exception.
    missingId: {
      id = R.id.bttnFermaParlato;
      Button bttnFermaParlato = ViewBindings.findChildViewById(rootView, id);
      if (bttnFermaParlato == null) {
        break missingId;
      }

      id = R.id.bttnRisposta1;
      Button bttnRisposta1 = ViewBindings.findChildViewById(rootView, id);
      if (bttnRisposta1 == null) {
        break missingId;
      }

      id = R.id.bttnRisposta2;
      Button bttnRisposta2 = ViewBindings.findChildViewById(rootView, id);
      if (bttnRisposta2 == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.chatText;
      EditText chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.gridParametri;
      LinearLayout gridParametri = ViewBindings.findChildViewById(rootView, id);
      if (gridParametri == null) {
        break missingId;
      }

      id = R.id.gridPulsanti;
      LinearLayout gridPulsanti = ViewBindings.findChildViewById(rootView, id);
      if (gridPulsanti == null) {
        break missingId;
      }

      id = R.id.gridTastiera;
      LinearLayout gridTastiera = ViewBindings.findChildViewById(rootView, id);
      if (gridTastiera == null) {
        break missingId;
      }

      id = R.id.imgChat;
      // findChildViewById is generic, so the cast to GifTextView happens at this assignment; a
      // view of another class under this id throws ClassCastException here rather than the
      // missing-view exception.
      GifTextView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.layoutImmagineChat;
      LinearLayout layoutImmagineChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmagineChat == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout fails here
      // with ClassCastException before the label lookups run.
      RelativeLayout layoutPageChat = (RelativeLayout) rootView;

      id = R.id.lblEtichettaStatus;
      TextView lblEtichettaStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaStatus == null) {
        break missingId;
      }

      id = R.id.lblEtichettaXPPuntiAttuali;
      TextView lblEtichettaXPPuntiAttuali = ViewBindings.findChildViewById(rootView, id);
      if (lblEtichettaXPPuntiAttuali == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblTitoloPagina;
      TextView lblTitoloPagina = ViewBindings.findChildViewById(rootView, id);
      if (lblTitoloPagina == null) {
        break missingId;
      }

      id = R.id.lblXPPuntiAttuali;
      TextView lblXPPuntiAttuali = ViewBindings.findChildViewById(rootView, id);
      if (lblXPPuntiAttuali == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.riquadroChat;
      RelativeLayout riquadroChat = ViewBindings.findChildViewById(rootView, id);
      if (riquadroChat == null) {
        break missingId;
      }

      // The root is passed twice, as rootView for getRoot and as layoutPageChat, both the same
      // view.
      return new ActivityPageOracoloBinding((RelativeLayout) rootView, bttnFermaParlato,
          bttnRisposta1, bttnRisposta2, buttonSend, chatText, gridParametri, gridPulsanti,
          gridTastiera, imgChat, layoutImmagineChat, layoutPageChat, lblEtichettaStatus,
          lblEtichettaXPPuntiAttuali, lblStatus, lblTitoloPagina, lblXPPuntiAttuali, listView1,
          riquadroChat);
    }
    // Example: if chatText is missing, lookups stop there, id holds R.id.chatText, and the message
    // ends with that resource's full name; gridParametri and every later view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
