package com.gb.atnfas;

/**
 * Popup notification settings.
 */
public class PopupPreference extends GBScreen {
}
