/*
 * Inflates the activity_configurazione layout, or wraps an existing view, and keeps typed
 * references to its RelativeLayout root and the ViewPager beneath it. Inflation always passes
 * through bind, which throws rather than return an instance without a pager.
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

public final class ActivityConfigurazioneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutConfigurazione;

    @NonNull
    public final ViewPager pager;

    private ActivityConfigurazioneBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutConfigurazione, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.layoutConfigurazione = layoutConfigurazione;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigurazioneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigurazioneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root here. Attaching happens afterwards, so a
        // call with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_configurazione, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigurazioneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // layoutConfigurazione is the root itself, taken by cast rather than searched for,
            // because findChildViewById looks only below rootView. The field and getRoot therefore
            // return the same object, and a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout layoutConfigurazione = (RelativeLayout) rootView;

            // The pager is the only lookup, so R.id.pager is the only id that can reach the error
            // path below.
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ActivityConfigurazioneBinding((RelativeLayout) rootView, layoutConfigurazione, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
