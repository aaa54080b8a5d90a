/*
 * Carries out the carousel orientation callbacks along the x axis: clipping, keyline rounding,
 * measuring and offsetting views. It passes 0 to the base constructor and reads its bounds from
 * the layout manager. VerticalCarouselHelper mirrors each method on the y axis.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalCarouselHelper extends CarouselOrientationHelper {
    public final CarouselLayoutManager layoutManager;

    public HorizontalCarouselHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final void a(RectF left, RectF right, RectF intersect) {
        if (right.left < intersect.left && right.right > intersect.left) {
            float overlap = intersect.left - right.left;
            left.left += overlap;
            right.left += overlap;
        }
        if (right.right > intersect.right && right.left < intersect.right) {
            float overlap = right.right - intersect.right;
            left.right = Math.max(left.right - overlap, left.left);
            right.right = Math.max(right.right - overlap, right.left);
        }
    }

    @Override
    public final float b(RecyclerView.LayoutParams layoutParams) {
        return (layoutParams.rightMargin + layoutParams.leftMargin);
    }

    @Override
    public final RectF c(float parentRight, float parentBottom, float left, float top) {
        // The fourth argument becomes the left edge and is also taken off the second to form the
        // right edge; the first sets the bottom.
        return new RectF(
                /* left = */ top, /* top = */ 0, /* right = */ parentBottom - top, /* bottom = */ parentRight);
    }

    @Override
    public final int d() {
        return layoutManager.o - layoutManager.D();
    }

    @Override
    public final int e() {
        // Mirror of h: returns 0 when Q0() is true and n otherwise.
        if (layoutManager.Q0()) {
            return 0;
        }
        return layoutManager.n;
    }

    @Override
    public final int f() {
        return 0;
    }

    @Override
    public final int g() {
        return layoutManager.n;
    }

    @Override
    public final int h() {
        if (layoutManager.Q0()) {
            return layoutManager.n;
        }
        return 0;
    }

    @Override
    public final int i() {
        return layoutManager.G();
    }

    @Override
    public final void j(View child, int parentTop, int parentBottom) {
        int top = layoutManager.G();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The child's height plus its vertical margins, offset by G(), gives the bottom edge. N
        // receives the caller's bounds in its first and third slots.
        int bottom = RecyclerView.LayoutManager.z(child) + layoutParams.topMargin + layoutParams.bottomMargin + top;

        RecyclerView.LayoutManager.N(child, parentTop, top, parentBottom, bottom);
    }

    @Override
    public final void k(RectF visibleRect, RectF leftOrTopKeylineRect, RectF rightOrBottomKeylineRect) {
        // With keylines in order, the right edge is floored and pulled in one more pixel, e.g.
        // 99.6 becomes 98, and left is clamped so the rect never inverts. Reversed keylines do the
        // same to the left edge using ceil.
        if (leftOrTopKeylineRect.right <= rightOrBottomKeylineRect.left) {
            visibleRect.right = (float) Math.floor(visibleRect.right) - 1.0f;
            visibleRect.left = Math.min(visibleRect.left, visibleRect.right);
        }
        if (leftOrTopKeylineRect.left >= rightOrBottomKeylineRect.right) {
            visibleRect.left = (float) Math.ceil(visibleRect.left) + 1.0f;
            visibleRect.right = Math.max(visibleRect.left, visibleRect.right);
        }
    }

    @Override
    public final void l(View view, Rect drawRect, float visibleLeftMostFraction, float xDrawOffset) {
        // Shift is offset minus (drawRect.left + fraction), truncated. Example: offset 100, left
        // 40, fraction 5 moves the view 55 pixels right.
        view.offsetLeftAndRight((int) (xDrawOffset - (drawRect.left + visibleLeftMostFraction)));
    }
}
