package app.crashlytics.analytics;

import android.util.Log;

/**
 * Stand-in for crash reporting (Firebase Crashlytics), which is not available here: the app's caught exceptions
 * and breadcrumb messages go to the Android log under the tag "ErrorReporter".
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("ErrorReporter", "caught", throwable);
    }

    public void log(String message) {
        Log.i("ErrorReporter", message);
    }
}
