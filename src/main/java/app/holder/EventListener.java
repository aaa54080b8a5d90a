/*
 * Receives one event as a time, a parameter bundle and two strings.
 */
package app.holder;

import android.os.Bundle;

public interface EventListener {
    void logEvent(long time, Bundle bundle, String first, String second);
}
