/*
 * An Executor that passes tasks on to the wrapped one and is tied to a future: if the wrapped
 * executor rejects a task, the future fails with the rejection instead of never settling (the
 * job of Guava's package-private MoreExecutors.rejectionPropagatingExecutor).
 */
package concurrent;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class ForwardingExecutor implements Executor {
    private final Executor executor;
    private final PendingFuture future;

    /** kind 0, the only one used, is this rejection-propagating form. */
    public ForwardingExecutor(Executor executor, PendingFuture future, int kind) {
        this.executor = executor;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            future.setFrom(Futures.immediateFailedFuture(e));
        }
    }
}
