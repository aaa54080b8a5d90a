/*
 * combineTasks creates a TaskCompletionSource over the holder's token and attaches one
 * CompletionContinuation to both input tasks, using the shared static key. Both tasks report into
 * the same source and the same done flag, and the source's task is returned.
 */
package app.tasks;

import B3.SelectionHolder;
import J7.PendingHolder;
import P4.PendingTask;
import P4.Task;
import P4.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskCombiner {

    public static final androidx.privacysandbox.ads.adservices.measurement.f_2 key = new androidx.privacysandbox.ads.adservices.measurement.f_2();

    public static PendingTask combineTasks(Task first, Task origin) {
        SelectionHolder holder = new SelectionHolder();

        TaskCompletionSource source = new TaskCompletionSource<Object>((PendingHolder) holder.token);

        // A fresh flag for each call keeps separate combinations apart.
        AtomicBoolean done = new AtomicBoolean(false);
        CompletionContinuation continuation = new CompletionContinuation(source, done, holder);
        androidx.privacysandbox.ads.adservices.measurement.f_2 key = TaskCombiner.key;
        first.g(key,continuation);
        origin.g(key,continuation);

        return source.a;
    }
}
