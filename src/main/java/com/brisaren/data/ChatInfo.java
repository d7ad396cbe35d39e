package com.brisaren.data;

/**
 * A chat of the message store.
 */
public class ChatInfo {
}
