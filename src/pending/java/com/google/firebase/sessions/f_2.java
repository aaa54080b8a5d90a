/*
 * Writes a B_2 to a Y5.d_2 output under the names processName, pid, importance and defaultProcess,
 * taken from its fields a to d in that order. The name goes through f, the next two through b and
 * the last through a.
 */
package com.google.firebase.sessions;

import java.io.IOException;

public final class f_2 implements Y5.c_2 {
    public static final f_2 a = new f_2();
    public static final Y5.b_2 b = Y5.b_2.a("processName");
    public static final Y5.b_2 c = Y5.b_2.a("pid");
    public static final Y5.b_2 d = Y5.b_2.a("importance");
    public static final Y5.b_2 e = Y5.b_2.a("defaultProcess");

    @Override
    public final void a(Object value, Object context) throws IOException {
        B_2 processDetails = (B_2) value;
        Y5.d_2 output = (Y5.d_2) context;
        String processName = processDetails.a;
        output.f(b, processName);
        output.b(c, processDetails.b);
        output.b(d, processDetails.c);
        output.a(e, processDetails.d);
    }
}
