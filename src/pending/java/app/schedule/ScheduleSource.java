/*
 * Supplies a map from Unit to count, a y_2 value and an enabled flag.
 */
package app.schedule;

import java.util.Map;

import net.time4j.y_2;
import timing.Unit;

public interface ScheduleSource {

    Map<Unit, Integer> getCounts();

    y_2 getZone();

    boolean isEnabled();
}
