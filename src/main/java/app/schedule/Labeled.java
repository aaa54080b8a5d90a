/*
 * Exposes a string label and a long timestamp for any implementer.
 */
package app.schedule;

public interface Labeled {

    String getLabel();

    long getTimestamp();
}
