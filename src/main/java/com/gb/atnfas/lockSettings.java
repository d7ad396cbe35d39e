package com.gb.atnfas;

/**
 * Lock settings.
 */
public class lockSettings extends GBScreen {
}
