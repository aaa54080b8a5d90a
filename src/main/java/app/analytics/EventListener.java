/*
 * Declares a callback that receives an event name together with an Android Bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str, Bundle bundle);
}
