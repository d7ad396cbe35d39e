/*
 * Scroll direction passed when a touch ends, or STOP.
 */
package id.delta.whatsapp.libs.observablelistview;

public enum ScrollState {
    STOP, UP, DOWN
}
