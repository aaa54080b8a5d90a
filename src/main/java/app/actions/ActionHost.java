package app.actions;

/**
 * The host of an action that ActionRunnable runs for any code other than 0 and 1 (written from that caller:
 * the class was missing).
 */
public interface ActionHost {

    interface Callback {
        void onAction();
    }
}
