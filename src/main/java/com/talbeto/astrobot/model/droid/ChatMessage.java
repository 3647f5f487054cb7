package com.talbeto.astrobot.model.droid;

/** One bubble of a chat: left is the droid's side, the right side is the user's. */
public class ChatMessage {
    public boolean left;
    public String message;

    public ChatMessage(boolean left, String message) {
        this.left = left;
        this.message = message;
    }
}
