/*
 * Continuation shared by two tasks that feeds one TaskCompletionSource. A task for which m() holds
 * passes i() to source.d, and one with a non-null h() passes it to source.c. Any other outcome
 * sets the shared done flag, and the second such outcome completes the holder's pending task with
 * null.
 */
package app.tasks;

import B3.SelectionHolder;
import J7.PendingHolder;
import P4.Continuation;
import P4.PendingTask;
import P4.Task;
import P4.TaskCompletionSource;
import P4.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionContinuation implements Continuation {
    public final TaskCompletionSource source;

    public final AtomicBoolean done;

    public final SelectionHolder holder;

    public CompletionContinuation(TaskCompletionSource source, AtomicBoolean done,
        SelectionHolder holder) {
        this.source = source;
        this.done = done;
        this.holder = holder;
    }

    @Override
    public final Object b(Task task) {
        if (task.m()) {
            source.d(task.i());
        } else if (task.h() != null) {
            source.c(task.h());
        } else {
            // Completes the shared token only once both tasks ended without result or error
            if (done.getAndSet(true)) {
                ((PendingTask) ((PendingHolder) holder.token).task).complete(null);
            }
        }
        return Tasks.e(null);
    }
}
