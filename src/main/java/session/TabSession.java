/*
 * The live Custom Tabs session of a connection: its callback and the browser's service.
 */
package session;

import service.TabsService;

public class TabSession {
    public final TabCallback callback;
    public final TabsService service;

    public TabSession(TabCallback callback, TabsService service) {
        this.callback = callback;
        this.service = service;
    }
}
