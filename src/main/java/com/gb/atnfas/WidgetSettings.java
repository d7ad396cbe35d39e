package com.gb.atnfas;

/**
 * Widget settings.
 */
public class WidgetSettings extends GBScreen {
}
