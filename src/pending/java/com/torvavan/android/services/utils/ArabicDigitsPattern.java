package com.torvavan.android.services.utils;

import java.util.regex.Pattern;

public final class ArabicDigitsPattern implements x7.a_2 {

    @Override
    public Pattern b() {
        // Matches runs of Arabic-Indic digits. A new Pattern is compiled on every call.
        return Pattern.compile("[٠-٩]+");
    }
}
