/*
 * The real object behind a proxy: ProxyInvocationHandler calls the proxied interface's methods on
 * it, so a delegate implements the interfaces that it is proxied as.
 */
package delegates;

public interface Delegate {
}
