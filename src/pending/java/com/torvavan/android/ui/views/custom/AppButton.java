/*
 * Reads one integer attribute at construction and uses it, or for the default value the language
 * integer resource, to pick a font resource that replaces the typeface the MaterialButton
 * constructor set up from the style and XML attributes. Bold or regular follows whether that
 * earlier typeface is bold. For the ar_ fonts the subpixel text flag is also set when the paint
 * has no flags. Values outside those handled leave the typeface and flags as the superclass left
 * them.
 */
package com.torvavan.android.ui.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.torvavan.android.R;

import custom.view.attrs.CustomViewAttrs;

import e.i.c.b.g_2;

/**
 * Button which applies the app fonts
 * (Proxima Nova bold or regular, Arabic bold or regular), chosen by the font attribute
 * or, for bold text by default, by the language resource.
 */
public class AppButton extends MaterialButton {
    /**
     * Holds an already recycled array once the constructor returns, so it must not be read again.
     */
    public TypedArray typedArray = null;
    public int variant = 0;

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialButtonStyle);
        typedArray = context.getTheme().obtainStyledAttributes(attrs, CustomViewAttrs.TEXT_VIEW, 0, 0);
        try {
            // Index 0 is the first attribute of CustomViewAttrs.TEXT_VIEW; when it is absent the
            // variant stays 0, the language-driven path.
            variant = typedArray.getInt(0, 0);
        } finally {
            typedArray.recycle();
        }

        switch (variant) {
            case 0:
                // In this variant only bold text is restyled; a non-bold typeface keeps the font
                // from the style.
                if (getTypeface() != null && getTypeface().isBold()) {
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
                            // Flags of 0 are replaced by subpixel text only; any other flag set is
                            // written back unchanged.
                            if (getPaintFlags() == 0) {
                                setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                            } else {
                                setPaintFlags(getPaintFlags());
                            }
                            break;
                    }
                }
                break;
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
