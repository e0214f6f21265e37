/*
 * Bundles a Context, a name and a scope, and builds a lazy value from a SwitchLambda bound to this
 * holder.
 */
package payment.ui;

import android.content.Context;
import app.callbacks.SwitchLambda;
import app.util.LazyFactory;

public final class ConfigHolder {
   public final Context context;
   public final String name;
   public final Ta.j scope;
   public final Pa.p_2 lazyState;

   public ConfigHolder(Context context, String name, Ta.j scope) {
      this.context = context;
      this.name = name;
      this.scope = scope;
      // The lambda gets this holder and the selector 9, and the lazy wrapper comes from
      // LazyFactory.from.
      this.lazyState = LazyFactory.from(new SwitchLambda(this, 9));
   }
}
