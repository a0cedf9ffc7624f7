/*
 * OkHttp interceptor that copies each outgoing request, adds a device ID header holding the stored
 * install ID, and passes the rebuilt request down the chain.
 */
package app.http;

import config.BeaconConfig;

import app.storage.BeaconPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BeaconDeviceIdInterceptor implements Interceptor {
   public final BeaconConfig deviceIdProvider;

   public BeaconDeviceIdInterceptor(BeaconConfig deviceIdProvider) {
      super();
      this.deviceIdProvider = deviceIdProvider;
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request.Builder builder = chain.request().newBuilder();
      // The provider must actually be a BeaconPreferences, or this cast throws ClassCastException
      // on every request.
      builder.header("Beacon-Device-ID", ((BeaconPreferences)this.deviceIdProvider).installId());
      return chain.proceed(builder.build());
   }
}
