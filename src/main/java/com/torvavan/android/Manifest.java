/*
 * Holds the app's custom permission names as string constants for use from code.
 */
package com.torvavan.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torvavan.android.permission.C2D_MESSAGE";
        public static final String UA_DATA="com.torvavan.android.permission.UA_DATA";
    }
}
