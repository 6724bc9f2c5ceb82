/*
 * The name CompatUtils.wrapExecutor uses for futures.PendingFuture, the one settable future.
 */
package concurrent;

public class PendingFuture extends futures.PendingFuture {
}
