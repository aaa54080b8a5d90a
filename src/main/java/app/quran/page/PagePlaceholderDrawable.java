package app.quran.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garvalix.labs.androidquran.common.QuranInfo;
import com.torvavan.android.R;

/**
 * Stands in for the page art (page1..page604), which this build does not ship: the page number, the
 * sura the page starts in and its juz, centred on the page (QuranPageFragment).
 */
public final class PagePlaceholderDrawable extends Drawable {
    private final String[] lines;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagePlaceholderDrawable(Context context, int page) {
        lines = new String[] {
                context.getString(R.string.page_x) + " " + page,
                QuranInfo.getSuraNameFromPage(context, page, true),
                QuranInfo.getJuzString(context, page)
        };
        paint.setColor(ContextCompat.getColor(context, R.color.quran_page_text));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float lineHeight = paint.getFontSpacing();
        float y = bounds.exactCenterY() - lineHeight * (lines.length - 1) / 2f;
        for (String line : lines) {
            canvas.drawText(line, bounds.exactCenterX(), y, paint);
            y += lineHeight;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
