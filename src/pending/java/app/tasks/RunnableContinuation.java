/*
 * Continuation that ignores the task it receives, runs the stored object as a Runnable and returns
 * Tasks.e(null).
 */
package app.tasks;

import P4.Continuation;
import P4.Task;
import P4.Tasks;

public final class RunnableContinuation implements Continuation {
    public final Object runnable;

    public RunnableContinuation(Object runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object b(Task task) {
        ((Runnable)runnable).run();
        return Tasks.e(null);
    }
}
