/*
 * Bridges a Kotlin Boolean callback to the application's toggleHandler. invoke unboxes the value
 * and forwards it when toggleHandler is currently set, otherwise does nothing, and returns Unit
 * either way.
 */
package com.torvavan.android;

public final class AppSettingsToggleListener implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final TorvavanApplication application;

    public AppSettingsToggleListener(TorvavanApplication torvavanApplication) {
        this.application = torvavanApplication;
    }

    @Override
    public final kotlin.Unit invoke(Boolean value) {
        boolean enabled = value;
        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> handler = this.application.toggleHandler;
        if (handler != null) {
            handler.invoke(enabled);
        }
        return kotlin.Unit.INSTANCE;
    }
}
