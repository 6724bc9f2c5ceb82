/*
 * Names a requested dependency type. Keys are looked up in declared sets, so two keys of the same
 * class are equal; toString names the class for the undeclared-dependency message.
 */
package components;

public final class DependencyKey {
    private final Class type;

    private DependencyKey(Class type) {
        this.type = type;
    }

    public static DependencyKey of(Class type) {
        return new DependencyKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DependencyKey && type.equals(((DependencyKey) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
