/*
 * Vertical counterpart of HorizontalCarouselHelper that passes 1 to the base constructor. It
 * applies the same clipping, keyline rounding and offsetting to top and bottom edges.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalCarouselHelper extends CarouselOrientationHelper {
    public final CarouselLayoutManager layoutManager;

    public VerticalCarouselHelper(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final float b(RecyclerView.LayoutParams layoutParams) {
        return (layoutParams.topMargin + layoutParams.bottomMargin);
    }

    @Override
    public final int d() {
        // d and e both return o and h and i are fixed at 0, unlike the horizontal helper, where e
        // and h depend on Q0().
        return layoutManager.o;
    }

    @Override
    public final int e() {
        return layoutManager.o;
    }

    @Override
    public final int f() {
        return layoutManager.E();
    }

    @Override
    public final int g() {
        return layoutManager.n - layoutManager.F();
    }

    @Override
    public final int h() {
        return 0;
    }

    @Override
    public final int i() {
        return 0;
    }

    @Override
    public final void k(RectF visibleRect, RectF leftOrTopKeylineRect, RectF rightOrBottomKeylineRect) {
        // When keylines run top to bottom, the bottom edge is floored and reduced by one, e.g.
        // 200.4 becomes 199. The reverse case ceils the top and adds one, and the other edge is
        // clamped so top never passes bottom.
        if (leftOrTopKeylineRect.bottom <= rightOrBottomKeylineRect.top) {
            visibleRect.bottom = (float) Math.floor(visibleRect.bottom) - 1.0f;
            visibleRect.top = Math.min(visibleRect.top, visibleRect.bottom);
        }
        if (leftOrTopKeylineRect.top >= rightOrBottomKeylineRect.bottom) {
            visibleRect.top = (float) Math.ceil(visibleRect.top) + 1.0f;
            visibleRect.bottom = Math.max(visibleRect.top, visibleRect.bottom);
        }
    }

    @Override
    public final void l(View view, Rect drawRect, float visibleLeftMostFraction, float xDrawOffset) {
        // Moves the view by offset minus (drawRect.top + fraction), truncated toward zero.
        view.offsetTopAndBottom((int) (xDrawOffset - (drawRect.top + visibleLeftMostFraction)));
    }

    @Override
    public final void a(RectF left, RectF right, RectF intersect) {
        // Example: right spanning 5 to 60 with intersect 10 to 50 becomes 10 to 50. Left's top
        // moves down by 5 and its bottom up by 10, not above its top.
        if (right.top < intersect.top && right.bottom > intersect.top) {
            float overlap = intersect.top - right.top;
            left.top += overlap;
            right.top += overlap;
        }
        if (right.bottom > intersect.bottom && right.top < intersect.bottom) {
            float overlap = right.bottom - intersect.bottom;
            left.bottom = Math.max(left.bottom - overlap, left.top);
            right.bottom = Math.max(right.bottom - overlap, right.top);
        }
    }

    @Override
    public final RectF c(float parentRight, float parentBottom, float left, float top) {
        // The third argument becomes the top edge and is taken off the first to form the bottom;
        // the second sets the right edge.
        return new RectF(
                /* left = */ 0, /* top = */ left, /* right = */ parentBottom, /* bottom = */ parentRight - left);
    }

    @Override
    public final void j(View child, int parentLeft, int parentRight) {
        int left = layoutManager.E();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The child's width plus its horizontal margins, offset by E(), gives the right edge.
        // Unlike the horizontal helper, N gets the computed edges in its first and third slots.
        int right = RecyclerView.LayoutManager.A(child) + layoutParams.leftMargin + layoutParams.rightMargin + left;

        RecyclerView.LayoutManager.N(child, left, parentLeft, right, parentRight);
    }
}
