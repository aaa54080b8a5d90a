package app.permissions;

import app.popups.DialogResult;

/** A host that the message dialog tells which button was chosen, with the dialog's tag. */
public interface PermissionListener {
    void onPermissionEvent(DialogResult result, String tag);
}
