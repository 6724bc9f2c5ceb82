/*
 * Null-safe equality under the name TabLauncher imports; the helpers are app.runtime.Checks'.
 */
package lang;

import app.runtime.Checks;

public class Equality extends Checks {
}
