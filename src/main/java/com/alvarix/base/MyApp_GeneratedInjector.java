/*
 * Declares the hook the singleton component uses to fill MyApp's injected members.
 */
package com.alvarix.base;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
