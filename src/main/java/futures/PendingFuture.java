/*
 * A future that starts pending and is settled from outside through setFrom: the warm-up's
 * completion future and each link of the warmUp chain.
 */
package futures;

public class PendingFuture extends BaseFuture {
}
