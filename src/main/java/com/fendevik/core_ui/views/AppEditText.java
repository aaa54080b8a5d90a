/*
 * Replaces an edit text's font at construction with a Proxima Nova or Arabic typeface picked from
 * the editLanguage XML attribute. The attribute is read and recycled before any font work. Then
 * the weight of the typeface set by the default edit text style chooses the bold or regular file.
 * When the attribute is 0 or absent, the app-wide language integer resource picks the family
 * instead, for both bold and regular fields.
 */
package com.fendevik.core_ui.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torvavan.android.R;

import androidx.appcompat.widget.AppCompatEditText;

public class AppEditText extends AppCompatEditText {
    /**
     * 0 means follow the app-wide resource, 1 means Proxima Nova and 2 means Arabic; other values
     * keep the style's typeface.
     */
    public int language = 0;
    public TypedArray typedArray = null;

    public AppEditText(Context context, AttributeSet attrs) {
        // editTextStyle is passed so the themed typeface exists before getTypeface() is checked; a
        // null typeface counts as regular.
        super(context, attrs, R.attr.editTextStyle);

        typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.EditText,
                0, 0);

        try {
            language = typedArray.getInt(R.styleable.EditText_editLanguage, 0);

        }
        finally {
            // Recycled in finally so the array is returned even when getInt throws; the field
            // still points at it afterwards and must not be reused.
            typedArray.recycle();
        }

        switch (language) {
            case 0:
                // Example: an absent attribute gives 0, and a resource value of 1 with a non-bold
                // style loads proxima_nova_regular; a resource value other than 1 or 2 changes
                // nothing.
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

                        // Arabic text gets the subpixel flag only when no flags are set yet;
                        // existing flags are reassigned as they are.
                        if (getPaintFlags() == 0)
                            setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                        else
                            setPaintFlags(getPaintFlags());

                        break;
                }
                break;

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
            case 2:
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

                if (getPaintFlags() == 0)
                    setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
                else
                    setPaintFlags(getPaintFlags());
                break;
        }
    }
}
