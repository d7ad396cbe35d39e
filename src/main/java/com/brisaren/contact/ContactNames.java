package com.brisaren.contact;

import android.database.Cursor;

import com.brisaren.core.l;
import com.brisaren.data.ChatInfo;
import com.brisaren.data.MessageStore;

/**
 * The names chats are shown by.
 */
public class ContactNames {
    private static final ContactNames instance = new ContactNames();

    public static ContactNames getInstance() {
        return instance;
    }

    /** The contact's name (wa_contacts), else the group's subject, else the number of the jid. */
    public String getDisplayName(ChatInfo chat) {
        try (Cursor c = MessageStore.get(l.instance.context).getReadableDatabase().rawQuery("SELECT display_name FROM wa_contacts WHERE jid=?", new String[]{chat.jid})) {
            if (c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        }
        if (chat.subject != null) {
            return chat.subject;
        }
        int at = chat.jid.indexOf('@');
        return "+" + (at < 0 ? chat.jid : chat.jid.substring(0, at));
    }
}
