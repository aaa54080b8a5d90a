/*
 * Writes a k_2 to a Y5.d_2 output as three named fields, performance, crashlytics and
 * sessionSamplingRate, in that order. The single shared instance is held in a.
 */
package com.google.firebase.sessions;

import java.io.IOException;

public final class e_2 implements Y5.c_2 {
    public static final e_2 a = new e_2();
    public static final Y5.b_2 b = Y5.b_2.a("performance");
    public static final Y5.b_2 c = Y5.b_2.a("crashlytics");
    public static final Y5.b_2 d = Y5.b_2.a("sessionSamplingRate");

    @Override
    public final void a(Object value, Object context) throws IOException {
        k_2 status = (k_2) value;
        Y5.d_2 output = (Y5.d_2) context;
        j performance = status.a;
        output.f(b, performance);
        output.f(c, status.b);
        output.g(d, status.c);
    }
}
