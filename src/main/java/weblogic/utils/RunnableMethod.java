package weblogic.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A Runnable that calls a method on a target: with no argument if the method takes none,
 * else with the one argument given, or with the arguments an Object[] lists (unless the method takes an array).
 */
public class RunnableMethod implements Runnable {
    private final Object target;
    private final Method method;
    private final Object arg;

    public RunnableMethod(Object target, Method method, Object arg) {
        this.target = target;
        this.method = method;
        this.arg = arg;
    }

    public void run() {
        try {
            invoke(target, method, arg);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            // Unchecked failures of the method are rethrown as they are. Checked ones are wrapped,
            // since run cannot throw them.
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new NestedRuntimeException(method.getName() + " failed", t);
        }
    }

    public static Object invoke(Object target, Method m, Object arg) throws InvocationTargetException {
        try {
            // An Object[] becomes the argument list unless the first parameter is an array. For
            // main(String[]), for example, the array is passed whole.
            Object[] args = m.getParameterTypes().length == 0 ? new Object[0]
                : arg instanceof Object[] && !m.getParameterTypes()[0].isArray() ? (Object[]) arg : new Object[] { arg };
            return m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new NestedRuntimeException("cannot call " + m, e);
        }
    }
}
