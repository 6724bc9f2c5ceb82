/*
 * Checks TabLauncher as a gate in front of the DependencyContainer in fallbackValue. Requests for
 * declared keys go through to that container. Any other request fails with an
 * IllegalArgumentException naming the missing dependency. An EventPublisher it hands out is
 * wrapped so that it only publishes types listed in extraValue. The last test builds the consent
 * component from six providers through zzb.
 */
package app.tabs;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.w30;
import com.google.android.gms.internal.consent_sdk.*;
import components.*;
import consent.ConsentSource;
import events.EventPublisher;
import inject.DependencyProvider;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DependencyGateTest {
    /**
     * Collects whatever the delegate's EventPublisher publishes, so the publisher test can see
     * which events got past the wrapper.
     */
    List<Object> events = new ArrayList<>();
    DependencyProvider one = new DependencyProvider() {}, many = new DependencyProvider() {};
    DependencyKey key = DependencyKey.of(String.class), no = DependencyKey.of(Map.class);
    TabLauncher gate = new TabLauncher();

    {
        // All four declared sets hold the same keys, so each request method allows String and
        // EventPublisher whichever set it consults, while Map stays undeclared for all of them.
        gate.primaryValue = gate.secondaryValue = gate.tertiaryValue = gate.quaternaryValue = Set.of(key, DependencyKey.of(EventPublisher.class));
        gate.extraValue = Set.of(String.class);
        gate.fallbackValue = new DependencyContainer() {
            public Object getDependency(Class c) { return c == String.class ? "c" : (EventPublisher) events::add; }
            public Object getDependencyByKey(DependencyKey k) { return k; }
            public DependencyProvider getProvider(Class c) { return null; }
            // The delegate's getProvider(Class) returns null, so the assertSame(one, ...) check on
            // getProvider(String.class) can only hold if the gate answers that call through this
            // key-based method.
            public DependencyProvider getProviderByKey(DependencyKey k) { return one; }
            public DependencyProvider getProviderSet(DependencyKey k) { return many; }
            public Set getDependencySet(DependencyKey k) { return Set.of(k); }
        };
    }

    @Test
    public void declaredRequestsReachTheDelegate() {
        assertEquals("c", gate.getDependency(String.class));
        assertSame(key, gate.getDependencyByKey(key));
        assertSame(one, gate.getProvider(String.class));
        assertSame(many, gate.getProviderSet(key));
        assertEquals(Set.of(key), gate.getDependencySet(key));
    }

    @Test
    public void undeclaredRequestsAreReported() {
        // The message endings differ per method: a Class prints through its toString ("interface
        // java.util.Map"), a key as the bare type name, and providers and sets wrap that name in
        // Provider<...> and Set<...>.
        reports("interface java.util.Map.", () -> gate.getDependency(Map.class));
        reports("java.util.Map.", () -> gate.getDependencyByKey(no));
        reports("Provider<java.util.Map>.", () -> gate.getProvider(Map.class));
        reports("Set<java.util.Map>.", () -> gate.getDependencySet(no));
        reports("Provider<Set<java.util.Map>>.", () -> gate.getProviderSet(no));
    }

    @Test
    public void publisherIsLimitedToTheSet() {
        GuardedPublisher p = (GuardedPublisher) gate.getDependency(EventPublisher.class);
        p.publish("ok");
        // Integer is not in extraValue, so the wrapper throws before the delegate sees the event;
        // the next assertion shows only "ok" reached the list.
        assertThrows(IllegalArgumentException.class, () -> p.publish(1));
        assertEquals(List.of("ok"), events);
    }

    @Test
    public void zzbBuildsTheConsentComponent() {
        // The values are listed in the order of the w30 fields read below, so one
        // assertArrayEquals shows that zzb took each value from its matching provider.
        Object[] v = {RuntimeEnvironment.getApplication(), new t_2(), new r0_2(), new ConsentSource(), new l_2(), new h_2()};
        w30 c = new TabLauncher(new d7_2(v[0]), new b7_2(v[1]), new d7_2(v[2]), new g_2((ConsentSource) v[3]),
                new y5_2(v[4]), new d7_2(v[5])).zzb();
        assertArrayEquals(v, new Object[]{c.application, c.consentInfo, c.requestHandler, c.consentSource, c.formLoader, c.configStore});
        // The handler and executor are not passed in; zzb takes them from f0_2's static fields.
        assertSame(f0_2.a, c.mainHandler);
        assertSame(f0_2.b, c.backgroundExecutor);
    }

    static void reports(String end, Runnable call) {
        assertEquals("Attempting to request an undeclared dependency " + end, assertThrows(IllegalArgumentException.class, call::run).getMessage());
    }
}
