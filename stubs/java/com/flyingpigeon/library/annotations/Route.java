// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method (request Bundle, reply Bundle) that answers the IPC route value once its object
 * is published with ServiceManager.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String value();
}
