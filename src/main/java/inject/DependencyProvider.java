/*
 * A lazy handle that a container returns for provider requests. The callers here only pass it on,
 * so it declares nothing.
 */
package inject;

public interface DependencyProvider {
}
