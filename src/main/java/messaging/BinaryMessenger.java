/*
 * The messenger type that the host's engine hands in; the same transport as app.messaging.Messenger.
 */
package messaging;

import app.messaging.Messenger;

public interface BinaryMessenger extends Messenger {
}
