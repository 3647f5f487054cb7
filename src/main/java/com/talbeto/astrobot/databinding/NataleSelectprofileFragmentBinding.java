/*
 * Binds the views of the natale_selectprofile_fragment layout to typed final fields, built either
 * through inflate or by calling bind on an existing tree. bind looks up the six required children
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The root
 * must be a ConstraintLayout, and it is cast only at the point where the instance is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class NataleSelectprofileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root rather than taken from the root itself, unlike frameLayout in the
   * profile binding.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageViewSelprofAdd;

  @NonNull
  public final ImageView imageViewSelprofHelp;

  @NonNull
  public final TextView lblEnglish;

  @NonNull
  public final RecyclerView recySelprof;

  @NonNull
  public final TextView textViewSelprofMessage;

  private NataleSelectprofileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageViewSelprofAdd,
      @NonNull ImageView imageViewSelprofHelp, @NonNull TextView lblEnglish,
      @NonNull RecyclerView recySelprof, @NonNull TextView textViewSelprofMessage) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.imageViewSelprofAdd = imageViewSelprofAdd;
    this.imageViewSelprofHelp = imageViewSelprofHelp;
    this.lblEnglish = lblEnglish;
    this.recySelprof = recySelprof;
    this.textViewSelprofMessage = textViewSelprofMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleSelectprofileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleSelectprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.natale_selectprofile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleSelectprofileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out with id set to the failing lookup; the root is cast and the binding
    // returned only when all six lookups succeed.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.imageView_selprof_add;
      ImageView imageViewSelprofAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelprofAdd == null) {
        break missingId;
      }

      id = R.id.imageView_selprof_help;
      ImageView imageViewSelprofHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelprofHelp == null) {
        break missingId;
      }

      id = R.id.lblEnglish;
      TextView lblEnglish = ViewBindings.findChildViewById(rootView, id);
      if (lblEnglish == null) {
        break missingId;
      }

      id = R.id.recy_selprof;
      RecyclerView recySelprof = ViewBindings.findChildViewById(rootView, id);
      if (recySelprof == null) {
        break missingId;
      }

      id = R.id.textView_selprof_message;
      TextView textViewSelprofMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelprofMessage == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type gives ClassCastException only
      // when all six children were found.
      return new NataleSelectprofileFragmentBinding((ConstraintLayout) rootView, constraintLayout4,
          imageViewSelprofAdd, imageViewSelprofHelp, lblEnglish, recySelprof, textViewSelprofMessage
          );
    }
    // getResourceName gives the package-qualified name of the failing id, for example
    // com.talbeto.astrobot:id/recy_selprof when the list is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
