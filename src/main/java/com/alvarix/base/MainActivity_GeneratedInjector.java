/*
 * Declares the hook through which the activity component fills MainActivity's injected members.
 */
package com.alvarix.base;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
