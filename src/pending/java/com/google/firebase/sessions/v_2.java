/*
 * Provider whose get always returns Z_2.a; a_2.a holds one shared instance.
 */
package com.google.firebase.sessions;

public final class v_2 implements r6.b_2 {

    public static final class a_2 {
        public static final v_2 a = new v_2();
    }

    @Override
    public final Object get() {
        return Z_2.a;
    }
}
