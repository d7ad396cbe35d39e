package com.gb.atnfas;

import android.os.Bundle;

import com.brisaren.Conversation;

/**
 * The message viewer: the messages of the chat "i", as Conversation shows them.
 */
public class ViewMessages extends Conversation {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("jid", getIntent().getStringExtra("i"));
        super.onCreate(savedInstanceState);
    }
}
