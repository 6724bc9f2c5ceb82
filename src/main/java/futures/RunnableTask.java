/*
 * A future that is also the Runnable computing it: running it runs its body, which settles it.
 */
package futures;

public class RunnableTask extends TaskFuture implements Runnable {
    public TaskBody body;

    @Override
    public void run() {
        body.run();
    }
}
