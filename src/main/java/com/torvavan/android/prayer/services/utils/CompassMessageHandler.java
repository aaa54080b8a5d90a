/*
 * Runs on the main looper whenever CompassSensorListener's handler delivers a message. It switches
 * the Qibla screen between its device-flat prompt and its compass content, based on the listener's
 * latest uprightFlag. It reaches the fragment through the callback's target and acts only while
 * the fragment is not animating and is still on its first rotation. Every path returns false, so
 * the message is never reported as handled.
 */
package com.torvavan.android.prayer.services.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.sensor.CompassCallback;

import app.qibla.ActionTask;
import app.qibla.QiblaFragment;

public final class CompassMessageHandler implements Handler.Callback {
    public final CompassSensorListener listener;

    public CompassMessageHandler(CompassSensorListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        CompassSensorListener t = listener;
        CompassCallback callback = t.callback;
        // With no callback registered there is no fragment to update.
        if (callback == null) {
            return false;
        }
        boolean uprightFlag = t.uprightFlag;
        // The cast requires the callback's target to be a QiblaFragment; any other target throws
        // ClassCastException.
        QiblaFragment fragment = (QiblaFragment) callback.target;
        if (!fragment.animating && fragment.firstRotation) {
            if (uprightFlag) {
                if (fragment.iconVisible) {
                    // Hide the prompt views and show the compass content.
                    synchronized (fragment) {
                        // Clearing firstRotation here means later messages skip the whole block
                        // and fall through to the final return.
                        fragment.firstRotation = false;
                        fragment.iconVisible = false;
                        fragment.binding.deviceFlatContainer.setVisibility(View.GONE);
                        fragment.binding.qiblaContainer.setVisibility(View.VISIBLE);
                        Handler handler = fragment.handler;
                        if (handler != null) {
                            // ActionTask(1, fragment) is scheduled 500 ms later, and only when the
                            // fragment still has a handler.
                            handler.postDelayed(new ActionTask(1, fragment), 500L);
                        }
                    }
                    return false;
                }
            } else if (!fragment.iconVisible) {
                QiblaFragment.showPrompt(fragment);
                return false;
            }
        }
        return false;
    }
}
