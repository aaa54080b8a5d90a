/*
 * A Positioned item that also reports long start and end times.
 */
package app.schedule;

public interface TimeRange extends Positioned {

    long getEndTime();

    long getStartTime();
}
