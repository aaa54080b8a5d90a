package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Stand-in for the app's analytics facade over Firebase Analytics, which is not available here: every event the app
 * logs is written to the Android log under the tag "Analytics" and kept nowhere else.
 */
public final class D_2 {
    private static final D_2 INSTANCE = new D_2();

    public static D_2 d() {
        return INSTANCE;
    }

    /** The underlying analytics object (logEvent as a(name, params)); null: there is none here. */
    public final Events c = null;

    public Events c() {
        return c;
    }

    /** The underlying analytics object's logEvent. */
    public interface Events {
        void a(String name, android.os.Bundle params);
    }

    /** An event without a value. */
    public void h(String event) {
        Log.i("Analytics", event);
    }

    /** An event with one value. */
    public void f(String event, Object value) {
        Log.i("Analytics", event + ": " + value);
    }

    /** An event with one value (another parameter name in the original facade). */
    public void i(String event, Object value) {
        f(event, value);
    }

    /** An event with a count. */
    public void g(long count, String event) {
        f(event, count);
    }

    /** An event with two values. */
    public void e(String event, Object first, Object second) {
        Log.i("Analytics", event + ": " + first + ", " + second);
    }

    /** An event with two values (another parameter name in the original facade). */
    public void j(String event, Object first, Object second) {
        e(event, first, second);
    }
}
