/*
 * Holds SQL text, built once when the class loads, for reading message rows, receipt candidates,
 * call-log entries and the chat list from the messages, chat_list, status_list, call_logs and
 * deleted_chat_jobs tables. Most message queries append the same deletion filter, which compares
 * each row with the newest deleted_chat_jobs row for its chat. Some of those queries bind that
 * chat as repeated parameters, and others tie it to messages.key_remote_jid. qualifyColumns turns
 * a shared column list into table-qualified columns so the list works inside joins. Fields that
 * call it or reuse another field are ordinary static initializers, so their textual order matters.
 */
package com.brisaren.data;

/**
 * Declares only static members and, being abstract, cannot be instantiated directly; the fields
 * are package-private.
 */
public abstract class MessageQueries {

    /**
     * Keeps rows whose needs_push is not 2, or whose remote jid ends in "broadcast". A NULL
     * needs_push makes the first test NULL, so such a row passes only through the LIKE.
     */
    static final String broadcastFilter = "(needs_push!=2 OR key_remote_jid LIKE '%broadcast')";

    /**
     * Binds one chat jid and returns only the message whose _id equals that chat_list row's
     * message_table_id, not the chat's whole history.
     */
    static final String chatMessagesQuery = "SELECT " + qualifyColumns("messages", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + " FROM messages,chat_list WHERE messages.key_remote_jid=chat_list.key_remote_jid AND message_table_id=messages._id AND chat_list.key_remote_jid=?";
    /**
     * Appends the deletion filter to chatMessagesQuery, so five values bind: the chat jid, then
     * that jid four more times, once per subquery. Each subquery reads the newest
     * deleted_chat_jobs row for the jid. A row passes if its _id is above deleted_message_id, or
     * it is starred and above deleted_starred_message_id, or the job has a category text lacking
     * the row's media_wa_type in double quotes. Example: marks 500 and 300 keep row 600, keep row
     * 400 only if starred, and keep row 200 only through the category test.
     */
    static final String chatMessagesAfterDeletionQuery = chatMessagesQuery + " AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0)";
    /**
     * Returns receipt and read/played timestamps for one chat's rows that are outgoing or have
     * media_wa_type 2 with origin 1, with _id above the second bound value. Six values bind in
     * order: jid, the _id floor, then the jid four times. With no deletion job both marks fall
     * back to 1 and the category test is false; if the whole filter comes out NULL, IFNULL turns
     * it into 0 and the row is dropped.
     */
    static final String receiptUpdatesQuery = "SELECT key_id, key_from_me, receipt_server_timestamp, receipt_device_timestamp, read_device_timestamp, played_device_timestamp, status FROM messages WHERE key_remote_jid=? AND (key_from_me=1 OR (media_wa_type=2 AND origin=1))" + " AND _id>? " + " AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0)";
    /**
     * Two values bind: jid and a timestamp floor. Derived table b keeps, per remote_resource, the
     * highest _id among incoming rows in that chat newer than the floor with media_wa_type 5;
     * joining on both columns fetches that single full row per sender. Rows with a NULL
     * remote_resource never satisfy the join and drop out. No deletion filter applies, and results
     * run newest _id first.
     */
    static final String latestMessagesPerSenderQuery = "SELECT " + qualifyColumns("c", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + " FROM messages c INNER JOIN ( SELECT remote_resource,max(_id) AS maxid FROM messages WHERE key_remote_jid=? AND key_from_me=0 AND timestamp>? AND media_wa_type=5 GROUP BY remote_resource ) b ON c.remote_resource=b.remote_resource AND c._id=b.maxid ORDER BY _id DESC";
    /**
     * Lists rows joined to their call_logs entry with media_wa_type 8, newest call-log entry
     * first, adding the chat jid and transaction_id. LIMIT ?,? takes the offset first and the row
     * count second, so 40 and 20 return the 41st to 60th entries.
     */
    static final String callLogMessagesQuery = "SELECT " + qualifyColumns("m", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + ", m.key_remote_jid, transaction_id FROM call_logs cl INNER JOIN messages m ON cl.message_row_id=m._id WHERE media_wa_type=8 ORDER BY cl._id DESC LIMIT ?,?";
    /**
     * Same shape as callLogMessagesQuery but limited to incoming rows with call_result 2 whose
     * call-log timestamp is at or after the single bound value; the cap of 100 is fixed in the
     * text, so nothing binds for paging.
     */
    static final String missedCallLogMessagesQuery = "SELECT " + qualifyColumns("m", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + ", m.key_remote_jid, transaction_id FROM call_logs cl INNER JOIN messages m ON cl.message_row_id=m._id WHERE key_from_me=0 AND media_wa_type=8 AND call_result=2 AND cl.timestamp>=? ORDER BY cl._id DESC LIMIT 100";
    /**
     * Two values bind: status, then a timestamp floor. The deletion filter here ties each subquery
     * to messages.key_remote_jid instead of a bound jid, so it spans every chat. Only the jid is
     * returned and there is no DISTINCT, so a chat appears once per matching row, oldest first.
     */
    static final String sentMessageJidsQuery = "SELECT key_remote_jid FROM messages WHERE key_from_me=1 AND status=? AND timestamp>? AND " + broadcastFilter + " AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0) ORDER BY timestamp ASC";
    /**
     * Scans outgoing rows across all chats with status below the first bound value and _id above
     * the second, in ascending _id order, so the last row holds the highest _id returned. Columns
     * come unqualified from messages alone, with key_remote_jid appended last.
     */
    static final String pendingOutgoingMessagesQuery = "SELECT key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id, key_remote_jid FROM messages WHERE key_from_me=1 AND status<? AND _id>? AND " + broadcastFilter + " AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0) ORDER BY _id ASC";
    /**
     * Limits outgoing rows to one chat and an open timestamp interval: eight values bind as jid,
     * exclusive status ceiling, lower and upper timestamps, then the jid four times. Both
     * timestamp bounds are exclusive, so bounds 1000 and 2000 skip rows stamped exactly 1000 or
     * 2000.
     */
    static final String outgoingChatMessagesInRangeQuery = "SELECT key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id, key_remote_jid FROM messages WHERE key_from_me=1 AND key_remote_jid=? AND status<? AND timestamp>? AND timestamp<? AND " + broadcastFilter + " AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=? ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0) ORDER BY timestamp ASC";
    /**
     * Picks incoming rows that each chat has read but not yet sent a read receipt for: _id greater
     * than last_read_receipt_sent_message_table_id and at most last_read_message_table_id.
     * Example: marks 100 and 105 select 101 to 105. A chat whose receipt mark is 0 or less
     * contributes nothing. Types 8, 10 and 15 are excluded, and at most 4096 rows come back,
     * newest first.
     */
    static final String readReceiptCandidatesQuery = "SELECT " + qualifyColumns("messages", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + ", messages.key_remote_jid AS messages_key_remote_jid FROM messages,chat_list WHERE messages.key_remote_jid=chat_list.key_remote_jid AND messages.key_from_me=0 AND chat_list.last_read_message_table_id>=messages._id AND chat_list.last_read_receipt_sent_message_table_id<messages._id AND chat_list.last_read_receipt_sent_message_table_id>0 AND messages.media_wa_type!=8 AND messages.media_wa_type!=10 AND messages.media_wa_type != 15 AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0) ORDER BY messages._id DESC LIMIT 4096";
    /**
     * Applies the same read-versus-receipt window to the status@broadcast chat, but takes the
     * marks from the status_list row keyed by each row's remote_resource, so the window is per
     * sender. Only type 15 is excluded, and the deletion filter checks jobs for status@broadcast
     * itself.
     */
    static final String statusReadReceiptCandidatesQuery = "SELECT " + qualifyColumns("messages", "key_from_me, key_id, status, needs_push, data, timestamp, media_url, media_mime_type, media_wa_type, media_size, media_name, media_caption, media_hash, media_duration, origin, latitude, longitude, thumb_image, remote_resource, raw_data, recipient_count, participant_hash, starred, quoted_row_id, mentioned_jids, multicast_id, edit_version, receipt_server_timestamp, media_enc_hash, payment_transaction_id, forwarded, preview_type, received_timestamp, _id") + ", messages.key_remote_jid AS messages_key_remote_jid FROM messages,status_list WHERE messages.key_remote_jid='status@broadcast' AND messages.remote_resource=status_list.key_remote_jid AND messages.key_from_me=0 AND status_list.last_read_message_table_id>=messages._id AND status_list.last_read_receipt_sent_message_table_id<messages._id AND status_list.last_read_receipt_sent_message_table_id>0 AND messages.media_wa_type != 15 AND IFNULL((messages._id>IFNULL((SELECT deleted_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) OR (messages._id>IFNULL((SELECT deleted_starred_message_id FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1), 1) AND messages.starred=1) OR ((SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) IS NOT NULL AND (SELECT deleted_chat_jobs.deleted_message_categories FROM deleted_chat_jobs WHERE deleted_chat_jobs.key_remote_jid=messages.key_remote_jid ORDER BY _id DESC LIMIT 1) NOT LIKE '%\"'|| messages.media_wa_type ||'\"%')), 0) ORDER BY messages._id DESC LIMIT 4096";
    /**
     * Returns every chat_list row, left-joined to its newest deleted_chat_jobs row (MAX(_id) per
     * jid, matching the ORDER BY _id DESC LIMIT 1 used above). The job columns get a fix_ prefix
     * and are NULL for chats with no job. USING merges key_remote_jid, so the unqualified column
     * is unambiguous.
     */
    static final String chatListQuery = "SELECT key_remote_jid, message_table_id, last_read_message_table_id, last_read_receipt_sent_message_table_id, archived, sort_timestamp, mod_tag, gen, my_messages, plaintext_disabled, vcard_ui_dismissed, change_number_notified_message_id, subject, last_message_table_id, unseen_message_count, unseen_missed_calls_count, unseen_row_count, unseen_earliest_message_received_time, last_important_message_table_id, show_group_description, " + qualifyColumns("deleted_columns", "deleted_message_id AS fix_deleted_message_id, deleted_starred_message_id AS fix_deleted_starred_message_id, deleted_message_categories AS fix_deleted_message_categories") + " FROM chat_list LEFT JOIN (SELECT key_remote_jid, deleted_message_id, deleted_starred_message_id, deleted_message_categories FROM deleted_chat_jobs WHERE _id IN (SELECT MAX(_id) FROM deleted_chat_jobs GROUP BY key_remote_jid)) AS deleted_columns USING(key_remote_jid)";

    // Prefixes every column in a comma-separated list with "tableName."
    private static String qualifyColumns(String tableName, String columns) {
        // Only a comma followed by whitespace is rewritten, and the concatenation prefixes the
        // first column: ("m", "a, b AS c") gives "m.a,m.b AS c", while "a,b" gives "m.a,b" and
        // leaves b unqualified. An empty list yields just "m.".
        return tableName + "." + columns.replaceAll(",\\s+", "," + tableName + ".");
    }
}
