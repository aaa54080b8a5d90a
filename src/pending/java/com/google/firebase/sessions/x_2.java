/*
 * Provider that builds a new o_2 on each get call from an event logger, settings, a clock and a
 * repository, as named by the constructor's parameters. The two r6.c_2 fields are read through
 * their c field, while the settings and repository come from get.
 */
package com.google.firebase.sessions;

public final class x_2 implements r6.b_2 {
    public final r6.c_2 c;
    public final i7.a_2<com.google.firebase.sessions.settings.h_2> x;
    public final r6.c_2 y;
    public final i7.a_2<T_2> z;

    public x_2(r6.c_2 eventLoggerProvider, i7.a_2 settingsProvider, r6.c_2 clockProvider, i7.a_2 repositoryProvider) {
        this.c = eventLoggerProvider;
        this.x = settingsProvider;
        this.y = clockProvider;
        this.z = repositoryProvider;
    }

    @Override
    public final Object get() {
        B5.e_2 eventLogger = (B5.e_2) this.c.c;
        com.google.firebase.sessions.settings.h_2 settings = this.x.get();
        n7.i_2 clock = (n7.i_2) this.y.c;
        T_2 repository = this.z.get();
        return new o_2(eventLogger, settings, clock, repository);
    }
}
