/*
 * Gives typed access to the views of the natale_card_profile layout: a ConstraintLayout root with
 * one ImageView and four TextViews. The inflate overloads create the view tree and hand it to
 * bind. bind checks each child by ID and builds the binding only when all five are present, so
 * every field is non-null. A missing child ends in a NullPointerException that names the resource.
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

import com.talbeto.astrobot.R;

public final class NataleCardProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constCardprofile;

  @NonNull
  public final ImageView imageViewCardprofileMainIcon;

  @NonNull
  public final TextView textViewCardprofileLine1;

  @NonNull
  public final TextView textViewCardprofileLine2;

  @NonNull
  public final TextView textViewCardprofileLine3;

  @NonNull
  public final TextView textViewCardprofileName;

  /**
   * The constructor is private so that every instance passes through the lookups in bind first.
   */
  private NataleCardProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constCardprofile,
      @NonNull ImageView imageViewCardprofileMainIcon,
      @NonNull TextView textViewCardprofileLine1, @NonNull TextView textViewCardprofileLine2,
      @NonNull TextView textViewCardprofileLine3, @NonNull TextView textViewCardprofileName) {
    this.rootView = rootView;
    this.constCardprofile = constCardprofile;
    this.imageViewCardprofileMainIcon = imageViewCardprofileMainIcon;
    this.textViewCardprofileLine1 = textViewCardprofileLine1;
    this.textViewCardprofileLine2 = textViewCardprofileLine2;
    this.textViewCardprofileLine3 = textViewCardprofileLine3;
    this.textViewCardprofileName = textViewCardprofileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleCardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, since the
    // inflater has no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleCardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false lets the inflater build layout params without
    // adding the view; the add happens below only when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.natale_card_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleCardProfileBinding bind(@NonNull View rootView) {
    // The root is cast instead of searched for, because the lookups below only see descendants; a
    // root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout constCardprofile = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.imageView_cardprofile_mainIcon;
      ImageView imageViewCardprofileMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardprofileMainIcon == null) {
        break missingId;
      }

      // These three IDs contain a double underscore that the field names do not, so a text search
      // for the field name will not find the ID in the layout.
      id = R.id.textView__cardprofile_line1;
      TextView textViewCardprofileLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardprofileLine1 == null) {
        break missingId;
      }

      id = R.id.textView__cardprofile_line2;
      TextView textViewCardprofileLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardprofileLine2 == null) {
        break missingId;
      }

      id = R.id.textView__cardprofile_line3;
      TextView textViewCardprofileLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardprofileLine3 == null) {
        break missingId;
      }

      id = R.id.textView_cardprofile_name;
      TextView textViewCardprofileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardprofileName == null) {
        break missingId;
      }

      // All five children are non-null at this point, and rootView is passed both as the root and
      // as constCardprofile.
      return new NataleCardProfileBinding((ConstraintLayout) rootView, constCardprofile,
          imageViewCardprofileMainIcon, textViewCardprofileLine1, textViewCardprofileLine2,
          textViewCardprofileLine3, textViewCardprofileName);
    }
    // Only a break reaches this line, so id is the first ID not found; getResourceName gives the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
