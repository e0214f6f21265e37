/*
 * Groups two nested classes for VerifyEmailViewModel. BindsModule declares an abstract binds from
 * the view model to ViewModel. KeyModule returns the class's fully qualified name as a string key.
 */
package com.alvarix.ui.verify_email;

import androidx.lifecycle.ViewModel;

public final class VerifyEmailViewModel_HiltModules {
  private VerifyEmailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerifyEmailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.verify_email.VerifyEmailViewModel";
    }
  }
}
