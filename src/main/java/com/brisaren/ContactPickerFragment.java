package com.brisaren;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.ListView;

import com.brisaren.data.ChatInfo;
import com.brisaren.data.MessageStore;
import com.lanvedor.util.MediaFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The contact picker: the store's contacts, several of which can be selected; a selection starts
 * the action mode of ContactPickerActionModeCallback. Arguments: "share" (with Intent.EXTRA_STREAM,
 * a Uri or a list of them, or Intent.EXTRA_TEXT), "forward", "send_only", "skip_preview".
 */
public class ContactPickerFragment extends ListFragment {
    /** The selected contacts: jid to display name, in the order of selection. */
    final Map<String, String> selectedContacts = new LinkedHashMap<>();
    final Set<String> deselectedJids = new HashSet<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable deselectRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            ListView list = getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (deselectedJids.contains(jidAt(i))) {
                    list.setItemChecked(i, false);
                }
            }
        }
    };
    ActionMode actionMode;
    boolean shareMode;
    boolean forwardMode;
    boolean sendOnlyMode;
    Resources localizer;
    final GlobalUi globalUi = new GlobalUi();
    ArrayList<Uri> sharedUris;
    Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        shareMode = args.getBoolean("share");
        forwardMode = args.getBoolean("forward");
        sendOnlyMode = args.getBoolean("send_only");
        Uri stream = args.getParcelable(Intent.EXTRA_STREAM);
        if (stream != null) {
            sharedUris = new ArrayList<>();
            sharedUris.add(stream);
        } else {
            sharedUris = args.getParcelableArrayList(Intent.EXTRA_STREAM);
        }
        appContext = getActivity().getApplicationContext();
        localizer = getResources();
        setListAdapter(contacts(appContext, null, null, android.R.layout.simple_list_item_multiple_choice));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        String jid = jidAt(position);
        if (list.isItemChecked(position)) {
            selectedContacts.put(jid, ((Cursor) list.getItemAtPosition(position)).getString(2));
        } else {
            selectedContacts.remove(jid);
        }
        if (selectedContacts.isEmpty()) {
            endSelection(this);
        } else if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ContactPickerActionModeCallback(this));
        }
    }

    private String jidAt(int position) {
        return ((Cursor) getListView().getItemAtPosition(position)).getString(1);
    }

    /** The store's contacts (_id, jid, display_name) by name, in rows of the given layout. */
    static SimpleCursorAdapter contacts(Context context, String selection, String[] args, int layout) {
        Cursor cursor = MessageStore.get(context).getReadableDatabase().query("wa_contacts",
                new String[]{"_id", "jid", "display_name"}, selection, args, null, null, "display_name");
        return new SimpleCursorAdapter(context, layout, cursor, new String[]{"display_name"}, new int[]{android.R.id.text1}, 0);
    }

    /** Refreshes the list. */
    static void refreshList(ContactPickerFragment fragment) {
        ((SimpleCursorAdapter) fragment.getListAdapter()).notifyDataSetChanged();
    }

    static void endSelection(ContactPickerFragment fragment) {
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
    }

    /**
     * Sends the shared URIs, or else the shared text, to the selected chats: each becomes a message
     * of the chat from the user (media_url and media_size, or data), and the chat's last message.
     * Then the picker closes.
     */
    static void shareToSelected(ContactPickerFragment fragment, ChatInfo chat) {
        SQLiteDatabase db = MessageStore.get(fragment.appContext).getWritableDatabase();
        long now = System.currentTimeMillis();
        CharSequence text = fragment.getArguments().getCharSequence(Intent.EXTRA_TEXT);
        for (String jid : fragment.selectedContacts.keySet()) {
            for (Uri uri : fragment.sharedUris != null ? fragment.sharedUris : new ArrayList<Uri>()) {
                ContentValues message = new ContentValues();
                message.put("media_url", uri.toString());
                message.put("media_wa_type", MediaFileUtils.getMediaType(fragment.appContext, uri));
                message.put("media_size", size(fragment.appContext, uri));
                send(db, jid, message, now);
            }
            if (fragment.sharedUris == null && text != null) {
                ContentValues message = new ContentValues();
                message.put("data", text.toString());
                message.put("media_wa_type", 0);
                send(db, jid, message, now);
            }
        }
        endSelection(fragment);
        fragment.getActivity().finish();
    }

    /** Records the message in the chat as the user's, and makes it the chat's last message. */
    private static void send(SQLiteDatabase db, String jid, ContentValues message, long now) {
        message.put("key_remote_jid", jid);
        message.put("key_from_me", 1);
        message.put("key_id", UUID.randomUUID().toString());
        message.put("timestamp", now);
        ContentValues chatRow = new ContentValues();
        chatRow.put("message_table_id", db.insert("messages", null, message));
        chatRow.put("sort_timestamp", now);
        if (db.update("chat_list", chatRow, "key_remote_jid = ?", new String[]{jid}) == 0) {
            chatRow.put("key_remote_jid", jid);
            db.insert("chat_list", null, chatRow);
        }
    }

    /** The shared content's size in bytes; none when it cannot be opened. */
    private static Long size(Context context, Uri uri) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return file.getStatSize();
        } catch (IOException e) {
            return null;
        }
    }
}
