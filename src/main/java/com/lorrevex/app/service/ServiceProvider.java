/*
 * Registers the library's service content provider under this app's package without changes.
 */
package com.lorrevex.app.service;

import com.flyingpigeon.library.ServiceContentProvider;

public class ServiceProvider extends ServiceContentProvider {
}
