/*
 * A component container: it answers four kinds of request (an instance, a provider, a set, a
 * provider of a set), by class or by key. TabLauncher is a restricting wrapper around another one.
 */
package components;

import inject.DependencyProvider;

import java.util.Set;

public interface DependencyContainer {
    Object getDependency(Class dependency);

    Object getDependencyByKey(DependencyKey key);

    DependencyProvider getProvider(Class dependency);

    DependencyProvider getProviderByKey(DependencyKey key);

    DependencyProvider getProviderSet(DependencyKey key);

    Set getDependencySet(DependencyKey key);
}
