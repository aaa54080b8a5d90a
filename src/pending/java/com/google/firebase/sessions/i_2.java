/*
 * Holds provider fields and exposes five of them through the t_2 methods a to e, each returning
 * the current get result of one field: i, j, h, m and k. The fields are public and start null, so
 * the five read here must be assigned first, or the call throws NullPointerException.
 */
package com.google.firebase.sessions;

public final class i_2 implements t_2 {
    public r6.c_2 a;
    public r6.c_2 b;
    public i7.a_2<com.google.firebase.sessions.settings.b_2> c;
    public r6.c_2 d;
    public r6.c_2 e;
    public i7.a_2<b_2> f;
    public i7.a_2<com.google.firebase.sessions.settings.e_2> g;
    public i7.a_2<com.google.firebase.sessions.settings.h_2> h;
    public i7.a_2<o_2> i;
    public i7.a_2<F_2> j;
    public i7.a_2<K_2> k;
    public i7.a_2<W_2> l;
    public i7.a_2<N_2> m;

    @Override
    public final o_2 a() {
        return this.i.get();
    }

    @Override
    public final E_2 b() {
        return this.j.get();
    }

    @Override
    public final com.google.firebase.sessions.settings.h_2 c() {
        return this.h.get();
    }

    @Override
    public final N_2 d() {
        return this.m.get();
    }

    @Override
    public final J_2 e() {
        return this.k.get();
    }
}
