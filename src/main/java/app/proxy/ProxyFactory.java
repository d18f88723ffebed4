/*
 * Builds JDK dynamic proxies for an interface and supplies a handler that forwards each call by
 * reflection to a DelegateTarget. The handler finds the method by its declaring class's name and
 * parameter types through DelegateTarget's class loader, then invokes it on the target. It unwraps
 * InvocationTargetException, so callers see the target's own exception.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.delegate.DelegateTarget;

public final class ProxyFactory {
    public static <T> T newProxy(Class<T> cls, InvocationHandler invocationHandler) {
        // A null handler gives null instead of a proxy.
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(
            ProxyFactory.class.getClassLoader(),
            new Class[]{cls},
            invocationHandler
        ));
    }

    public static final class DelegatingHandler implements InvocationHandler {
        public final DelegateTarget target;

        public DelegatingHandler(DelegateTarget target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            DelegateTarget adapter = target;
            // 当前的类加载器
            ClassLoader classLoader = DelegateTarget.class.getClassLoader();
            // The declaring class is looked up again by name and initialized through
            // DelegateTarget's loader, so the call goes to that loader's copy of the class.
            try {
                // 根据当前的method找到真实的method
                Class<?> realClass = Class.forName(
                    method.getDeclaringClass().getName(),
                    true, // 需初始化
                    classLoader
                );
                // getDeclaredMethod searches only that class, and invoke needs the target to be an
                // instance of it as loaded here.
                Method realMethod = realClass.getDeclaredMethod(
                    method.getName(),
                    method.getParameterTypes()
                );
                // 转发
                return realMethod.invoke(adapter, args);
            } catch (InvocationTargetException e) {
                // 把真实异常抛出
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup and access failures become an unchecked RuntimeException that names the
                // method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
