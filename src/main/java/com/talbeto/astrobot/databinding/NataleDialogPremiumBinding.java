/*
 * Gives typed access to the views of the natale_dialog_premium layout: a FrameLayout root holding
 * three Buttons, one ImageView and three TextViews. The inflate overloads create the view tree and
 * hand it to bind. bind looks up each child by ID and calls the private constructor only when all
 * seven are present. The root has no field of its own and is reached through getRoot.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class NataleDialogPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three button fields give no click behavior; listeners have to be set on them after
   * binding.
   */
  @NonNull
  public final Button bttnNo;

  @NonNull
  public final Button bttnSubscription;

  @NonNull
  public final Button bttnXp;

  @NonNull
  public final ImageView imgWheel;

  @NonNull
  public final TextView lblDescrizione;

  @NonNull
  public final TextView lblEnglish;

  @NonNull
  public final TextView lblTitolo;

  /**
   * The constructor is private so that every instance has passed the lookups in bind, which
   * guarantees that no field is null.
   */
  private NataleDialogPremiumBinding(@NonNull FrameLayout rootView, @NonNull Button bttnNo,
      @NonNull Button bttnSubscription, @NonNull Button bttnXp, @NonNull ImageView imgWheel,
      @NonNull TextView lblDescrizione, @NonNull TextView lblEnglish, @NonNull TextView lblTitolo) {
    this.rootView = rootView;
    this.bttnNo = bttnNo;
    this.bttnSubscription = bttnSubscription;
    this.bttnXp = bttnXp;
    this.imgWheel = imgWheel;
    this.lblDescrizione = lblDescrizione;
    this.lblEnglish = lblEnglish;
    this.lblTitolo = lblTitolo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, since the
    // inflater has no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; the view is added by the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.natale_dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleDialogPremiumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.bttnNo;
      // The view class is inferred from the variable, so a view with this ID but of another class
      // throws ClassCastException instead of returning null.
      Button bttnNo = ViewBindings.findChildViewById(rootView, id);
      if (bttnNo == null) {
        break missingId;
      }

      id = R.id.bttnSubscription;
      Button bttnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (bttnSubscription == null) {
        break missingId;
      }

      id = R.id.bttnXp;
      Button bttnXp = ViewBindings.findChildViewById(rootView, id);
      if (bttnXp == null) {
        break missingId;
      }

      id = R.id.imgWheel;
      ImageView imgWheel = ViewBindings.findChildViewById(rootView, id);
      if (imgWheel == null) {
        break missingId;
      }

      id = R.id.lblDescrizione;
      TextView lblDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblDescrizione == null) {
        break missingId;
      }

      id = R.id.lblEnglish;
      TextView lblEnglish = ViewBindings.findChildViewById(rootView, id);
      if (lblEnglish == null) {
        break missingId;
      }

      id = R.id.lblTitolo;
      TextView lblTitolo = ViewBindings.findChildViewById(rootView, id);
      if (lblTitolo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seven lookups have passed; a root of
      // another class fails with ClassCastException.
      return new NataleDialogPremiumBinding((FrameLayout) rootView, bttnNo, bttnSubscription,
          bttnXp, imgWheel, lblDescrizione, lblEnglish, lblTitolo);
    }
    // Only a break reaches this line, so id holds the first ID not found, for example bttnXp if
    // the first two buttons exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
