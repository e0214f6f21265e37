/*
 * Combines the link state, a payment method and an auth state into an optional LinkData. The
 * result is the state's linkData only when the intent's payment method types include "card" and
 * either the user is signed out or a payment method is present; otherwise it is null.
 */
package payment.ui;

import app.account.LinkData;
import app.auth.AuthState;
import app.link.LinkState;
import app.parcel.ParcelReader;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import payment.model.PaymentIntentData;
import payment.sheet.PaymentMethod;

public final class LinkStateCheck extends SuspendLambda implements Function4 {
   public LinkState state;
   public PaymentMethod paymentMethod;
   public AuthState authState;

   @Override
   public final Object invoke(Object rawState, Object rawPaymentMethod, Object rawAuthState, Object completion) {
      // Builds a fresh instance for each call, so the three inputs are never shared between calls.
      LinkStateCheck check = new LinkStateCheck(4, (Continuation)completion);
      check.state = (LinkState)rawState;
      check.paymentMethod = (PaymentMethod)rawPaymentMethod;
      check.authState = (AuthState)rawAuthState;
      // Runs the body at once with Unit and returns its result directly.
      return check.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The incoming value goes through ParcelReader.checkResult before any work is done.
      ParcelReader.checkResult(result);
      LinkState state = this.state;
      PaymentMethod paymentMethod = this.paymentMethod;
      AuthState authState = this.authState;
      boolean paymentMethodPresent = paymentMethod != null;
      boolean linkEnabled = false;
      // A null state, null intent data or null type list all leave linkEnabled false.
      if (state != null) {
         PaymentIntentData intentData = state.intentData;
         if (intentData != null) {
            List paymentMethodTypes = intentData.getPaymentMethodTypes();
            // The match is on the exact string "card"; a list of only other types gives false.
            linkEnabled = paymentMethodTypes != null && paymentMethodTypes.contains("card");
         }
      }
      boolean signedOut = authState == AuthState.SignedOut;
      // For example, with types ["card"], no payment method and auth SignedOut, the result is
      // true; with any other auth state and no payment method, it is false.
      boolean shouldShow = linkEnabled != false ? signedOut || paymentMethodPresent : false;
      LinkData linkData = state != null ? state.linkData : null;
      // This can still return null when shouldShow is true, if state.linkData is null.
      return shouldShow ? linkData : null;
   }

   /**
    * The arity is 4, matching the three inputs plus the continuation that invoke passes.
    */
   public LinkStateCheck(int arity, Continuation completion) {
      super(arity, completion);
   }
}
