/*
 * Lists the contacts whose jids arrived comma-joined in the "selected" extra, one name a row;
 * NewGroup reuses the screen for a group's picked participants.
 */
package com.brisaren;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.brisaren.contacts.ContactJidJoiner;

import java.util.Collections;

/**
 * The members of a new broadcast: the contacts whose jids its caller joined in "selected".
 */
public class ListMembersSelector extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One "?" is built per jid so that each jid binds as its own argument; two jids give "jid
        // IN (?,?)".
        String[] jids = ContactJidJoiner.split(getIntent().getStringExtra("selected"));
        ListView list = new ListView(this);
        list.setAdapter(ContactPickerFragment.contacts(this, "jid IN (" + TextUtils.join(",", Collections.nCopies(jids.length, "?")) + ")",
                jids, android.R.layout.simple_list_item_1));
        setContentView(list);
    }
}
