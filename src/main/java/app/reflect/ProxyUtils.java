/*
 * Builds dynamic proxies that forward each interface call to a target object by reflection.
 * newProxy creates the proxy for one interface using this class's loader. handlerFor wraps the
 * target in ReflectiveHandler. Its invoke uses resolveMethod to load the called method's declaring
 * class by name in the target's loader, then looks up the method with the same name and parameter
 * types there.
 */
package app.reflect;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyUtils {
    
    public static <T> T newProxy(Class<T> dispatchInterface, InvocationHandler handler) {
        Object proxy = Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), new Class[]{ dispatchInterface }, handler);
        return dispatchInterface.cast(proxy);
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static InvocationHandler handlerFor(final Object target) {
        return new ReflectiveHandler(target);
    }
    
    public static Method resolveMethod(Method providerMethod, ClassLoader targetLoader)
            throws ClassNotFoundException, NoSuchMethodException {
        // Loading by name in targetLoader finds the class as the target sees it, even when the
        // interface came from another loader.
        Class<?> providerClass = Class.forName(providerMethod.getDeclaringClass().getName(), true, targetLoader);
        Class[] paramTypes = providerMethod.getParameterTypes();
        return providerClass.getDeclaredMethod(providerMethod.getName(), paramTypes);
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class ReflectiveHandler implements InvocationHandler {
        
        private final Object target;
        
        public ReflectiveHandler(Object delegate) {
            target = delegate;
        }
        
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader targetLoader = target.getClass().getClassLoader();
            try {
                Method methodOnTarget = resolveMethod(method, targetLoader);
                return methodOnTarget.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the exception the target method itself threw, not the reflection
                // wrapper around it.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
