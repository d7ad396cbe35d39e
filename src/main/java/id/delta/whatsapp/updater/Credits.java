/*
 * Declares an empty public class with no fields or methods.
 */
package id.delta.whatsapp.updater;

public class Credits {}
