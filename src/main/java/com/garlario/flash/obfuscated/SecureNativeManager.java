/*
 * Lazily created process-wide holder for the SecureNative instance, which is initialized with the
 * application context when the holder is first created.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

public final class SecureNativeManager {
   public static SecureNativeManager securityNative = null;
   public SecureNative secureNative;

   /**
    * The method is synchronized so that concurrent first calls create only one manager.
    * Initialization exceptions are caught and ignored, yet the manager is still stored, so later
    * calls return it without trying again.
    */
   public static synchronized SecureNativeManager getInstance(Context context) {
      if (securityNative == null) {
         SecureNativeManager manager = new SecureNativeManager();
         // The application context is used rather than the caller's context.
         Context applicationContext = context.getApplicationContext();

         try {
            manager.secureNative = SecureNative.getInstance();
            manager.secureNative.initialize(applicationContext);
         } catch (Exception ignored) {
         }

         securityNative = manager;
      }

      return securityNative;
   }
}
