/*
 * Watches a view's layout. When any of its four new bounds differs from the old ones, it posts
 * LayoutTask(2, layoutManager) to run after the current layout pass.
 */
package app.carousel;

import android.view.View;

import app.qibla.LayoutTask;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (!(i == i4 && i1 == i5 && i2 == i6 && i3 == i7)) {
            view.post(new LayoutTask(2, layoutManager));
        }
    }
}
