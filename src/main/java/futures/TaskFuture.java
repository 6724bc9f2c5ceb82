/*
 * A future produced by a task or by a transformation of another future (RunnableTask,
 * FutureRecovery.recover).
 */
package futures;

public abstract class TaskFuture extends BaseFuture {
}
