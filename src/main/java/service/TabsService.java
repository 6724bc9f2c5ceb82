/*
 * A browser's Custom Tabs service. TabsServiceProxy is the implementation that callers cast to.
 */
package service;

public interface TabsService {
}
