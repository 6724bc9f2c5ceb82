/*
 * A method bound to its receiver, found by name and parameter count in owner; invoke calls it with
 * the arguments given. The descriptor and the trailing flags describe the method for the host's
 * reflection and are not needed to call it.
 */
package app.functions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundFunction {
    public final Object receiver;
    public final Method method;

    public BoundFunction(int arity, Object receiver, Class owner, String name, String descriptor, int flags, int mask, int kind) {
        this.receiver = receiver;
        Method found = null;
        for (Method candidate : owner.getMethods()) {
            if (candidate.getName().equals(name) && candidate.getParameterCount() == arity) {
                found = candidate;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No method " + descriptor + " in " + owner.getName());
        }
        this.method = found;
    }

    public Object invoke(Object... arguments) {
        try {
            return this.method.invoke(this.receiver, arguments);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
