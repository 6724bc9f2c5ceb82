/*
 * The name CompatUtils.wrapExecutor uses for the inline executor, the one executor it returns
 * unwrapped.
 */
package concurrent;

import futures.InlineExecutor;

public final class PrefsStore {
    public static final InlineExecutor INSTANCE = InlineExecutor.INSTANCE;
}
