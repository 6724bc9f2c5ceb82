/*
 * Checks TabLauncher as a warm-up cache over an AsyncSupplier. warmUp starts a run through a
 * versioned slot. getOrWaitVersion returns the run for a generation, or a cancelled future for an
 * outdated one. fallbackValue is a completion future that warmUp returns once it is done. The last
 * test covers CompatUtils.wrapExecutor.
 */
package app.tabs;

import static com.google.common.util.concurrent.Futures.getDone;
import static org.junit.Assert.*;

import app.compat.CompatUtils;
import com.google.android.gms.internal.measurement.ze;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.ForwardingExecutor;
import concurrent.PendingFuture;
import concurrent.PrefsStore;
import futures.AsyncSupplier;
import futures.BaseFuture;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class WarmUpTest {
    /**
     * The first generation; after one settled run, FIRST + 1 is the current one.
     */
    static final int FIRST = Integer.MIN_VALUE;
    /**
     * Counts supplier runs, and each run's result carries the count.
     */
    AtomicInteger calls = new AtomicInteger();

    @Test
    public void warmUpRunsTheSupplierAndASettledRunOutdatesItsVersion() throws Exception {
        TabLauncher launcher = new TabLauncher((AsyncSupplier) () -> Futures.immediateFuture("run" + calls.incrementAndGet()));
        BaseFuture warm = launcher.warmUp();
        assertTrue(warm instanceof ze);
        assertEquals("run1", getDone(warm));
        // the settled run raised the generation: the old version is cancelled, the new one runs
        assertTrue(launcher.getOrWaitVersion(FIRST).isCancelled());
        assertEquals("run2", getDone(launcher.getOrWaitVersion(FIRST + 1)));
        // once the completion future is done, warmUp returns it and waiters follow it
        PendingFuture done = new PendingFuture();
        done.setFrom(Futures.immediateFuture("done"));
        ((futures.PendingFuture) launcher.fallbackValue).setFrom(done);
        assertSame(launcher.fallbackValue, launcher.warmUp());
        assertEquals("done", getDone(launcher.getOrWaitVersion(FIRST + 1)));
        // Two runs only, warmUp's and the one getOrWaitVersion(FIRST + 1) started; following the
        // completion future ran none.
        assertEquals(2, calls.get());
    }

    @Test
    public void secondWarmUpChainsOntoAFailedFirst() throws Exception {
        SettableFuture<Object> run = SettableFuture.create();
        TabLauncher launcher = new TabLauncher((AsyncSupplier) () ->
                calls.incrementAndGet() == 1 ? run : Futures.immediateFuture("retried"));
        BaseFuture first = launcher.warmUp();
        // Issued while the first run is still pending, so it waits on the first run instead of
        // starting its own.
        BaseFuture second = launcher.warmUp();
        assertFalse(second.isDone());
        run.setException(new IOException("offline"));
        assertTrue(assertThrows(ExecutionException.class, () -> getDone(first)).getCause() instanceof IOException);
        // the failed run left its generation, so the recovery ran the supplier again
        assertEquals("retried", getDone(second));
        assertEquals(2, calls.get());
    }

    @Test
    public void wrapExecutorWrapsAllButTheInlineOne() throws Exception {
        PendingFuture future = new PendingFuture();
        // PrefsStore.INSTANCE comes back unwrapped; any other executor gets a ForwardingExecutor
        // that passes tasks on unchanged.
        assertSame(PrefsStore.INSTANCE, CompatUtils.wrapExecutor(PrefsStore.INSTANCE, future));
        List<Runnable> queued = new ArrayList<>();
        Executor wrapped = CompatUtils.wrapExecutor(queued::add, future);
        assertTrue(wrapped instanceof ForwardingExecutor);
        Runnable task = () -> {};
        wrapped.execute(task);
        assertEquals(List.of(task), queued);
        // a rejected task fails the future it is tied to
        CompatUtils.wrapExecutor(r -> { throw new RejectedExecutionException(); }, future).execute(task);
        assertTrue(assertThrows(ExecutionException.class, () -> getDone(future)).getCause() instanceof RejectedExecutionException);
        // A null executor is refused as soon as it is wrapped.
        assertThrows(NullPointerException.class, () -> CompatUtils.wrapExecutor(null, future));
    }
}
