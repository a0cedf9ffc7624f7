package app.http;

import com.melvinia.beacon.internal.core.util.SDKInformation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class SdkHeadersInterceptor implements Interceptor {
   public final SDKInformation sdkInformation;

   public SdkHeadersInterceptor(SDKInformation sdkInformation) {
      super();
      this.sdkInformation = sdkInformation;
   }

   @Override
   public final Response a(RealInterceptorChain chain) {
      Request.Builder builder = chain.e.a();
      // Tags every request passing through this chain with a fixed origin and the SDK version
      // name.
      builder.b("Melvinia-Origin", "Beacon-Android");
      builder.b("Melvinia-Release", this.sdkInformation.versionName());
      return chain.c(builder.a());
   }
}
