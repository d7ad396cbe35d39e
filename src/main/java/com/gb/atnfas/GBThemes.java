package com.gb.atnfas;

/**
 * Theme settings.
 */
public class GBThemes extends GBScreen {
}
