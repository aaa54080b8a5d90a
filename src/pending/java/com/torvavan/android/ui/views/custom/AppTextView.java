/*
 * Replaces the typeface set up by the superclass constructor with a font resource chosen from one
 * integer attribute, picking bold or regular by whether that typeface is bold. With the default
 * value 0 the language integer resource decides: 1 selects the proxima_nova fonts, 2 the ar_
 * fonts. Choosing the ar_ fonts also turns on subpixel text when the paint has no flags.
 */
package com.torvavan.android.ui.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.torvavan.android.R;

import custom.view.attrs.CustomViewAttrs;

import e.b.i.v;
import e.i.c.b.g_2;

/**
 * TextView which applies the app fonts
 * (Proxima Nova bold or regular, Arabic bold or regular), chosen by the font attribute
 * or, by default, by the language resource.
 */
public class AppTextView extends v {
    /**
     * After the constructor this holds an already recycled array, so later reads are invalid.
     */
    public TypedArray typedArray = null;
    public int variant = 0;

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        typedArray = context.getTheme().obtainStyledAttributes(attrs, CustomViewAttrs.TEXT_VIEW, 0, 0);
        try {
            // Index 0 of CustomViewAttrs.TEXT_VIEW, the same attribute array AppButton reads; 0
            // when unset.
            variant = typedArray.getInt(0, 0);
        } finally {
            typedArray.recycle();
        }

        switch (variant) {
            case 0:
                // Language values other than 1 and 2 keep the style's typeface.
                int checkLang = getResources().getInteger(R.integer.language);
                switch (checkLang) {
                    case 1:
                        if (getTypeface() != null && getTypeface().isBold()) {
                            setTypeface(g_2.a(context, R.font.proxima_nova_bold));
                        } else {
                            setTypeface(g_2.a(context, R.font.proxima_nova_regular));
                        }
                        break;
                    case 2:
                        if (getTypeface() != null && getTypeface().isBold()) {
                            setTypeface(g_2.a(context, R.font.ar_bold));
                        } else {
                            setTypeface(g_2.a(context, R.font.ar_regular));
                        }
                        // Only an empty flag set is replaced; otherwise the same flags are written
                        // back.
                        if (getPaintFlags() == 0) {
                            setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                        } else {
                            setPaintFlags(getPaintFlags());
                        }
                        break;
                }
                break;
            // Variant 1 forces the proxima_nova pair regardless of language.
            case 1:
                if (getTypeface() != null && getTypeface().isBold()) {
                    setTypeface(g_2.a(context, R.font.proxima_nova_bold));
                } else {
                    setTypeface(g_2.a(context, R.font.proxima_nova_regular));
                }
                break;
            case 2:
                if (getTypeface() != null && getTypeface().isBold()) {
                    setTypeface(g_2.a(context, R.font.ar_bold));
                } else {
                    setTypeface(g_2.a(context, R.font.ar_regular));
                }
                if (getPaintFlags() == 0) {
                    setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                } else {
                    setPaintFlags(getPaintFlags());
                }
                break;
        }
    }
}
