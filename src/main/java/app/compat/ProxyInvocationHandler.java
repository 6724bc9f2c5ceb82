/*
 * Forwards every call on a proxy to one Delegate by reflection: invoke loads the called method's
 * declaring class by name through Delegate's class loader, finds the declared method with the same
 * name and parameter types, and calls it on the delegate. equals and hashCode defer to the
 * delegate, so a handler equals another handler holding an equal delegate, or any object the
 * delegate itself considers equal.
 */
package app.compat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import delegates.Delegate;

public final class ProxyInvocationHandler implements InvocationHandler {
    public final Delegate delegate;

    public ProxyInvocationHandler(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ProxyInvocationHandler) {
            return this.delegate.equals(((ProxyInvocationHandler) obj).delegate);
        }
        return this.delegate.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ClassLoader classLoader = Delegate.class.getClassLoader();
        try {
            Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();
            Method declaredMethod = cls.getDeclaredMethod(method.getName(), parameterTypes);
            return declaredMethod.invoke(this.delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
