/*
 * Sets a text view's typeface at construction from three XML attributes, checked in a fixed
 * priority: a Quran font flag first, then a number font flag, then the language value. In each
 * branch, the weight of the typeface applied by the default text view style decides between the
 * heavier and the lighter file. When the language attribute is absent, the app-wide language
 * integer resource supplies it.
 */
package com.fendevik.core_ui.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torvavan.android.R;

import androidx.appcompat.widget.AppCompatTextView;

public class AppTextView extends AppCompatTextView {
    public int language = 0;
    /**
     * Ignored when useQuranFont is true, since the Quran branch is taken first.
     */
    public boolean useNumberFont = false;
    public boolean useQuranFont = false;
    public TypedArray typedArray = null;

    public AppTextView(Context context, AttributeSet attrs) {
        // textViewStyle is applied so getTypeface() already reflects the themed weight; a null
        // typeface is treated as regular.
        super(context, attrs, android.R.attr.textViewStyle);

        this.typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Text,
                0, 0);

        try {
            // The resource value is the fallback, so the switch below sees 1 or 2 even without the
            // attribute when the resource holds one of those.
            this.language = this.typedArray.getInt(R.styleable.Text_language, context.getResources().getInteger(R.integer.language));
            this.useNumberFont = this.typedArray.getBoolean(R.styleable.Text_useNumberFont, false);
            this.useQuranFont = this.typedArray.getBoolean(R.styleable.Text_useQuranFont, false);

        }
        finally {
            // Recycled in finally; the field keeps the reference afterwards and is not read again.
            this.typedArray.recycle();
        }

        if (this.useQuranFont) {
            if (getTypeface() != null && getTypeface().isBold()) {
                //LOAD QURAN BOLD TYPEFACE
                Typeface typeface = ResourcesCompat.getFont(context, R.font.hafs_bold);
                setTypeface(typeface);
            }
            else {
                //LOAD QURAN REGULAR TYPEFACE
                Typeface typeface = ResourcesCompat.getFont(context, R.font.hafs_regular);
                setTypeface(typeface);
            }
        }
        else {
            if (this.useNumberFont) {
                // Bold style text maps to the semibold file and everything else to medium, so this
                // branch never loads a true bold.
                if (getTypeface() != null && getTypeface().isBold()) {
                    //LOAD OPEN SANS SEMIBOLD TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.open_sans_semibold);
                    setTypeface(typeface);
                }
                else {
                    //LOAD OPEN SANS MEDIUM TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.open_sans_medium);
                    setTypeface(typeface);
                }
            }
            else {
                // Example: no flags, language 2 and a bold style load ar_bold; a language outside
                // 1 and 2 keeps the themed font.
                switch (this.language) {
                    case 1: //LOAD PROXIMA NOVA
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ENGLISH BOLD TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_bold);
                            setTypeface(typeface);
                        }
                        else {
                            //LOAD ENGLISH REGULAR TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_regular);
                            setTypeface(typeface);
                        }
                        break;

                    case 2: //LOAD ARABIC
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ARABIC BOLD TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_bold);
                            setTypeface(typeface);
                        }
                        else {
                            //LOAD ARABIC REGULAR TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_regular);
                            setTypeface(typeface);
                        }

                        // Subpixel positioning is enabled for Arabic only when no paint flags
                        // exist; otherwise the current flags are written back as they are.
                        if (getPaintFlags() == 0)
                            setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                        else
                            setPaintFlags(getPaintFlags());

                        break;
                }
            }
        }
    }
}
