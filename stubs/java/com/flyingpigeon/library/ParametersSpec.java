// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

/**
 * The lock callers hold while they fill the parameters of a call. It has no members.
 */
public final class ParametersSpec {
}
