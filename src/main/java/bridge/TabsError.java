/*
 * The error the Custom Tabs bridge reports to its caller. Unchecked, because launchCustomTab
 * declares no throws.
 */
package bridge;

public class TabsError extends RuntimeException {
    public TabsError(String message) {
        super(message);
    }
}
