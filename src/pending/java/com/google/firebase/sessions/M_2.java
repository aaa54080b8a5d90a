/*
 * Provider that builds a new K_2 on each get call from five dependencies. The three r6.c_2 fields
 * are read directly through their c field and cast. Settings and config come from the i7.a_2
 * providers' get, which is called again on every build.
 */
package com.google.firebase.sessions;

public final class M_2 implements r6.b_2 {
    public final r6.c_2 c;
    public final r6.c_2 x;
    public final i7.a_2<com.google.firebase.sessions.settings.h_2> y;
    public final i7.a_2<m_2> z;
    public final r6.c_2 A;

    public M_2(r6.c_2 eventLoggerProvider, r6.c_2 timeProvider, i7.a_2 settingsProvider, i7.a_2 configProvider, r6.c_2 idProvider) {
        this.c = eventLoggerProvider;
        this.x = timeProvider;
        this.y = settingsProvider;
        this.z = configProvider;
        this.A = idProvider;
    }

    @Override
    public final Object get() {
        B5.e_2 eventLogger = (B5.e_2) this.c.c;
        g6.c_2 time = (g6.c_2) this.x.c;
        com.google.firebase.sessions.settings.h_2 settings = this.y.get();
        m_2 config = this.z.get();
        n7.i_2 id = (n7.i_2) this.A.c;
        return new K_2(eventLogger, time, settings, config, id);
    }
}
