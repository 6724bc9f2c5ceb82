/*
 * A source whose value advances by generation: warmUp starts or joins a run for the current one,
 * getOrWaitVersion waits for a given one and is cancelled once it is out of date.
 */
package versioning;

import futures.BaseFuture;

public interface VersionedSource {
    BaseFuture warmUp();

    BaseFuture getOrWaitVersion(int targetVersion);
}
