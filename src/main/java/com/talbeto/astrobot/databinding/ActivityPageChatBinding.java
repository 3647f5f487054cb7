/*
 * Binds the views of the activity_page_chat layout to typed fields, with the same
 * inflate-then-bind flow as the other bindings. bind looks up seventeen children by resource ID in
 * a fixed order, stopping at the first one that is absent and throwing an exception that names it.
 * Otherwise it passes every view to the private constructor, so a returned binding has no null
 * fields. The root RelativeLayout is exposed both through getRoot and as layoutPageChat, and one
 * child, imgChat, is a GifTextView from the pl.droidsonroids.gif library.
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

public final class ActivityPageChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as layoutPageChat.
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
   * Typed as GifTextView, so the layout must declare that class (or a subclass) under this ID or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final GifTextView imgChat;

  @NonNull
  public final LinearLayout layoutImmagineChat;

  /**
   * Refers to the root itself, not a separate child.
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
   * A RelativeLayout nested inside the root, found by lookup, unlike layoutPageChat.
   */
  @NonNull
  public final RelativeLayout riquadroChat;

  /**
   * Private so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPageChatBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bttnFermaParlato, @NonNull Button bttnRisposta1,
      @NonNull Button bttnRisposta2, @NonNull Button buttonSend, @NonNull EditText chatText,
      @NonNull LinearLayout gridParametri, @NonNull LinearLayout gridPulsanti,
      @NonNull LinearLayout gridTastiera, @NonNull GifTextView imgChat,
      @NonNull LinearLayout layoutImmagineChat, @NonNull RelativeLayout layoutPageChat,
      @NonNull TextView lblEtichettaStatus, @NonNull TextView lblEtichettaXPPuntiAttuali,
      @NonNull TextView lblStatus, @NonNull TextView lblTitoloPagina,
      @NonNull TextView lblXPPuntiAttuali, @NonNull ListView listView1,
      @NonNull RelativeLayout riquadroChat) {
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
   * Inflates without a parent; the returned root is detached and the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ActivityPageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static ActivityPageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the root take layout params suited to that parent
    // while still returning the layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_page_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if bttnFermaParlato and bttnRisposta1 are found but bttnRisposta2 is not, the block
   * is left with id equal to R.id.bttnRisposta2 and the later lookups never run.
   */
  @NonNull
  public static ActivityPageChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break it always names the view that
      // was missing.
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
      // findChildViewById is generic and the cast happens on this assignment, so a view of another
      // class under this ID throws ClassCastException rather than returning null.
      GifTextView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.layoutImmagineChat;
      LinearLayout layoutImmagineChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmagineChat == null) {
        break missingId;
      }

      // The root is not searched for; findChildViewById only examines descendants. A root of
      // another type throws ClassCastException here.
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

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityPageChatBinding((RelativeLayout) rootView, bttnFermaParlato, bttnRisposta1,
          bttnRisposta2, buttonSend, chatText, gridParametri, gridPulsanti, gridTastiera, imgChat,
          layoutImmagineChat, layoutPageChat, lblEtichettaStatus, lblEtichettaXPPuntiAttuali,
          lblStatus, lblTitoloPagina, lblXPPuntiAttuali, listView1, riquadroChat);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a binding with a missing view is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
