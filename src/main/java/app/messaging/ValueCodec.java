/*
 * Turns the values that channels carry into binary messages and back.
 */
package app.messaging;

import java.nio.ByteBuffer;

public interface ValueCodec {
    ByteBuffer encode(Object value);

    Object decode(ByteBuffer message);
}
