// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

import android.content.ComponentCallbacks2;

import com.flyingpigeon.library.annotations.Route;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MethodInvoker;

/**
 * The routes this process answers: b publishes every Route method of an object (the
 * Application), and the ServiceContentProvider looks the called route up in routes.
 */
public final class ServiceManager {
    public static final ServiceManager d = new ServiceManager();

    public final ConcurrentHashMap<String, MethodInvoker> routes = new ConcurrentHashMap<>();

    public void b(ComponentCallbacks2 target) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Route route = method.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.value(), new MethodInvoker(method, target));
            }
        }
    }
}
