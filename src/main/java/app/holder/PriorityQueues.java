/*
 * Creates raw PriorityQueue instances ordered by the comparator the caller supplies.
 */
package app.holder;

import java.util.Comparator;
import java.util.PriorityQueue;

public final class PriorityQueues {
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
