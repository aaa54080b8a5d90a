package com.torvavan.android;

public final class AppSettingsToggleListener implements x7.l_2 {
    public final TorvavanApplication application;

    public AppSettingsToggleListener(TorvavanApplication torvavanApplication) {
        this.application = torvavanApplication;
    }

    @Override
    public final Object i(Object value) {
        // Unboxing throws if value is null; when there is no toggle handler, the change is
        // ignored.
        boolean enabled = (Boolean) value;
        T6.a_2 handler = this.application.toggleHandler;
        if (handler != null) {
            handler.J(enabled);
        }
        return j7.m_2.a;
    }
}
