/*
 * Builds and sets the User-Agent header on every request. The device and SDK part is assembled
 * once in the constructor. On each request the interceptor reads the app ID and company name from
 * preferences, strips non-ASCII characters from the company name, and joins app ID, base agent and
 * company with single spaces, replacing any User-Agent already on the request.
 */
package app.http;

import config.BeaconConfig;

import app.storage.BeaconPreferences;

import com.melvinia.beacon.internal.core.util.DeviceInformation;
import com.melvinia.beacon.internal.core.util.SDKInformation;

import java.text.Normalizer;
import java.util.regex.Pattern;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.melvinia.beacon.internal.data.extensions.SharedPreferencesExtensionsKt;

public final class UserAgentInterceptor implements Interceptor {
    public final String baseUserAgent;
    public final BeaconConfig configProvider;

    /**
     * The base part is fixed for the interceptor's lifetime, shaped like Android/<versionName>
     * (<brand>; <model>; Android <osVersion>).
     */
    public UserAgentInterceptor(BeaconConfig config, DeviceInformation deviceInformation, SDKInformation sdkInformation) {
        super();
        this.configProvider = config;
        String version = sdkInformation.versionName();
        String brand = deviceInformation.brand();
        String model = deviceInformation.model();
        String osVersion = deviceInformation.osVersion();
        StringBuilder sb = new StringBuilder();
        sb.append("Android/");
        sb.append(version);
        sb.append(" (");
        sb.append(brand);
        sb.append("; ");
        sb.append(model);
        sb.append("; Android ");
        sb.append(osVersion);
        sb.append(")");
        this.baseUserAgent = sb.toString();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        BeaconPreferences prefs = (BeaconPreferences) this.configProvider;
        String company = prefs.getConfig().getCompanyName();
        // With no company name the header still ends with the separating space before the empty
        // company part.
        String companyPart = "";
        if (company != null) {
            // Decompose accented characters and strip everything outside ASCII.
            String normalized = Normalizer.normalize(company, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("[^\\x00-\\x7F]");
            // For example, Café becomes Cafe followed by a combining accent after NFD, and
            // removing that non-ASCII accent leaves Cafe.
            companyPart = pattern.matcher(normalized).replaceAll("");
        }
        // Read on every request, so a changed app ID or company name takes effect on the next
        // call.
        String appId = SharedPreferencesExtensionsKt.getStringOrEmpty(prefs.getContext(), "com.melvinia.beacon.APP_ID");
        StringBuilder sb = new StringBuilder();
        sb.append(appId);
        sb.append(" ");
        sb.append(this.baseUserAgent);
        sb.append(" ");
        sb.append(companyPart);
        String ua = sb.toString();
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", ua);
        return chain.proceed(builder.build());
    }
}
