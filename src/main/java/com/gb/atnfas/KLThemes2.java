package com.gb.atnfas;

/**
 * Theme settings.
 */
public class KLThemes2 extends GBScreen {
}
