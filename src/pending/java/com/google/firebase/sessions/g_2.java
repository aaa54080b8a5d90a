/*
 * Writes an H_2 to a Y5.d_2 output as eventType, sessionData and applicationInfo. Only the last
 * two come from the H_2, from its fields a and b. The eventType written does not depend on the
 * value passed in.
 */
package com.google.firebase.sessions;

import java.io.IOException;

public final class g_2 implements Y5.c_2 {
    public static final g_2 a = new g_2();
    public static final Y5.b_2 b = Y5.b_2.a("eventType");
    public static final Y5.b_2 c = Y5.b_2.a("sessionData");
    public static final Y5.b_2 d = Y5.b_2.a("applicationInfo");

    @Override
    public final void a(Object value, Object context) throws IOException {
        H_2 sessionEvent = (H_2) value;
        Y5.d_2 output = (Y5.d_2) context;
        // The event type is always the session start.
        n_2 eventType = n_2.SESSION_START;
        output.f(b, eventType);
        O_2 sessionData = sessionEvent.a;
        output.f(c, sessionData);
        b_2 applicationInfo = sessionEvent.b;
        output.f(d, applicationInfo);
    }
}
