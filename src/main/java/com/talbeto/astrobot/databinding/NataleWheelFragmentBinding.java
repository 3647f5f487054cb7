/*
 * Wraps the views of the natale_wheel_fragment layout in typed final fields: a FrameLayout root
 * holding a button, constraint layouts, image views, a PhotoView, a TemplateView and text views.
 * Callers get an instance from either inflate overload, which inflates the layout and hands its
 * root to bind, or by calling bind directly on a root that is already inflated. bind resolves
 * every child by its R.id value and only then calls the private constructor, so an instance exists
 * only when all of them were found. The object holds no other state, and getRoot returns the same
 * FrameLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.R;

public final class NataleWheelFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot as the ViewBinding interface requires;
   * bind casts the root it is given to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDetailExit;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageViewDetailProfileIco;

  @NonNull
  public final ImageView imageViewWheelAscendantIco;

  @NonNull
  public final ImageView imageViewWheelMidIco;

  /**
   * PhotoView is an ImageView from the PhotoView library that adds pinch zoom and panning to its
   * drawable.
   */
  @NonNull
  public final PhotoView imageViewWheelWheel;

  /**
   * Native ad template view from the Google Mobile Ads native templates library, looked up like
   * any other child.
   */
  @NonNull
  public final TemplateView nativeTemplate1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDetailProfileSummary;

  @NonNull
  public final TextView textViewDetailTitle;

  @NonNull
  public final TextView textViewWheelAscendantDegrees;

  @NonNull
  public final TextView textViewWheelAscendantDescription;

  @NonNull
  public final TextView textViewWheelAscendantExpl;

  @NonNull
  public final TextView textViewWheelAscendantSign;

  @NonNull
  public final TextView textViewWheelAscendantTitle;

  @NonNull
  public final TextView textViewWheelMidDegrees;

  @NonNull
  public final TextView textViewWheelMidDescription;

  @NonNull
  public final TextView textViewWheelMidExpl;

  @NonNull
  public final TextView textViewWheelMidSign;

  @NonNull
  public final TextView textViewWheelMidTitle;

  @NonNull
  public final TextView textViewWheelWheelExpl;

  @NonNull
  public final TextView textViewWheelWheelTitle;

  /**
   * Private, so bind is the only place instances are made, and bind passes each view only after a
   * null check; that check is what backs the NonNull annotations on the public fields.
   */
  private NataleWheelFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDetailExit,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageViewDetailProfileIco,
      @NonNull ImageView imageViewWheelAscendantIco, @NonNull ImageView imageViewWheelMidIco,
      @NonNull PhotoView imageViewWheelWheel, @NonNull TemplateView nativeTemplate1,
      @NonNull TextView textView, @NonNull TextView textViewDetailProfileSummary,
      @NonNull TextView textViewDetailTitle, @NonNull TextView textViewWheelAscendantDegrees,
      @NonNull TextView textViewWheelAscendantDescription,
      @NonNull TextView textViewWheelAscendantExpl, @NonNull TextView textViewWheelAscendantSign,
      @NonNull TextView textViewWheelAscendantTitle, @NonNull TextView textViewWheelMidDegrees,
      @NonNull TextView textViewWheelMidDescription, @NonNull TextView textViewWheelMidExpl,
      @NonNull TextView textViewWheelMidSign, @NonNull TextView textViewWheelMidTitle,
      @NonNull TextView textViewWheelWheelExpl, @NonNull TextView textViewWheelWheelTitle) {
    this.rootView = rootView;
    this.buttonDetailExit = buttonDetailExit;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imageViewDetailProfileIco = imageViewDetailProfileIco;
    this.imageViewWheelAscendantIco = imageViewWheelAscendantIco;
    this.imageViewWheelMidIco = imageViewWheelMidIco;
    this.imageViewWheelWheel = imageViewWheelWheel;
    this.nativeTemplate1 = nativeTemplate1;
    this.textView = textView;
    this.textViewDetailProfileSummary = textViewDetailProfileSummary;
    this.textViewDetailTitle = textViewDetailTitle;
    this.textViewWheelAscendantDegrees = textViewWheelAscendantDegrees;
    this.textViewWheelAscendantDescription = textViewWheelAscendantDescription;
    this.textViewWheelAscendantExpl = textViewWheelAscendantExpl;
    this.textViewWheelAscendantSign = textViewWheelAscendantSign;
    this.textViewWheelAscendantTitle = textViewWheelAscendantTitle;
    this.textViewWheelMidDegrees = textViewWheelMidDegrees;
    this.textViewWheelMidDescription = textViewWheelMidDescription;
    this.textViewWheelMidExpl = textViewWheelMidExpl;
    this.textViewWheelMidSign = textViewWheelMidSign;
    this.textViewWheelMidTitle = textViewWheelMidTitle;
    this.textViewWheelWheelExpl = textViewWheelWheelExpl;
    this.textViewWheelWheelTitle = textViewWheelWheelTitle;
  }

  /**
   * Returns the root stored by bind, which is the same object passed to bind or produced by
   * inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes are dropped until a caller adds
   * it to a container.
   */
  @NonNull
  public static NataleWheelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleWheelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout root itself rather
    // than parent; passing parent still lets the root get layout params built for the parent's
    // type.
    View root = inflater.inflate(R.layout.natale_wheel_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleWheelFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before it searches, so a break out of this labeled block leaves id
    // holding the first id that failed; code after the block runs only after a break, because the
    // block's last statement returns.
    missingId: {
      // findChildViewById searches the subtree of rootView and returns null when no view has the
      // id; the assignment casts the result to the declared type, so a view of another class under
      // this id throws ClassCastException instead of breaking.
      id = R.id.button_detail_exit;
      Button buttonDetailExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetailExit == null) {
        break missingId;
      }

      // Order matters only for the message: if button_detail_exit and this view are both missing,
      // the exception names button_detail_exit, because that check breaks first.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView_detail_profileIco;
      ImageView imageViewDetailProfileIco = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetailProfileIco == null) {
        break missingId;
      }

      id = R.id.imageView_wheel_ascendantIco;
      ImageView imageViewWheelAscendantIco = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWheelAscendantIco == null) {
        break missingId;
      }

      id = R.id.imageView_wheel_midIco;
      ImageView imageViewWheelMidIco = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWheelMidIco == null) {
        break missingId;
      }

      // The declared type is PhotoView, so the view under imageView_wheel_wheel must be a
      // PhotoView or a subclass, not a plain ImageView.
      id = R.id.imageView_wheel_wheel;
      PhotoView imageViewWheelWheel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWheelWheel == null) {
        break missingId;
      }

      // Declared as TemplateView, so the element for nativeTemplate_1 must inflate to that class
      // or a subclass.
      id = R.id.nativeTemplate_1;
      TemplateView nativeTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplate1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.textView_wheel_ascendantDegrees;
      TextView textViewWheelAscendantDegrees = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelAscendantDegrees == null) {
        break missingId;
      }

      id = R.id.textView_wheel_ascendantDescription;
      TextView textViewWheelAscendantDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelAscendantDescription == null) {
        break missingId;
      }

      id = R.id.textView_wheel_ascendantExpl;
      TextView textViewWheelAscendantExpl = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelAscendantExpl == null) {
        break missingId;
      }

      id = R.id.textView_wheel_ascendantSign;
      TextView textViewWheelAscendantSign = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelAscendantSign == null) {
        break missingId;
      }

      id = R.id.textView_wheel_ascendantTitle;
      TextView textViewWheelAscendantTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelAscendantTitle == null) {
        break missingId;
      }

      id = R.id.textView_wheel_midDegrees;
      TextView textViewWheelMidDegrees = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelMidDegrees == null) {
        break missingId;
      }

      id = R.id.textView_wheel_midDescription;
      TextView textViewWheelMidDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelMidDescription == null) {
        break missingId;
      }

      id = R.id.textView_wheel_midExpl;
      TextView textViewWheelMidExpl = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelMidExpl == null) {
        break missingId;
      }

      id = R.id.textView_wheel_midSign;
      TextView textViewWheelMidSign = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelMidSign == null) {
        break missingId;
      }

      id = R.id.textView_wheel_midTitle;
      TextView textViewWheelMidTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelMidTitle == null) {
        break missingId;
      }

      id = R.id.textView_wheel_wheelExpl;
      TextView textViewWheelWheelExpl = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelWheelExpl == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 24 child views were found.
      id = R.id.textView_wheel_wheelTitle;
      TextView textViewWheelWheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWheelWheelTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new NataleWheelFragmentBinding((FrameLayout) rootView, buttonDetailExit,
          constraintLayout, constraintLayout2, constraintLayout3, imageViewDetailProfileIco,
          imageViewWheelAscendantIco, imageViewWheelMidIco, imageViewWheelWheel, nativeTemplate1,
          textView, textViewDetailProfileSummary, textViewDetailTitle,
          textViewWheelAscendantDegrees, textViewWheelAscendantDescription,
          textViewWheelAscendantExpl, textViewWheelAscendantSign, textViewWheelAscendantTitle,
          textViewWheelMidDegrees, textViewWheelMidDescription, textViewWheelMidExpl,
          textViewWheelMidSign, textViewWheelMidTitle, textViewWheelWheelExpl,
          textViewWheelWheelTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
