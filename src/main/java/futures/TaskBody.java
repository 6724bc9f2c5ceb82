/*
 * The work of a RunnableTask: it calls the wrapped supplier and makes the owner follow the future
 * that comes back, or fail with whatever the call throws.
 */
package futures;

import com.google.android.gms.internal.measurement.g5_2;
import com.google.common.util.concurrent.Futures;

public class TaskBody {
    private final RunnableTask owner;
    private final g5_2 body;

    public TaskBody(RunnableTask owner, g5_2 body) {
        this.owner = owner;
        this.body = body;
    }

    void run() {
        try {
            owner.setFrom(body.call());
        } catch (Throwable t) {
            owner.setFrom(Futures.immediateFailedFuture(t));
        }
    }
}
