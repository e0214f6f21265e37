/*
 * Reads user properties from the remote service and hands them back in one of two ways, chosen by
 * the constructor. The K_2 form converts the returned parcels into a Bundle and always passes it,
 * empty after a failure, to the app's EventSink together with the K_2. The AtomicReference form
 * stores the raw list in the reference while holding its monitor and then calls notify, so a
 * thread waiting on that reference can resume. After a successful call both forms call host.flush.
 */
package app.remote;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.K_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {

  /**
   * 0 for the K_2 constructor, handled by the default branch of run, and 1 for the AtomicReference
   * constructor.
   */
  public final int kind;
  public final MeasurementBridge host;
  public final String appId;
  public final String name;
  /**
   * Holds either a K_2 or an AtomicReference depending on kind; run casts it accordingly, so the
   * two must stay paired.
   */
  public final Object result;
  public final ResultCallback callback;
  public final boolean includeInternal;

  public UserPropertiesTask(MeasurementBridge context, String appId, String name, ResultCallback callback, boolean flag, K_2 task) {
    kind = 0;
    this.host = context;
    this.appId = appId;
    this.name = name;
    this.callback = callback;
    this.includeInternal = flag;
    this.result = task;
  }

  public UserPropertiesTask(MeasurementBridge context, AtomicReference result, String appId, String name, ResultCallback callback, boolean flag) {
    this.kind = 1;
    this.host = context;
    this.result = result;
    this.appId = appId;
    this.name = name;
    this.callback = callback;
    this.includeInternal = flag;
  }

  public final void run() {
    switch (this.kind) {
      case 1:
        // The notify in finally runs on every exit from this block, including the early return
        // when not connected. It must be called while holding this monitor, or
        // IllegalMonitorStateException is thrown.
        synchronized ((AtomicReference) this.result) {
          try {
            final IAppService service = this.host.service;
            if (service == null) {
              MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
              MeasurementApp.requireLogger(logger);
              logger.output.logDetailed("(legacy) Failed to get user properties; not connected to service", (Object) null, this.appId, this.name);
              ((AtomicReference) this.result).set(Collections.emptyList());
              return;
            }
            // The package name passed here is always null, so the first branch is taken.
            if (TextUtils.isEmpty((CharSequence) null)) {
              ((AtomicReference) this.result).set(service.getUserProperties(this.appId, this.name, this.includeInternal, this.callback));
            } else {
              ((AtomicReference) this.result).set(service.queryUserProperties(null, this.appId, this.name, this.includeInternal));
            }
            this.host.flush();
          } catch (RemoteException e) {
            MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
            MeasurementApp.requireLogger(logger);
            logger.output.logDetailed("(legacy) Failed to get user properties; remote exception", (Object) null, this.appId, (Object) e);
            ((AtomicReference) this.result).set(Collections.emptyList());
          } finally {
            ((AtomicReference) this.result).notify();
          }
        }
        return;
      default:
        // Starts empty so the sink still receives a Bundle when the service is missing or the call
        // throws.
        Bundle bundle = new Bundle();

        try {
          IAppService service = this.host.service;
          if (service == null) {
            MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
            MeasurementApp.requireLogger(logger);
            logger.output.logWithValues(this.appId, this.name, "Failed to get user properties; not connected to service");
          } else {
            List<UserPropertyParcel> properties = service.getUserProperties(this.appId, this.name, this.includeInternal, this.callback);
            Bundle values = new Bundle();
            if (properties != null) {
              for (UserPropertyParcel userPropertyParcel : properties) {
                // Only one value per property is kept, checked in the order string, long, double.
                // For example, a parcel with name "k", no string value and longValue 5 becomes
                // putLong("k", 5), and one with all three null is skipped.
                String name = userPropertyParcel.stringValue;
                String key = userPropertyParcel.name;
                if (name != null) {
                  values.putString(key, name);
                } else if (userPropertyParcel.longValue != null) {
                  values.putLong(key, userPropertyParcel.longValue);
                } else if (userPropertyParcel.doubleValue != null) {
                  values.putDouble(key, userPropertyParcel.doubleValue);
                }
              }
            }
            bundle = values;
            this.host.flush();
          }
        } catch (RemoteException e) {
          MeasurementLogger logger = ((MeasurementApp) this.host.app).logger;
          MeasurementApp.requireLogger(logger);
          logger.output.logWithValues(this.appId, e, "Failed to get user properties; remote exception");
        } finally {
          MeasurementApp app = (MeasurementApp) this.host.app;
          EventSink sink = app.sink;
          MeasurementApp.requireSink(sink);
          sink.dispatch((K_2) this.result, bundle);
        }
    }
  }
}
