/*
 * Binds the views of the activity_page_free_xp layout, whose root is a LinearLayout, to typed
 * fields. inflate inflates the layout and hands the root to bind. bind looks up thirteen children
 * by resource ID in a fixed order and builds the binding only if all are present, otherwise
 * throwing with the name of the first one missing. The root is exposed both through getRoot and as
 * layoutPageFreeXP.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityPageFreeXpBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object as layoutPageFreeXP.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BttnXPAiuto;

  @NonNull
  public final Button bttnFacebook;

  @NonNull
  public final Button bttnInstagram;

  @NonNull
  public final Button bttnTwitter;

  @NonNull
  public final Button bttnVideoReward;

  @NonNull
  public final Button bttnYouTube;

  @NonNull
  public final ImageButton imgFacebook;

  @NonNull
  public final ImageButton imgInstagram;

  @NonNull
  public final ImageButton imgTwitter;

  @NonNull
  public final ImageButton imgVideoReward;

  @NonNull
  public final ImageButton imgYouTube;

  /**
   * The root itself, cast in bind, rather than a child found by lookup.
   */
  @NonNull
  public final LinearLayout layoutPageFreeXP;

  @NonNull
  public final TextView lblXP;

  @NonNull
  public final TextView lblXPValore;

  /**
   * Private so instances come only from bind once every view has been found.
   */
  private ActivityPageFreeXpBinding(@NonNull LinearLayout rootView, @NonNull Button BttnXPAiuto,
      @NonNull Button bttnFacebook, @NonNull Button bttnInstagram, @NonNull Button bttnTwitter,
      @NonNull Button bttnVideoReward, @NonNull Button bttnYouTube,
      @NonNull ImageButton imgFacebook, @NonNull ImageButton imgInstagram,
      @NonNull ImageButton imgTwitter, @NonNull ImageButton imgVideoReward,
      @NonNull ImageButton imgYouTube, @NonNull LinearLayout layoutPageFreeXP,
      @NonNull TextView lblXP, @NonNull TextView lblXPValore) {
    this.rootView = rootView;
    this.BttnXPAiuto = BttnXPAiuto;
    this.bttnFacebook = bttnFacebook;
    this.bttnInstagram = bttnInstagram;
    this.bttnTwitter = bttnTwitter;
    this.bttnVideoReward = bttnVideoReward;
    this.bttnYouTube = bttnYouTube;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgTwitter = imgTwitter;
    this.imgVideoReward = imgVideoReward;
    this.imgYouTube = imgYouTube;
    this.layoutPageFreeXP = layoutPageFreeXP;
    this.lblXP = lblXP;
    this.lblXPValore = lblXPValore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root stays detached and the caller attaches getRoot().
   */
  @NonNull
  public static ActivityPageFreeXpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageFreeXpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so the method returns
    // the layout root to bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_page_free_xp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the first five buttons are found but bttnYouTube is not, id equals
   * R.id.bttnYouTube at the break and the exception reports that name.
   */
  @NonNull
  public static ActivityPageFreeXpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.BttnXPAiuto;
      Button BttnXPAiuto = ViewBindings.findChildViewById(rootView, id);
      if (BttnXPAiuto == null) {
        break missingId;
      }

      id = R.id.bttnFacebook;
      Button bttnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bttnFacebook == null) {
        break missingId;
      }

      id = R.id.bttnInstagram;
      Button bttnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (bttnInstagram == null) {
        break missingId;
      }

      id = R.id.bttnTwitter;
      Button bttnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (bttnTwitter == null) {
        break missingId;
      }

      id = R.id.bttnVideoReward;
      Button bttnVideoReward = ViewBindings.findChildViewById(rootView, id);
      if (bttnVideoReward == null) {
        break missingId;
      }

      id = R.id.bttnYouTube;
      Button bttnYouTube = ViewBindings.findChildViewById(rootView, id);
      if (bttnYouTube == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageButton imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageButton imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageButton imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgVideoReward;
      ImageButton imgVideoReward = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoReward == null) {
        break missingId;
      }

      id = R.id.imgYouTube;
      ImageButton imgYouTube = ViewBindings.findChildViewById(rootView, id);
      if (imgYouTube == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, since this cast is not covered by
      // the missing-view check.
      LinearLayout layoutPageFreeXP = (LinearLayout) rootView;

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

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityPageFreeXpBinding((LinearLayout) rootView, BttnXPAiuto, bttnFacebook,
          bttnInstagram, bttnTwitter, bttnVideoReward, bttnYouTube, imgFacebook, imgInstagram,
          imgTwitter, imgVideoReward, imgYouTube, layoutPageFreeXP, lblXP, lblXPValore);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
