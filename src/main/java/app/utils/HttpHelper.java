/*
 * Builds Google HTTP client GET requests that carry JSON headers plus the app's package name and
 * signing-certificate fingerprint. executeGet creates a request factory over the shared
 * NetHttpTransport. The factory's initializer calls buildHeaders and installs a Jackson JSON
 * parser on every request it builds. The fingerprint comes from getAppSignature, which hashes the
 * first signing certificate with SHA-1 and hex-encodes it.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.NonNull;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;

public class HttpHelper {

    /**
     * One transport shared by every request made through executeGet.
     */
    public static final HttpTransport httpTransport = new NetHttpTransport();

    public static HttpRequestFactory createRequestFactory(final Context appContext, final HttpTransport transport, final String contentType) {
        return transport.createRequestFactory(request -> initializeRequest(appContext, contentType, request));
    }

    public static AppHttpHeaders buildHeaders(Context appContext, String accept, HttpRequest request){
        final AppHttpHeaders headers = new AppHttpHeaders();
        headers.setApplicationName("Sample Studio advance find places application");
        // accept also sets the body type, so application/json gives a Content-Type of
        // application/json; charset=UTF-8.
        headers.put("Content-Type", accept + "; charset=UTF-8");
        headers.put("Accept", accept);

        String appPkg = appContext.getPackageName();
        headers.put("X-Android-Package", appPkg);

        String signature = getAppSignature(appContext.getPackageManager(), appPkg);
        // Lowercase hex SHA-1 of the signing certificate, or null when it cannot be read.
        headers.put("X-Android-Cert", signature);

        headers.setApplicationName("GPSMap Free for Android");
        request.setHeaders(headers);

        return headers;
    }

    private static void initializeRequest(final Context appContext, final String accept, HttpRequest request) throws IOException {
        request.setHeaders(buildHeaders(appContext, accept, request));
        // Runs for every request the factory builds, so responses can be parsed as JSON through
        // the request's parser.
        request.setParser(new JsonObjectParser(new JacksonFactory()));
    }

    public static HttpResponse executeGet(final Context appContext, final String uri, HashMap<String, String> params, final String accept) throws IOException {
        HttpRequestFactory requestFactory =
                HttpHelper.createRequestFactory(appContext, HttpHelper.httpTransport, accept);

        HttpRequest req = requestFactory.buildGetRequest(new GenericUrl(uri));
        if(params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // Each map entry becomes a query parameter; a key q with value a is appended to
                // the URL as q=a.
                req.getUrl().put(key, params.get(key));
            }
        }

        // By default the library throws HttpResponseException, an IOException, for unsuccessful
        // status codes, so a returned response had a successful status.
        return req.execute();
    }

    /**
     * Hashes only the first signature. Returns null when the package is not found or has no
     * signatures.
     */
    public static String getAppSignature(@NonNull PackageManager pm, @NonNull String packageName){
        try{
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if(packageInfo == null
                    || packageInfo.signatures == null
                    || packageInfo.signatures.length == 0
                    || packageInfo.signatures[0] == null){
                return null;
            }
            return signatureSha1(packageInfo.signatures[0]);
        }catch (PackageManager.NameNotFoundException e){
            return null;
        }
    }

    private static String signatureSha1(Signature sig) {
        byte[] signature = sig.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signature);
            // The 20-byte SHA-1 digest becomes 40 lowercase hex characters with no separators.
            return BaseEncoding.base16()
                    .lowerCase().encode(digest);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
