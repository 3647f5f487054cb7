/*
 * Binds the natale_home_fragment layout, turning its required child views into final typed fields
 * on a single object. inflate builds the view tree, optionally adds it to a parent, and passes its
 * root to bind; bind resolves each id in a fixed order and either constructs the binding or throws
 * naming the first id it failed to find. The object keeps no state beyond these view references,
 * so one binding matches one inflated tree, and getRoot returns the FrameLayout that tree is
 * rooted in. Field names are camelCase forms of the ids, such as button_home_calculate held in
 * buttonHomeCalculate, while GridAD, linearLayout and textView10 keep their id spelling.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class NataleHomeFragmentBinding implements ViewBinding {
  /**
   * The tree's root; bind casts its argument to FrameLayout, so passing a view of any other type
   * ends in a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set only by the constructor, and bind calls that constructor
   * only once all lookups have found their views, so none of them is ever null in a built binding.
   */
  @NonNull
  public final LinearLayout GridAD;

  @NonNull
  public final Button buttonHomeCalculate;

  @NonNull
  public final Button buttonHomeExit;

  @NonNull
  public final Button buttonIncludeprofileDelete;

  @NonNull
  public final Button buttonIncludeprofileEdit;

  @NonNull
  public final Button buttonIncludeprofileExit;

  /**
   * The const_ fields are ConstraintLayout containers; a layout change that swaps one for another
   * view type would make the matching lookup in bind fail with a ClassCastException rather than a
   * null result.
   */
  @NonNull
  public final ConstraintLayout constHomeActions;

  @NonNull
  public final ConstraintLayout constHomeAd;

  @NonNull
  public final ConstraintLayout constHomeCalculate;

  @NonNull
  public final ConstraintLayout constHomeContainer;

  @NonNull
  public final ConstraintLayout constHomeWarningincomplete;

  @NonNull
  public final ConstraintLayout constIncludeprofileContainer;

  @NonNull
  public final ImageView imageViewHomeCalculate;

  @NonNull
  public final ImageView imageViewIncludeprofileAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBarCalculating;

  /**
   * Bound as the view only; nothing here sets its adapter or layout manager, so that is up to
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyHomeActions;

  @NonNull
  public final ScrollView scrollHomeCalculate;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewCalculating;

  @NonNull
  public final TextView textViewIncludeprofileBirthdatetime;

  @NonNull
  public final TextView textViewIncludeprofileLine1;

  @NonNull
  public final TextView textViewIncludeprofileLine2;

  @NonNull
  public final TextView textViewIncludeprofileLine3;

  @NonNull
  public final TextView textViewIncludeprofileLine4;

  @NonNull
  public final TextView textViewIncludeprofileName;

  @NonNull
  public final TextView textViewIncludeprofilePlace;

  @NonNull
  public final TextView textViewIncludeprofileTitle;

  /**
   * Private so the only ways to get an instance are the inflate and bind factories, which
   * guarantee every argument is non-null.
   */
  private NataleHomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout GridAD,
      @NonNull Button buttonHomeCalculate, @NonNull Button buttonHomeExit,
      @NonNull Button buttonIncludeprofileDelete, @NonNull Button buttonIncludeprofileEdit,
      @NonNull Button buttonIncludeprofileExit, @NonNull ConstraintLayout constHomeActions,
      @NonNull ConstraintLayout constHomeAd, @NonNull ConstraintLayout constHomeCalculate,
      @NonNull ConstraintLayout constHomeContainer,
      @NonNull ConstraintLayout constHomeWarningincomplete,
      @NonNull ConstraintLayout constIncludeprofileContainer,
      @NonNull ImageView imageViewHomeCalculate, @NonNull ImageView imageViewIncludeprofileAvatar,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBarCalculating,
      @NonNull RecyclerView recyHomeActions, @NonNull ScrollView scrollHomeCalculate,
      @NonNull TextView textView10, @NonNull TextView textViewCalculating,
      @NonNull TextView textViewIncludeprofileBirthdatetime,
      @NonNull TextView textViewIncludeprofileLine1, @NonNull TextView textViewIncludeprofileLine2,
      @NonNull TextView textViewIncludeprofileLine3, @NonNull TextView textViewIncludeprofileLine4,
      @NonNull TextView textViewIncludeprofileName, @NonNull TextView textViewIncludeprofilePlace,
      @NonNull TextView textViewIncludeprofileTitle) {
    this.rootView = rootView;
    this.GridAD = GridAD;
    this.buttonHomeCalculate = buttonHomeCalculate;
    this.buttonHomeExit = buttonHomeExit;
    this.buttonIncludeprofileDelete = buttonIncludeprofileDelete;
    this.buttonIncludeprofileEdit = buttonIncludeprofileEdit;
    this.buttonIncludeprofileExit = buttonIncludeprofileExit;
    this.constHomeActions = constHomeActions;
    this.constHomeAd = constHomeAd;
    this.constHomeCalculate = constHomeCalculate;
    this.constHomeContainer = constHomeContainer;
    this.constHomeWarningincomplete = constHomeWarningincomplete;
    this.constIncludeprofileContainer = constIncludeprofileContainer;
    this.imageViewHomeCalculate = imageViewHomeCalculate;
    this.imageViewIncludeprofileAvatar = imageViewIncludeprofileAvatar;
    this.linearLayout = linearLayout;
    this.progressBarCalculating = progressBarCalculating;
    this.recyHomeActions = recyHomeActions;
    this.scrollHomeCalculate = scrollHomeCalculate;
    this.textView10 = textView10;
    this.textViewCalculating = textViewCalculating;
    this.textViewIncludeprofileBirthdatetime = textViewIncludeprofileBirthdatetime;
    this.textViewIncludeprofileLine1 = textViewIncludeprofileLine1;
    this.textViewIncludeprofileLine2 = textViewIncludeprofileLine2;
    this.textViewIncludeprofileLine3 = textViewIncludeprofileLine3;
    this.textViewIncludeprofileLine4 = textViewIncludeprofileLine4;
    this.textViewIncludeprofileName = textViewIncludeprofileName;
    this.textViewIncludeprofilePlace = textViewIncludeprofilePlace;
    this.textViewIncludeprofileTitle = textViewIncludeprofileTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind was given, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static NataleHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes have no parent to build layout params for;
    // callers that need them applied should use the three-argument overload with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // the parent and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.natale_home_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside the inflater; it needs a non-null parent, and a
      // null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static NataleHomeFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup goes through findChildViewById, which walks the children of rootView and calls
      // findViewById on each, so matches can be anywhere below the root but never the root itself.
      id = R.id.GridAD;
      LinearLayout GridAD = ViewBindings.findChildViewById(rootView, id);
      if (GridAD == null) {
        break missingId;
      }

      // The ids in R.id use the layout's snake_case names, while the local and field names are
      // camelCase; renaming an id in the layout changes which R.id constant this line needs.
      id = R.id.button_home_calculate;
      Button buttonHomeCalculate = ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeCalculate == null) {
        break missingId;
      }

      id = R.id.button_home_exit;
      Button buttonHomeExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeExit == null) {
        break missingId;
      }

      id = R.id.button_includeprofile_delete;
      Button buttonIncludeprofileDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncludeprofileDelete == null) {
        break missingId;
      }

      id = R.id.button_includeprofile_edit;
      Button buttonIncludeprofileEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncludeprofileEdit == null) {
        break missingId;
      }

      id = R.id.button_includeprofile_exit;
      Button buttonIncludeprofileExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncludeprofileExit == null) {
        break missingId;
      }

      id = R.id.const_home_actions;
      ConstraintLayout constHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (constHomeActions == null) {
        break missingId;
      }

      id = R.id.const_home_ad;
      ConstraintLayout constHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (constHomeAd == null) {
        break missingId;
      }

      id = R.id.const_home_calculate;
      ConstraintLayout constHomeCalculate = ViewBindings.findChildViewById(rootView, id);
      if (constHomeCalculate == null) {
        break missingId;
      }

      id = R.id.const_home_container;
      ConstraintLayout constHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constHomeContainer == null) {
        break missingId;
      }

      id = R.id.const_home_warningincomplete;
      ConstraintLayout constHomeWarningincomplete = ViewBindings.findChildViewById(rootView, id);
      if (constHomeWarningincomplete == null) {
        break missingId;
      }

      // If two descendants share an id, findViewById returns the first one met in child order, so
      // the binding holds that one and ignores the rest.
      id = R.id.const_includeprofile_container;
      ConstraintLayout constIncludeprofileContainer = ViewBindings.findChildViewById(rootView, id);
      if (constIncludeprofileContainer == null) {
        break missingId;
      }

      id = R.id.imageView_home_calculate;
      ImageView imageViewHomeCalculate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeCalculate == null) {
        break missingId;
      }

      id = R.id.imageView_includeprofile_avatar;
      ImageView imageViewIncludeprofileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIncludeprofileAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_calculating;
      ProgressBar progressBarCalculating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCalculating == null) {
        break missingId;
      }

      id = R.id.recy_home_actions;
      RecyclerView recyHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (recyHomeActions == null) {
        break missingId;
      }

      id = R.id.scroll_home_calculate;
      ScrollView scrollHomeCalculate = ViewBindings.findChildViewById(rootView, id);
      if (scrollHomeCalculate == null) {
        break missingId;
      }

      // The order of these lookups decides which id gets reported; for example, if textView10 and
      // textView_calculating were both missing, the loop would stop here and report textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView_calculating;
      TextView textViewCalculating = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalculating == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_birthdatetime;
      TextView textViewIncludeprofileBirthdatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileBirthdatetime == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_line1;
      TextView textViewIncludeprofileLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileLine1 == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_line2;
      TextView textViewIncludeprofileLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileLine2 == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_line3;
      TextView textViewIncludeprofileLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileLine3 == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_line4;
      TextView textViewIncludeprofileLine4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileLine4 == null) {
        break missingId;
      }

      // Like every lookup in this block, a null result leaves id set to this view's constant and
      // jumps past the return to the error path.
      id = R.id.textView_includeprofile_name;
      TextView textViewIncludeprofileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileName == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_place;
      TextView textViewIncludeprofilePlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofilePlace == null) {
        break missingId;
      }

      id = R.id.textView_includeprofile_title;
      TextView textViewIncludeprofileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludeprofileTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets the constructor
      // treat every argument as non-null.
      return new NataleHomeFragmentBinding((FrameLayout) rootView, GridAD, buttonHomeCalculate,
          buttonHomeExit, buttonIncludeprofileDelete, buttonIncludeprofileEdit,
          buttonIncludeprofileExit, constHomeActions, constHomeAd, constHomeCalculate,
          constHomeContainer, constHomeWarningincomplete, constIncludeprofileContainer,
          imageViewHomeCalculate, imageViewIncludeprofileAvatar, linearLayout,
          progressBarCalculating, recyHomeActions, scrollHomeCalculate, textView10,
          textViewCalculating, textViewIncludeprofileBirthdatetime, textViewIncludeprofileLine1,
          textViewIncludeprofileLine2, textViewIncludeprofileLine3, textViewIncludeprofileLine4,
          textViewIncludeprofileName, textViewIncludeprofilePlace, textViewIncludeprofileTitle);
    }
    // id still holds the constant of the view that broke the block, and getResourceName turns it
    // into a readable name such as com.talbeto.astrobot:id/recy_home_actions.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that lacks a required view at binding time, rather than
    // letting a caller hit a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
