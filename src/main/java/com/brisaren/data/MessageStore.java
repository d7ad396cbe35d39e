/*
 * Keeps one helper for msgstore.db per application context and, when the database is first
 * created, builds its schema by running res/raw/msgstore.sql line by line.
 */
package com.brisaren.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brisaren.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's message store, msgstore.db: the tables and columns MessageQueries names (messages,
 * chat_list, deleted_chat_jobs) and the contacts (wa_contacts). The schema is res/raw/msgstore.sql,
 * one statement a line.
 */
public class MessageStore extends SQLiteOpenHelper {
    private static MessageStore instance;
    private final Context context;

    private MessageStore(Context context) {
        super(context, "msgstore.db", null, 1);
        this.context = context;
    }

    public static synchronized MessageStore get(Context context) {
        // A different application context replaces the cached helper, and only the application
        // context is stored, so the helper never holds a screen.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MessageStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.msgstore)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Blank lines are skipped; every other line is run on its own, so it must be one
                // complete statement.
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
        } catch (IOException e) {
            // Without its schema the store cannot be used, so the read failure is thrown unchecked
            // out of onCreate.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
