/*
 * Keeps one shared helper that finds a cellular, internet-capable Network for an
 * OpenIdRequestTask. getInstance creates the helper lazily with the system ConnectivityManager.
 * requestNetworkAvailability then either reuses the stored network or registers a new
 * NetworkAvailabilityCallback that is given the task. The connectivityManager, network and
 * callback fields carry state from one call to the next.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

// Requests a cellular network with internet capability and hands it to the task,
// reusing the last network while it is still available.
public final class NetworkRequestHelper {
  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully built
   * helper.
   */
  public static volatile NetworkRequestHelper instance;

  public boolean forceRequest;
  public Object connectivityManager;
  public Object network;
  public Object callback;

  public static NetworkRequestHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (NetworkRequestHelper.class) {
        if (instance == null) {
          // Built with the int constructor, so the fields start as null rather than holding the
          // timeout configs set by the no-argument constructor.
          NetworkRequestHelper helper = new NetworkRequestHelper(0);
          try {
            helper.connectivityManager =
                (ConnectivityManager)
                    context.getSystemService("connectivity");
          } catch (Exception e) {
            e.printStackTrace();
          }
          instance = helper;
        }
      }
    }
    return instance;
  }

  public NetworkRequestHelper() {
    connectivityManager = new EnableTimeoutConfig(3300000L);
    network = new EnableTimeoutConfig(3300000L);
    callback = new EnableTimeoutConfig(40000L);
    forceRequest = false;
  }

  // Passes null to the task when no network can be requested.
  public void requestNetworkAvailability(OpenIdRequestTask task) {
    ConnectivityManager cm = (ConnectivityManager) connectivityManager;
    if (cm != null) {
      // When forceRequest is true, the reuse check is skipped and a new request is always
      // registered.
      if (network != null && !forceRequest) {
        NetworkInfo net = cm.getNetworkInfo((Network) network);
        if (net != null && net.isAvailable()) {
          task.refreshUid((Network) network);
          return;
        }
      }
      NetworkAvailabilityCallback cb = (NetworkAvailabilityCallback) callback;
      if (cb != null) {
        try {
          // If unregistering fails, the old callback is dropped; the new callback below replaces
          // it in either case.
          cm.unregisterNetworkCallback(cb);
        } catch (Exception e) {
          callback = null;
        }
      }
      NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
      callback = new NetworkAvailabilityCallback(this, task);
      try {
        cm.requestNetwork(request, (NetworkAvailabilityCallback) callback);
        return;
      } catch (Exception e) {
      }
    }
    // Reached when there is no manager or when requestNetwork throws.
    task.refreshUid(null);
  }

  public NetworkRequestHelper(int ignored) {}

}
