/*
 * Recovery of a failed future, handed on to Guava's Futures.catchingAsync: the result follows the
 * input when it succeeds; when it fails with the given type, the handler runs on the executor and
 * the result follows the future the handler returns.
 */
package futures;

import com.google.android.gms.internal.measurement.cd;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class FutureRecovery {

    public static TaskFuture recover(ListenableFuture input, Class<Throwable> thrownType, cd handler, WrappedExecutor executor) {
        TaskFuture result = new TaskFuture() {};
        result.setFrom(Futures.catchingAsync(input, thrownType, handler, executor));
        return result;
    }
}
