package com.gb.atnfas;

/**
 * Theme settings.
 */
public class KLThemes extends GBScreen {
}
