/*
 * The common future of the warm-up: Guava's AbstractFuture supplies the listeners, completion and
 * cancellation, and setFrom makes this future follow another one.
 */
package futures;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class BaseFuture extends AbstractFuture<Object> {

    /** Takes the other future's value, failure or cancellation once it settles (Guava's setFuture). */
    public boolean setFrom(ListenableFuture future) {
        return setFuture(future);
    }
}
