package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import com.gb.atnfas.GBScreen;

/**
 * Settings of the contacts' online status.
 */
public class chats_online extends GBScreen {
}
