/*
 * Plain JUnit checks of small helpers: CallbackTask and SessionTask overloads that set an
 * analytics property, dispatch a code or notify listeners; ObjectLists.listOf; and
 * ProxyInvocationHandler behind CompatUtils.newProxy. Outcomes go into one list in call order,
 * successes as "success " plus the value and errors as the exception itself, so tests index it by
 * call order.
 */
package app.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.analytics.AnalyticsHolder;
import app.collections.ObjectLists;
import app.compat.CompatUtils;
import app.compat.ProxyInvocationHandler;
import app.listeners.ListenerEntry;
import app.listeners.ListenerEvent;
import app.plugin.DispatcherHolder;
import app.sinks.ResultSink;

import com.google.firebase.analytics.FirebaseAnalytics;

import delegates.Delegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;

public class SmallJobsTest {
    private final List<Object> outcomes = new ArrayList<>();
    private final ResultSink sink = new ResultSink() {
        @Override
        public void success(Object result) {
            outcomes.add("success " + result);
        }

        @Override
        public void error(Exception e) {
            outcomes.add(e);
        }
    };

    @Test
    public void recordsAnAnalyticsValueOrReportsMissingAnalytics() {
        AnalyticsHolder holder = new AnalyticsHolder();
        new CallbackTask(holder, "plan", "premium", sink).run();
        // With no analytics instance, the task reports an error whose message mentions analytics
        // rather than throwing.
        assertTrue(((Exception) outcomes.get(0)).getMessage().contains("analytics"));

        holder.analytics = new FirebaseAnalytics();
        new CallbackTask(holder, "plan", "premium", sink).run();
        // Once analytics is set, the value lands as a user property and the sink gets a null
        // success.
        assertEquals("premium", holder.analytics.a.userProperties.get("plan"));
        assertEquals("success null", outcomes.get(1));
    }

    @Test
    public void dispatchesACodeWithItsPayload() {
        new SessionTask(7, 1, new DispatcherHolder((code, payload) -> outcomes.add(code + " " + payload)), (Object) "ready").run();
        assertEquals(Arrays.asList("7 ready"), outcomes);
    }

    @Test
    public void notifiesUnreleasedListenersAndRecordsTheFlag() {
        ListenerEntry live = new ListenerEntry("live");
        ListenerEntry released = new ListenerEntry("released");
        released.released = true;
        CopyOnWriteArraySet<ListenerEntry> entries = new CopyOnWriteArraySet<>(Arrays.asList(live, released));

        ListenerEvent event = outcomes::add;
        // Both runs notify only the live entry, yet its flags end up holding just 5, so the -1 run
        // adds no flag; the released entry is skipped both times.
        new SessionTask(5, 2, entries, event).run();
        new SessionTask(-1, 2, entries, event).run();

        assertEquals(Arrays.asList("live", "live"), outcomes);
        assertEquals(Collections.singleton(5), live.flags);
        assertTrue(live.notified);
        assertFalse(released.notified);
    }

    @Test
    public void listOfWrapsTheArrayOrGivesTheSharedEmptyList() {
        Object[] elements = {"a", "b"};
        List list = ObjectLists.listOf(elements);
        // The list wraps the array without copying, so a change to the array shows through, and
        // the list cannot grow.
        elements[0] = "z";
        assertEquals(Arrays.asList("z", "b"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        // Calls with no elements return the same empty instance.
        assertSame(ObjectLists.listOf(), ObjectLists.listOf());
        assertTrue(ObjectLists.listOf().isEmpty());
    }

    /**
     * Delegate whose call returns value, or throws a checked IOException when value is null;
     * equality and hash follow value, and the handler's own equals and hashCode pass through to
     * them.
     */
    static final class Answer implements Delegate, Callable<String> {
        final String value;

        Answer(String value) {
            this.value = value;
        }

        @Override
        public String call() throws IOException {
            if (value == null) {
                throw new IOException("no answer");
            }
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Answer && ((Answer) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }

    /**
     * Declares a method the delegate lacks, to show how the handler fails when reflection finds no
     * match.
     */
    interface Hidden {
        String secret();
    }

    @Test
    public void proxyCallsGoToTheDelegateAndFailuresComeBackUnwrapped() throws Exception {
        ProxyInvocationHandler handler = new ProxyInvocationHandler(new Answer("42"));
        Callable proxy = (Callable) CompatUtils.newProxy(Callable.class, handler);
        assertEquals("42", proxy.call());
        // Two handlers are equal when their delegates are, and a handler's hash is its delegate's
        // hash.
        assertEquals(handler, new ProxyInvocationHandler(new Answer("42")));
        assertEquals(new Answer("42").hashCode(), handler.hashCode());
        assertNotEquals(handler, new ProxyInvocationHandler(new Answer("7")));

        Callable failing = (Callable) CompatUtils.newProxy(Callable.class, new ProxyInvocationHandler(new Answer(null)));
        // The delegate's IOException reaches the caller unchanged, not wrapped in a reflection
        // exception.
        assertEquals("no answer", assertThrows(IOException.class, failing::call).getMessage());

        Hidden hidden = (Hidden) CompatUtils.newProxy(Hidden.class, handler);
        assertTrue(assertThrows(RuntimeException.class, hidden::secret).getMessage().startsWith("Reflection failed for method"));
    }
}
