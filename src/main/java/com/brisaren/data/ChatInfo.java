package com.brisaren.data;

/**
 * A chat of chat_list: its jid and, for a group, its subject.
 */
public class ChatInfo {
    public final String jid;
    public final String subject;

    public ChatInfo(String jid, String subject) {
        this.jid = jid;
        this.subject = subject;
    }
}
