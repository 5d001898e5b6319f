// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior; the app's settle runnable
// names it as its owner. Its settle helper (field a) waits for the SettleHelper class.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
}
