/*
 * Each enqueue call attaches its work to lastTask through g on the wrapped ExecutorService and
 * stores the returned task as the new lastTask. Submissions therefore form one chain in call
 * order. execute skips the chain and hands the runnable straight to the executor.
 */
package app.tasks;

import app.analytics2.DelegatingContinuation;
import app.analytics2.TaskSupplier;

import P4.Task;
import P4.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;

    /**
     * Guards lastTask, so two enqueue calls never chain onto the same task.
     */
    public final Object lock = new Object();
    public Task<?> lastTask = Tasks.e(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task<Void> enqueue(Runnable runnable) {
        synchronized (lock) {
            return lastTask = lastTask.g(executor, new RunnableContinuation(runnable));
        }
    }

    public final Task enqueueCallable(TaskSupplier callable) {
        synchronized (lock) {
            return lastTask = lastTask.g(executor, new DelegatingContinuation(1, callable));
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
