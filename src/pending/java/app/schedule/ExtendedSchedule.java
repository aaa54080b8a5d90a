/*
 * Extends Schedule with an int count and a long offset for a TimePoint.
 */
package app.schedule;

import timing.Schedule;

public interface ExtendedSchedule extends Schedule {
    int countBetween(TimePoint timePoint);

    long resolveOffset(TimePoint timePoint);
}
