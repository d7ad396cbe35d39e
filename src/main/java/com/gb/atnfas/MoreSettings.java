package com.gb.atnfas;

/**
 * Other settings.
 */
public class MoreSettings extends GBScreen {
}
