/*
 * Returns KeyModule.provide()'s string through Dagger's provides null check, which throws when it
 * is null.
 */
package com.alvarix.ui.verify_email;

import dagger.internal.Preconditions;

public final class VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VerifyEmailViewModel_HiltModules.KeyModule.provide());
  }
}
