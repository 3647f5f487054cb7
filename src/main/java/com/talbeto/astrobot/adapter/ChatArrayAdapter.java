/*
 * Draws one chat row, reusing a recycled row through bind or inflating a new one. It puts the text
 * left or right and shows the droid's face for left messages and the user's avatar for the others.
 */
package com.talbeto.astrobot.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.talbeto.astrobot.databinding.ActivityChatSinglemessageBinding;
import com.talbeto.astrobot.model.droid.ChatMessage;

/** The chat's bubbles: the droid's on the left with its face, the user's on the right with their avatar. */
public class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {

    public ChatArrayAdapter(Context context, int layout) {
        super(context, layout);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is rebound instead of inflated again, which keeps scrolling cheap.
        ActivityChatSinglemessageBinding riga = convertView == null
                ? ActivityChatSinglemessageBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ActivityChatSinglemessageBinding.bind(convertView);
        ChatMessage messaggio = getItem(position);
        riga.singleMessage.setText(messaggio.message);
        // Every visual field is set on each call, so a reused row never keeps the previous
        // message's side or image.
        riga.singleMessageContainer.setGravity(messaggio.left ? Gravity.START : Gravity.END);
        riga.imgsingleMessage.setVisibility(messaggio.left ? View.GONE : View.VISIBLE);
        riga.imgsingleMessageDroide.setVisibility(messaggio.left ? View.VISIBLE : View.GONE);
        return riga.getRoot();
    }
}
