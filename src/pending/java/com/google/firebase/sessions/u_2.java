/*
 * Provider whose get always returns X_2.a; a_2.a holds one shared instance.
 */
package com.google.firebase.sessions;

public final class u_2 implements r6.b_2 {

    public static final class a_2 {
        public static final u_2 a = new u_2();
    }

    @Override
    public final Object get() {
        return X_2.a;
    }
}
