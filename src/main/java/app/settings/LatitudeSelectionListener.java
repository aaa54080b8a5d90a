/*
 * Declares a callback taking one int, which the implementation shown treats as an index into a
 * list of items.
 */
package app.settings;

public interface LatitudeSelectionListener {
    void onLatitudeSelected(int lat);
}
