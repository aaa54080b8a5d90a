package app.popups;

/** The answer a message dialog reports to its host (ExactAlarmPermissionDialog.Callback). */
public enum DialogResult {
    POSITIVE
}
