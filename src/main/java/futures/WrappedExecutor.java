/*
 * The executor that warmUp hands to FutureRecovery for recovery callbacks; it passes each task on
 * to the executor it wraps (the inline one).
 */
package futures;

import java.util.concurrent.Executor;

public class WrappedExecutor implements Executor {
    private final Executor executor;

    public WrappedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
