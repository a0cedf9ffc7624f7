package app.http;

import config.BeaconConfig;

import app.storage.BeaconPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class BeaconDeviceIdInterceptor implements Interceptor {
   public final BeaconConfig deviceIdProvider;

   public BeaconDeviceIdInterceptor(BeaconConfig deviceIdProvider) {
      super();
      this.deviceIdProvider = deviceIdProvider;
   }

   @Override
   public final Response a(RealInterceptorChain chain) {
      Request.Builder builder = chain.e.a();
      // Every request gets the stored install id as Beacon-Device-ID; the cast throws unless the
      // provider is a BeaconPreferences.
      builder.b("Beacon-Device-ID", ((BeaconPreferences)this.deviceIdProvider).installId());
      return chain.c(builder.a());
   }
}
