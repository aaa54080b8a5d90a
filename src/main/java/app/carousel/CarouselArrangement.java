/*
 * Sizes the small, medium and large items of a carousel so they fill a container, and picks the
 * best mix of item counts. The constructor clamps and stretches the small size, then solves for a
 * large size that fills the rest, with medium pinned halfway between the two. It then moves part
 * of the change in large size onto medium and scores the result. findBestArrangement builds one
 * arrangement per count combination and keeps the cheapest.
 */
package app.carousel;

public final class CarouselArrangement {
    public final int priority;
    public final float cost;
    public final int largeCount;
    public int smallCount;
    public int mediumCount;
    public float smallSize;
    public float mediumSize;
    public float largeSize;

    /**
     * Example: container 100, small 10 in [8,12], one each of small 10, medium 30 and large 50,
     * priority 1. Remaining space is 10, so small grows by min(10, 2) to 12. Large solves to
     * (100-1.5*12)/1.5≈54.67 and medium to ≈33.33. The shift is capped at 10% of medium, 3.33, so
     * medium becomes ≈36.67 and large ≈51.33, still summing to 100, for a cost of ≈1.33.
     */
    public CarouselArrangement(int priority, float smallSize, float smallSizeMin, float smallSizeMax, int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount, float containerSize) {
        this.priority = priority;

        if (smallSize < smallSizeMin) {
            smallSize = smallSizeMin;
        } else if (smallSize > smallSizeMax) {
            smallSize = smallSizeMax;
        }

        this.smallSize = smallSize;
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;

        float remainingSpace = containerSize - (smallSize * smallCount + (mediumSize * mediumCount + largeSize * largeCount));

        // Only small items absorb spare or missing space, spread evenly over them. The shift stops
        // at the min or max bound, so the small size stays inside [smallSizeMin, smallSizeMax].
        if (smallCount > 0 && remainingSpace > 0) {
            this.smallSize += Math.min(remainingSpace / smallCount, smallSizeMax - smallSize);
        } else if (smallCount > 0 && remainingSpace < 0) {
            this.smallSize += Math.max(remainingSpace / smallCount, smallSizeMin - smallSize);
        }

        // With no small items their size is forced to 0, so the formula below gives them no space.
        this.smallSize = smallCount > 0 ? this.smallSize : 0;

        // Medium is the mean of small and large, so each medium item counts as half a small and
        // half a large. Solving s*S + m*(S+L)/2 + l*L = container for L gives this expression.
        this.largeSize = (containerSize - (smallCount + this.mediumCount / 2.0f) * (smallCount > 0 ? this.smallSize : 0)) / (this.mediumCount / 2.0f + largeCount);
        this.mediumSize = (this.smallSize + this.largeSize) / 2;

        // If large ended below its request, medium shrinks to hand space back to large; if above,
        // the reverse. Each branch keeps total medium plus large space unchanged.
        if (this.mediumCount > 0 && this.largeSize != largeSize) {
            float spaceFromLargeToMedium = (largeSize - this.largeSize) * largeCount;
            float spaceChange = Math.min(Math.abs(spaceFromLargeToMedium), this.mediumSize * 0.1f * this.mediumCount);

            if (spaceFromLargeToMedium > 0) {
                this.mediumSize -= spaceChange / this.mediumCount;
                this.largeSize += (spaceChange / largeCount);
            } else {
                this.mediumSize += spaceChange / this.mediumCount;
                this.largeSize -= (spaceChange / largeCount);
            }
        }

        // Sizes must grow from small over medium to large, otherwise the arrangement is unusable
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            // Cost is the final large size's distance from the requested one times priority, so
            // later combinations pay more for the same deviation.
            this.cost = this.largeSize > this.mediumSize && this.mediumSize > this.smallSize
                    ? this.priority * Math.abs(largeSize - this.largeSize)
                    : Float.MAX_VALUE;
        } else if (largeCount > 0 && this.smallCount > 0 && !(this.largeSize > this.smallSize)) {
            // Here there are no medium items, so only the large-over-small ordering is checked.
            this.cost = Float.MAX_VALUE;
        } else {
            this.cost = this.priority * Math.abs(largeSize - this.largeSize);
        }
    }

    /**
     * Loops over large counts outermost and small counts innermost, numbering each combination 1,
     * 2, 3 and so on as its priority. Returns null when any array is empty.
     */
    public static CarouselArrangement findBestArrangement(float containerSize, float smallSize, float smallSizeMin, float smallSizeMax,
                                                          int[] smallCounts, float mediumSize, int[] mediumCounts, float largeSize, int[] largeCounts) {
        int runIndex = 1;
        CarouselArrangement minCostArrangement = null;

        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    CarouselArrangement itemArrangement = new CarouselArrangement(runIndex++, smallSize, smallSizeMin, smallSizeMax, smallCount,
                            mediumSize, mediumCount, largeSize, largeCount, containerSize);

                    // A strictly lower cost is needed, so ties keep the earlier combination. The
                    // first arrangement is kept even at Float.MAX_VALUE.
                    if ((minCostArrangement == null)
                            || (minCostArrangement.cost > itemArrangement.cost)) {
                        minCostArrangement = itemArrangement;

                        // Costs are never negative, so 0 cannot be beaten and the search stops.
                        if (minCostArrangement.cost == 0) return minCostArrangement;
                    }
                }
            }
        }

        return minCostArrangement;
    }

    @Override
    public String toString() {
        return "Arrangement [" +
                "priority=" + priority +
                ", smallCount=" + smallCount +
                ", smallSize=" + smallSize +
                ", mediumCount=" + mediumCount +
                ", mediumSize=" + mediumSize +
                ", largeCount=" + largeCount +
                ", largeSize=" + largeSize +
                ", cost=" + cost +
                ']';
    }
}
