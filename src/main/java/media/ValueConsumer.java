/*
 * Receives values one at a time, in the order they are produced.
 */
package media;

public interface ValueConsumer {
    void accept(Object value);
}
