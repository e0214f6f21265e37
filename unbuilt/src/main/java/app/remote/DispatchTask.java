/*
 * Delivers one parcel to the connected IAppService, with kind choosing the payload cast and the
 * log message. Each branch reads host.service once. When it is null, the payload is dropped and a
 * message is logged. Otherwise host.dispatchParcel gets the service, the cast payload or null, and
 * the callback, and host.flush follows.
 */
package app.remote;

import parcel.PayloadHolder;

public final class DispatchTask implements Runnable {

  /**
   * 0 selects the user property branch, 1 the event branch, and any other value the conditional
   * user property branch.
   */
  public final int kind;
  public final MeasurementBridge host;
  public final ResultCallback callback;
  /**
   * When true, null is passed to dispatchParcel in place of the payload, so payload is never cast
   * and its class does not matter.
   */
  public final boolean flag;
  public final PayloadHolder payload;

  public DispatchTask(MeasurementBridge context, ResultCallback callback, boolean flag, PayloadHolder payload, int kind) {
    this.kind = kind;
    this.host = context;
    this.callback = callback;
    this.flag = flag;
    this.payload = payload;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        final IAppService service_i0 = this.host.service;
        if (service_i0 == null) {
          MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
          MeasurementApp.requireLogger(logger);
          logger.output.logMessage("Discarding data. Failed to set user property");
        } else {
          final ResultCallback callback = this.callback;
          // The cast fixes the argument's static type for this branch; a payload of another class
          // throws ClassCastException here unless flag is true.
          this.host.dispatchParcel(service_i0, this.flag ? null : (UserPropertyParcel) this.payload, callback);
          this.host.flush();
        }
        return;
      case 1:
        final IAppService service_i1 = this.host.service;
        if (service_i1 == null) {
          MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
          MeasurementApp.requireLogger(logger);
          logger.output.logMessage("Discarding data. Failed to send event to service");
        } else {
          final ResultCallback callback = this.callback;
          this.host.dispatchParcel(service_i1, this.flag ? null : (EventParcel) this.payload, callback);
          this.host.flush();
        }
        return;
      default:
        final IAppService service_i2 = this.host.service;
        if (service_i2 == null) {
          MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
          MeasurementApp.requireLogger(logger);
          logger.output.logMessage("Discarding data. Failed to send conditional user property to service");
        } else {
          final ResultCallback callback = this.callback;
          this.host.dispatchParcel(service_i2, this.flag ? null : (ConditionalPropertyParcel) this.payload, callback);
          this.host.flush();
        }
    }
  }
}
