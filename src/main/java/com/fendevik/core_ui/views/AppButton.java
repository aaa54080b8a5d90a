/*
 * Swaps a Material button's font during inflation, choosing between a Proxima Nova family and an
 * Arabic family from an XML language attribute. The attribute is read and recycled first. Then the
 * weight of the typeface the button style already applied decides whether the bold or regular file
 * is loaded. A value of 0 hands the family choice to the app-wide language integer resource, but
 * only for buttons whose style font is bold.
 */
package com.fendevik.core_ui.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torvavan.android.R;

import com.google.android.material.button.MaterialButton;

public class AppButton extends MaterialButton {
    /**
     * Read from the language attribute: 0 defers to the app-wide resource, 1 selects Proxima Nova
     * and 2 selects the Arabic fonts; any other value leaves the style's font untouched.
     */
    public int language = 0;
    public TypedArray typedArray = null;

    public AppButton(Context context, AttributeSet attrs) {
        // The default button style is passed so the theme's typeface, including its bold weight,
        // is in place before the checks below read getTypeface().
        super(context, attrs, R.attr.materialButtonStyle);

        typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Text,
                0, 0);

        try {
            language = typedArray.getInt(R.styleable.Text_language, 0);

        }
        finally {
            // Recycling in finally returns the array even if reading fails; after this the
            // typedArray field must not be read again.
            typedArray.recycle();
        }

        switch (language) {
            // For language 0 nothing happens unless the style font is bold, so a regular-weight
            // button keeps the theme font; for example, an absent attribute, a bold style and a
            // resource value of 2 load ar_bold.
            case 0: if(getTypeface() != null && getTypeface().isBold()) {
                switch (getResources().getInteger(R.integer.language)) {
                    case 1:
                        //LOAD PROXIMA NOVA
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ENGLISH BOLD TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_bold);
                            setTypeface(typeface);
                        } else {
                            //LOAD ENGLISH REGULAR TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_regular);
                            setTypeface(typeface);
                        }
                        break;

                    case 2:
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ARABIC BOLD TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_bold);
                            setTypeface(typeface);
                        } else {
                            //LOAD ARABIC REGULAR TYPEFACE
                            Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_regular);
                            setTypeface(typeface);
                        }

                        // With no paint flags set, subpixel text positioning is switched on for
                        // the Arabic font; otherwise the existing flags are written back
                        // unchanged.
                        if (getPaintFlags() == 0)
                            setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                        else
                            setPaintFlags(getPaintFlags());
                        break;
                }
            }
            break;
            case 1: //LOAD PROXIMA NOVA
                if (getTypeface() != null && getTypeface().isBold()) {
                    //LOAD ENGLISH BOLD TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_bold);
                    setTypeface(typeface);
                } else {
                    //LOAD ENGLISH REGULAR TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_regular);
                    setTypeface(typeface);
                }
                break;
            case 2:
                if (getTypeface() != null && getTypeface().isBold()) {
                    //LOAD ARABIC BOLD TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_bold);
                    setTypeface(typeface);
                } else {
                    //LOAD ARABIC REGULAR TYPEFACE
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.ar_regular);
                    setTypeface(typeface);
                }

                if (getPaintFlags() == 0)
                    setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);

                else
                    setPaintFlags(getPaintFlags());

                break;
        }
    }
}
