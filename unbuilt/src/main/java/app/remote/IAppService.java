/*
 * Declares the calls made on the remote measurement service across a binder interface, each able
 * to throw RemoteException. Most take a ResultCallback, but every method that takes a package name
 * takes none. UserPropertiesTask reads user properties through getUserProperties and
 * queryUserProperties.
 */
package app.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAppService extends IInterface {
  void logEvent(Bundle params, ResultCallback callback) throws RemoteException;

  void startSession(ResultCallback callback) throws RemoteException;

  void getSessionId(ResultCallback callback) throws RemoteException;

  String getAppInstanceId(ResultCallback callback) throws RemoteException;

  List queryConditionalUserProperties(String appId, String name, ResultCallback callback) throws RemoteException;

  void setConditionalUserProperty(ConditionalPropertyParcel conditionalUserProperty, ResultCallback callback) throws RemoteException;

  void sendEvent(EventParcel event, ResultCallback callback) throws RemoteException;

  void sendUserProperty(UserPropertyParcel userProperty, ResultCallback callback) throws RemoteException;

  /**
   * Unlike queryUserProperties, this takes a callback rather than a package name;
   * UserPropertiesTask turns its list of UserPropertyParcel into a Bundle or stores it in an
   * AtomicReference.
   */
  List getUserProperties(String appId, String name, boolean includeInternal, ResultCallback callback) throws RemoteException;

  List queryUserProperties(String packageName, String appId, String name, boolean includeInternal) throws RemoteException;

  byte[] fetchPayload(EventParcel event, String packageName) throws RemoteException;

  void storeEvent(long timestamp, String packageName, String name, String params) throws RemoteException;

  List getConditionalUserProperties(String packageName, String appId, String name) throws RemoteException;

  void resetData(ResultCallback callback) throws RemoteException;

  void unregister(ResultCallback callback) throws RemoteException;
}
