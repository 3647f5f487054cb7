/*
 * Binds the activity_page_info layout, a RelativeLayout root holding a ViewPager, to typed fields.
 * inflate passes the inflated root to bind, which looks up only the pager by ID and throws with
 * its name if it is absent.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talbeto.astrobot.R;

public final class ActivityPageInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final ViewPager pager;

  /**
   * Private so instances come only from bind, after the pager has been found.
   */
  private ActivityPageInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutInfo, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root suitable layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_page_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants.
      RelativeLayout layoutInfo = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityPageInfoBinding((RelativeLayout) rootView, layoutInfo, pager);
    }
    // The pager is the only lookup, so this message can only name R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
