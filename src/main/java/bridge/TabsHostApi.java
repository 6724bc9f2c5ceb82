/*
 * The host side of the Custom Tabs bridge. TabLauncher implements it; its methods are TabLauncher's
 * own (launchCustomTab, getBrowserPackage, mayLaunchUrls, closeOtherTasks), and nothing calls them
 * through this type.
 */
package bridge;

public interface TabsHostApi {
}
