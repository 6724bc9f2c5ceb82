/*
 * Supplies an asynchronous result: the job a versioned warm-up runs. It is Guava's AsyncCallable
 * under the name the callers use.
 */
package futures;

import com.google.common.util.concurrent.AsyncCallable;

public interface AsyncSupplier extends AsyncCallable {
}
