/*
 * Gives typed access to the views of the natale_card_planet layout: a ConstraintLayout root with
 * seven ImageViews, eight TextViews and one TemplateView from the native ad templates library. The
 * inflate overloads create the view tree and hand it to bind. bind fetches each child by ID and
 * calls the private constructor only when all sixteen children are present, so a layout that lacks
 * any one of them, the ad template included, cannot be bound at all. The children come in two
 * parallel sets suffixed Acc1 and Acc2, plus a name, a retrograde text and a main image.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.R;

public final class NataleCardPlanetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrCarddetail;

  /**
   * Views ending in Acc1 and Acc2 form two matching sets of icons and texts; a change to one set
   * in the layout usually needs the same change to the other, or bind fails on the missing ID.
   */
  @NonNull
  public final ImageView imageViewCarddetailIco1Acc1;

  @NonNull
  public final ImageView imageViewCarddetailIco1Acc2;

  @NonNull
  public final ImageView imageViewCarddetailIco2Acc1;

  @NonNull
  public final ImageView imageViewCarddetailIco2Acc2;

  @NonNull
  public final ImageView imageViewCarddetailMainimage;

  @NonNull
  public final ImageView imageViewIn1Acc1;

  @NonNull
  public final ImageView imageViewIn1Acc2;

  /**
   * A required view: if the layout ever leaves out the ad template, every bind of this card throws
   * rather than giving a binding without it.
   */
  @NonNull
  public final TemplateView nativeTemplateIncard;

  @NonNull
  public final TextView textViewCarddetailAcc1;

  @NonNull
  public final TextView textViewCarddetailAcc2;

  @NonNull
  public final TextView textViewCarddetailDegreesAcc1;

  @NonNull
  public final TextView textViewCarddetailDegreesAcc2;

  @NonNull
  public final TextView textViewCarddetailName;

  @NonNull
  public final TextView textViewCarddetailRetrograde;

  @NonNull
  public final TextView textViewCarddetailTextAcc1;

  @NonNull
  public final TextView textViewCarddetailTextAcc2;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument; the order of its parameters must match the call at the end of bind.
   */
  private NataleCardPlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrCarddetail,
      @NonNull ImageView imageViewCarddetailIco1Acc1,
      @NonNull ImageView imageViewCarddetailIco1Acc2,
      @NonNull ImageView imageViewCarddetailIco2Acc1,
      @NonNull ImageView imageViewCarddetailIco2Acc2,
      @NonNull ImageView imageViewCarddetailMainimage, @NonNull ImageView imageViewIn1Acc1,
      @NonNull ImageView imageViewIn1Acc2, @NonNull TemplateView nativeTemplateIncard,
      @NonNull TextView textViewCarddetailAcc1, @NonNull TextView textViewCarddetailAcc2,
      @NonNull TextView textViewCarddetailDegreesAcc1,
      @NonNull TextView textViewCarddetailDegreesAcc2, @NonNull TextView textViewCarddetailName,
      @NonNull TextView textViewCarddetailRetrograde,
      @NonNull TextView textViewCarddetailTextAcc1,
      @NonNull TextView textViewCarddetailTextAcc2) {
    this.rootView = rootView;
    this.constrCarddetail = constrCarddetail;
    this.imageViewCarddetailIco1Acc1 = imageViewCarddetailIco1Acc1;
    this.imageViewCarddetailIco1Acc2 = imageViewCarddetailIco1Acc2;
    this.imageViewCarddetailIco2Acc1 = imageViewCarddetailIco2Acc1;
    this.imageViewCarddetailIco2Acc2 = imageViewCarddetailIco2Acc2;
    this.imageViewCarddetailMainimage = imageViewCarddetailMainimage;
    this.imageViewIn1Acc1 = imageViewIn1Acc1;
    this.imageViewIn1Acc2 = imageViewIn1Acc2;
    this.nativeTemplateIncard = nativeTemplateIncard;
    this.textViewCarddetailAcc1 = textViewCarddetailAcc1;
    this.textViewCarddetailAcc2 = textViewCarddetailAcc2;
    this.textViewCarddetailDegreesAcc1 = textViewCarddetailDegreesAcc1;
    this.textViewCarddetailDegreesAcc2 = textViewCarddetailDegreesAcc2;
    this.textViewCarddetailName = textViewCarddetailName;
    this.textViewCarddetailRetrograde = textViewCarddetailRetrograde;
    this.textViewCarddetailTextAcc1 = textViewCarddetailTextAcc1;
    this.textViewCarddetailTextAcc2 = textViewCarddetailTextAcc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleCardPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes from the XML are not turned into layout
    // params, which matters when the card is later added to a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleCardPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the manual addView below replaces it, so a true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.natale_card_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleCardPlanetBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, since the search below covers only descendants; a
    // root of another class throws ClassCastException here.
    ConstraintLayout constrCarddetail = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.imageView_carddetail_ico1_acc1;
      // Each lookup infers the view class from the variable, so a matching ID on a view of another
      // class throws ClassCastException rather than returning null.
      ImageView imageViewCarddetailIco1Acc1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarddetailIco1Acc1 == null) {
        break missingId;
      }

      id = R.id.imageView_carddetail_ico1_acc2;
      ImageView imageViewCarddetailIco1Acc2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarddetailIco1Acc2 == null) {
        break missingId;
      }

      id = R.id.imageView_carddetail_ico2_acc1;
      ImageView imageViewCarddetailIco2Acc1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarddetailIco2Acc1 == null) {
        break missingId;
      }

      id = R.id.imageView_carddetail_ico2_acc2;
      ImageView imageViewCarddetailIco2Acc2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarddetailIco2Acc2 == null) {
        break missingId;
      }

      id = R.id.imageView_carddetail_mainimage;
      ImageView imageViewCarddetailMainimage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarddetailMainimage == null) {
        break missingId;
      }

      id = R.id.imageViewIn1_acc1;
      ImageView imageViewIn1Acc1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIn1Acc1 == null) {
        break missingId;
      }

      id = R.id.imageViewIn1_acc2;
      ImageView imageViewIn1Acc2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIn1Acc2 == null) {
        break missingId;
      }

      id = R.id.nativeTemplate_incard;
      // The TemplateView is found and typed like any other view; loading an ad into it is not part
      // of the binding.
      TemplateView nativeTemplateIncard = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateIncard == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_acc1;
      TextView textViewCarddetailAcc1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailAcc1 == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_acc2;
      TextView textViewCarddetailAcc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailAcc2 == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_degrees_acc1;
      TextView textViewCarddetailDegreesAcc1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailDegreesAcc1 == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_degrees_acc2;
      TextView textViewCarddetailDegreesAcc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailDegreesAcc2 == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_name;
      TextView textViewCarddetailName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailName == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_retrograde;
      TextView textViewCarddetailRetrograde = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailRetrograde == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_text_acc1;
      TextView textViewCarddetailTextAcc1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailTextAcc1 == null) {
        break missingId;
      }

      id = R.id.textView_carddetail_text_acc2;
      TextView textViewCarddetailTextAcc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarddetailTextAcc2 == null) {
        break missingId;
      }

      // All sixteen children are non-null here, and rootView is passed twice, once as the root and
      // once as constrCarddetail.
      return new NataleCardPlanetBinding((ConstraintLayout) rootView, constrCarddetail,
          imageViewCarddetailIco1Acc1, imageViewCarddetailIco1Acc2, imageViewCarddetailIco2Acc1,
          imageViewCarddetailIco2Acc2, imageViewCarddetailMainimage, imageViewIn1Acc1,
          imageViewIn1Acc2, nativeTemplateIncard, textViewCarddetailAcc1, textViewCarddetailAcc2,
          textViewCarddetailDegreesAcc1, textViewCarddetailDegreesAcc2, textViewCarddetailName,
          textViewCarddetailRetrograde, textViewCarddetailTextAcc1, textViewCarddetailTextAcc2);
    }
    // Only a break reaches this line, so id holds the first ID that was not found, for example the
    // ad template ID if that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
