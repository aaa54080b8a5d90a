package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.popups.DialogResult;

/**
 * The app's one message dialog (also called MessageDialogFragment / dialogs.ExactAlarmPermissionDialog
 * in the code): arguments title, message, positiveButtonText and an optional negativeButtonText.
 * The fragment tag names the dialog: a positive answer reaches the host activity's
 * Callback.onPermissionEvent(result, tag), every dismissal its onDialogDismissed(tag).
 */
public class ExactAlarmPermissionDialog extends AppCompatDialogFragment {

    public interface Callback {
        void onPermissionEvent(DialogResult result, String tag);

        default void onDialogDismissed(String tag) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        String positive = args.getString("positiveButtonText");
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (getActivity() instanceof Callback) {
                    ((Callback) getActivity()).onPermissionEvent(DialogResult.POSITIVE, getTag());
                }
            });
        }
        String negative = args.getString("negativeButtonText");
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onDialogDismissed(getTag());
        }
    }
}
