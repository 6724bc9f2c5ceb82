/*
 * A future that is already cancelled, returned for a version that is out of date. It holds no
 * per-call state, so the one in shared serves every such request.
 */
package futures;

public class CancelledFuture extends BaseFuture {
    public static final CancelledFuture shared = new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
