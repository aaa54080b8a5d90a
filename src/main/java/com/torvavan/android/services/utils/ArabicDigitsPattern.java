/*
 * Supplies a regex matching runs of one or more Arabic-Indic digits; each invoke compiles a new
 * Pattern.
 */
package com.torvavan.android.services.utils;

import java.util.regex.Pattern;

public final class ArabicDigitsPattern implements kotlin.jvm.functions.Function0<Pattern> {

    @Override
    public Pattern invoke() {
        return Pattern.compile("[٠-٩]+");
    }
}
