/*
 * OkHttp interceptor that tags every outgoing request with a fixed origin header and a release
 * header holding the SDK's version name.
 */
package app.http;

import com.melvinia.beacon.internal.core.util.SDKInformation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SdkHeadersInterceptor implements Interceptor {
   public final SDKInformation sdkInformation;

   public SdkHeadersInterceptor(SDKInformation sdkInformation) {
      super();
      this.sdkInformation = sdkInformation;
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request.Builder builder = chain.request().newBuilder();
      // header() replaces any value already set under the same name rather than adding a second
      // header.
      builder.header("Melvinia-Origin", "Beacon-Android");
      builder.header("Melvinia-Release", this.sdkInformation.versionName());
      return chain.proceed(builder.build());
   }
}
