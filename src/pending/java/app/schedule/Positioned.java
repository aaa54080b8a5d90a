/*
 * Exposes an integer index paired with a Unit value.
 */
package app.schedule;

import timing.Unit;

public interface Positioned {

    int getIndex();

    Unit getUnit();
}
