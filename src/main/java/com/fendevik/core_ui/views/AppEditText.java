package com.fendevik.core_ui.views;

import app.ui.tasks.TypefaceLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import resources.Attrs;
import resources.Fonts;
import resources.Integers;
import resources.Styleables;

import widget.CompatEditText;

/**
 * Edit text that replaces its typeface at construction according to its editLanguage attribute and
 * the bold state of the styled typeface.
 */
public class AppEditText extends CompatEditText {
    public int language = 0;
    public TypedArray typedArray = null;

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs, Attrs.editTextStyle);

        typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.EditText,
                0, 0);

        try {
            // Default 0 defers to the app-wide language integer.
            language = typedArray.getInt(Styleables.EditText_editLanguage, 0);

        }
        finally {
            // Released in finally even if reading the attribute throws.
            typedArray.recycle();
        }

        // Unknown language values keep the styled typeface.
        switch (language) {
            case 0:
                // Unlike AppButton, language 0 retypes regular and bold text alike; resource
                // values other than 1 or 2 change nothing.
                switch (getResources().getInteger(Integers.language)) {
                    case 1:
                        //LOAD PROXIMA NOVA
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ENGLISH BOLD TYPEFACE
                            Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.proxima_nova_bold);
                            setTypeface(typeface);
                        } else {
                            //LOAD ENGLISH REGULAR TYPEFACE
                            Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.proxima_nova_regular);
                            setTypeface(typeface);
                        }
                        break;

                    case 2:
                        // A null typeface counts as regular, so the regular variant is loaded.
                        if (getTypeface() != null && getTypeface().isBold()) {
                            //LOAD ARABIC BOLD TYPEFACE
                            Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.ar_bold);
                            setTypeface(typeface);
                        } else {
                            //LOAD ARABIC REGULAR TYPEFACE
                            Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.ar_regular);
                            setTypeface(typeface);
                        }

                        // Subpixel text is added only when no flags are set; otherwise the current
                        // flags stay as they are.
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
                    Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.proxima_nova_bold);
                    setTypeface(typeface);
                }
                else {
                    //LOAD ENGLISH REGULAR TYPEFACE
                    Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.proxima_nova_regular);
                    setTypeface(typeface);
                }
                break;
            case 2:
                if (getTypeface() != null && getTypeface().isBold()) {
                    //LOAD ARABIC BOLD TYPEFACE
                    Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.ar_bold);
                    setTypeface(typeface);
                }
                else {
                    //LOAD ARABIC REGULAR TYPEFACE
                    Typeface typeface = TypefaceLoader.loadTypeface(context, Fonts.ar_regular);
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
