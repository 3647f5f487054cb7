/*
 * Inflates the activity_chat_singlemessage layout resource, or wraps a view that is already
 * inflated, and keeps typed references to its root LinearLayout and four views beneath it, so
 * callers avoid repeated id lookups. Both inflate overloads end in bind. bind resolves every view
 * once and either returns a fully populated instance or throws, so no field of a returned object
 * is null.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

public final class ActivityChatSinglemessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgsingleMessage;

    @NonNull
    public final ImageView imgsingleMessageDroide;

    @NonNull
    public final TextView singleMessage;

    @NonNull
    public final LinearLayout singleMessageContainer;

    /**
     * Private, so bind is the only way to create an instance, and it passes only lookups that
     * succeeded.
     */
    private ActivityChatSinglemessageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgsingleMessage, @NonNull ImageView imgsingleMessageDroide,
            @NonNull TextView singleMessage, @NonNull LinearLayout singleMessageContainer) {
        this.rootView = rootView;
        this.imgsingleMessage = imgsingleMessage;
        this.imgsingleMessageDroide = imgsingleMessageDroide;
        this.singleMessage = singleMessage;
        this.singleMessageContainer = singleMessageContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatSinglemessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatSinglemessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from parent without adding it. The add is done by hand below, so parent must be
        // non-null whenever attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.activity_chat_singlemessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatSinglemessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Views are resolved in a fixed order and id is set before each lookup, so on failure
            // id names the first absent view. For example, if imgsingleMessage is found but
            // imgsingleMessageDroide is not, the message ends with the resource name in
            // package:id/imgsingleMessageDroide form.
            id = R.id.imgsingleMessage;
            ImageView imgsingleMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgsingleMessage == null) {
                break missingId;
            }

            id = R.id.imgsingleMessageDroide;
            ImageView imgsingleMessageDroide = ViewBindings.findChildViewById(rootView, id);
            if (imgsingleMessageDroide == null) {
                break missingId;
            }

            id = R.id.singleMessage;
            TextView singleMessage = ViewBindings.findChildViewById(rootView, id);
            if (singleMessage == null) {
                break missingId;
            }

            id = R.id.singleMessageContainer;
            LinearLayout singleMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (singleMessageContainer == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout: any other root type makes this cast throw
            // ClassCastException, even after all four lookups succeed.
            return new ActivityChatSinglemessageBinding((LinearLayout) rootView, imgsingleMessage,
                    imgsingleMessageDroide, singleMessage, singleMessageContainer);
        }
        // getResourceName turns the numeric id into a readable name, used only for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
