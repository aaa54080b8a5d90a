/*
 * Smooth scroller for a CarouselLayoutManager that returns the manager's a(targetPosition) result
 * and derives distances from it.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF a(int targetPosition) {
        return layoutManager.a(targetPosition);
    }

    @Override
    public final int f(View targetView, int snapPreference) {
        // f and g compute the same value, p minus the M0 result for the target view, truncated to
        // int. f yields it only when P0() is true and g only when it is false. At most one is
        // nonzero, and both return 0 while u is null.
        return layoutManager.u == null
                || !layoutManager.P0()
                ? 0
                : (int) (layoutManager.p
                - layoutManager.M0(
                RecyclerView.LayoutManager.H(targetView),
                layoutManager.L0(RecyclerView.LayoutManager.H(targetView))));
    }

    @Override
    public final int g(View targetView, int snapPreference) {
        return layoutManager.u == null
                || layoutManager.P0()
                ? 0
                : (int) (layoutManager.p
                - layoutManager.M0(
                RecyclerView.LayoutManager.H(targetView),
                layoutManager.L0(RecyclerView.LayoutManager.H(targetView))));
    }
}
