/*
 * Provider that builds a new object on every get(), chosen by variant, from four injected
 * providers. Variant 0 yields a PaymentOwner, and any other variant yields a ViewState; each
 * branch casts the providers to the concrete kinds it expects.
 */
package payment.ui;

import android.content.Context;
import app.config.ConfigSource;
import app.coroutine.Scope;
import app.defaults.Defaults;
import app.inject.FunctionProvider;
import app.link.LazyProvider;
import app.link.ScopeProvider;
import app.repository.Repository;
import app.viewstate.ViewState;

public final class ProviderFactory implements Aa.g_2 {
   public final Aa.g_2 contextProvider;
   public final Aa.g_2 configProvider;
   public final Aa.g_2 scopeProvider;
   public final Aa.g_2 extraProvider;
   /**
    * Chooses what get() builds: 0 gives a PaymentOwner, and any other value gives a ViewState.
    */
   public final int variant;

   public ProviderFactory(Aa.g_2 contextProvider, Aa.g_2 configProvider, Aa.g_2 scopeProvider, Aa.g_2 extraProvider, int variant) {
      this.variant = variant;
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.scopeProvider = scopeProvider;
      this.extraProvider = extraProvider;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0:
            // The third argument is always false, and extraProvider must be a LazyProvider or the
            // cast throws ClassCastException.
            return new PaymentOwner((Context)this.contextProvider.get(), (Repository)this.configProvider.get(), false, (cb.a_2)this.scopeProvider.get(), (cb.a_2)((LazyProvider)this.extraProvider).get());
         default:
            // This branch needs configProvider to be a FunctionProvider, scopeProvider a
            // ScopeProvider and extraProvider a LazyProvider; it always passes Defaults.instance
            // as the fourth argument.
            return new ViewState((cb.a_2)this.contextProvider.get(), (cb.c_2)((FunctionProvider)this.configProvider).get(), (Scope)((ScopeProvider)this.scopeProvider).get(), Defaults.instance, (ConfigSource)((LazyProvider)this.extraProvider).get());
      }
   }
}
