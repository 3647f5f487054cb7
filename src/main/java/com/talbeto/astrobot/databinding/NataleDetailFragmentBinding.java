/*
 * Gives typed access to the views of the natale_detail_fragment layout: a FrameLayout root holding
 * a button, a ConstraintLayout, an ImageView, a RecyclerView and two TextViews. The inflate
 * overloads create the view tree and hand it to bind. bind checks all six children by ID and
 * builds the binding only when every one of them is found. Unlike the card bindings, the root has
 * no field of its own and is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class NataleDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDetailExit;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewDetailProfileIco;

  /**
   * The binding only holds the RecyclerView; it sets up no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyDetail;

  @NonNull
  public final TextView textViewDetailProfileSummary;

  @NonNull
  public final TextView textViewDetailTitle;

  private NataleDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDetailExit, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageViewDetailProfileIco, @NonNull RecyclerView recyDetail,
      @NonNull TextView textViewDetailProfileSummary, @NonNull TextView textViewDetailTitle) {
    this.rootView = rootView;
    this.buttonDetailExit = buttonDetailExit;
    this.constraintLayout = constraintLayout;
    this.imageViewDetailProfileIco = imageViewDetailProfileIco;
    this.recyDetail = recyDetail;
    this.textViewDetailProfileSummary = textViewDetailProfileSummary;
    this.textViewDetailTitle = textViewDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root FrameLayout's layout attributes from the XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false and replaced by the addView below, so calling with
    // attachToParent true and a null parent fails at that call.
    View root = inflater.inflate(R.layout.natale_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.button_detail_exit;
      Button buttonDetailExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetailExit == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // The lookup covers only descendants of the root, so this finds the inner layout even if the
      // root were given the same ID.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView_detail_profileIco;
      ImageView imageViewDetailProfileIco = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetailProfileIco == null) {
        break missingId;
      }

      id = R.id.recy_detail;
      RecyclerView recyDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyDetail == null) {
        break missingId;
      }

      id = R.id.textView_detail_profileSummary;
      TextView textViewDetailProfileSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailProfileSummary == null) {
        break missingId;
      }

      id = R.id.textView_detail_title;
      TextView textViewDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed; a root of another class
      // throws ClassCastException here rather than a missing-view error.
      return new NataleDetailFragmentBinding((FrameLayout) rootView, buttonDetailExit,
          constraintLayout, imageViewDetailProfileIco, recyDetail, textViewDetailProfileSummary,
          textViewDetailTitle);
    }
    // Only a break reaches this line, so id still holds the first ID that was not found, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
