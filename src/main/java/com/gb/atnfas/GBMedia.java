package com.gb.atnfas;

/**
 * Media sharing settings.
 */
public class GBMedia extends GBScreen {
}
