package com.brisaren.data;

/**
 * A chat, by its jid (plainest form; the storage usage issue writes it).
 */
public class ChatInfo {
    public final String jid;

    public ChatInfo(String jid) {
        this.jid = jid;
    }
}
