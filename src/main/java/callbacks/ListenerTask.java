/*
 * A listener that TabLauncher attaches to a future, with the job picked by kind. Kind 3 runs when a
 * warmUp run settles.
 */
package callbacks;

import app.tabs.TabLauncher;

import com.google.common.util.concurrent.Futures;

import futures.BaseFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class ListenerTask implements Runnable {
    private final int kind;
    private final TabLauncher launcher;
    private final BaseFuture run;
    private final BaseFuture result;

    public ListenerTask(int kind, TabLauncher launcher, BaseFuture run, BaseFuture result) {
        this.kind = kind;
        this.launcher = launcher;
        this.run = run;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // A successful run ends its generation (the high half of the counter), so waiters
                // for older versions are cancelled; after a failed one, a warmUp chained onto it
                // still asks for this generation and so starts a new run.
                try {
                    Futures.getDone(run);
                    ((AtomicLong) launcher.secondaryValue).addAndGet(1L << 32);
                } catch (ExecutionException | CancellationException failed) {
                    // the generation stays
                }
                // The next warmUp starts a fresh run unless a later call has chained on already.
                ((AtomicReference) launcher.quaternaryValue).compareAndSet(run, null);
                // The ze that warmUp returned takes the run's outcome.
                result.setFrom(run);
                break;
        }
    }
}
