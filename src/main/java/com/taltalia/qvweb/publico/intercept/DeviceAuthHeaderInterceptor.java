/*
 * Answers an HTTP 401 Digest challenge for a device. intercept sends the request once, and on 401
 * joins every WWW-Authenticate value, parses comma-separated key=value pairs into a map and hands
 * it, with the device set by updateDevice, to digestAuthForUsername. If that yields a header, the
 * request is resent with Authorization added and the second response returned; with no device, no
 * challenge or an incomplete one, the original 401 is returned.
 */
package com.taltalia.qvweb.publico.intercept;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceAuthHeaderInterceptor implements Interceptor {
    /**
     * Null until updateDevice is called; while null no challenge is answered.
     */
    private QvDevice device;

    /**
     * Returns "" unless realm, nonce, opaque and qop are all present; the realm key includes the
     * scheme word because parsing splits only on commas, so Digest realm="r" becomes key "Digest
     * realm".
     */
    public String digestAuthForUsername(QvDevice option, Map<String, String> args) {
        String username = option.getUsername();
        String password = option.getPassword();
        String userSecret = option.getDataEncodeKey();
        String realm = args.get("Digest realm");
        String nonce = args.get("nonce");
        String opaque = args.get("opaque");
        String qop = args.get("qop");
        if (!TextUtils.isEmpty(realm) && !TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(opaque) && !TextUtils.isEmpty(qop)) {
            // Non-HS devices use the data encode key in place of the password, and the adminapp
            // user name is swapped for an encrypted value that also goes out in the header.
            if (option.isHsDevice()) {
                password = username + ":" + realm + ":" + password;
            } else {
                if (username.equals("adminapp")) {
                    username = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(password, userSecret);
                }
                password = username + ":" + realm + ":" + userSecret;
            }
            // HA1 = MD5(user:realm:secret), HA2 = MD5(POST:/tdkcgi), response =
            // MD5(HA1:nonce:nc:cnonce:qop:HA2).
            String HA1 = QvEncrypt.getMD5(password);
            // The uri and method in the digest are fixed, not taken from the request being
            // retried.
            String path = "/tdkcgi";
            String method = "POST";
            String HA2 = QvEncrypt.getMD5(method + ":" + path);
            // Fixed client nonce and nonce count on every attempt.
            String cnonce = "suiji";
            String nc = "nc00001";
            String res = QvEncrypt.getMD5(HA1 + ":" + nonce + ":" + nc + ":" + cnonce + ":" + qop + ":" + HA2);
            String md5 = "MD5";
            return String.format("Digest username=\"%s\",realm=\"%s\",nonce=\"%s\",uri=\"%s\",algorithm=%s,response=\"%s\",opaque=\"%s\",qop=%s,nc=%s,cnonce=\"%s\"", username, realm, nonce, path, md5, res, opaque, qop, nc, cnonce);
        } else {
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // First attempt goes out without credentials.
        Response originalResponse = chain.proceed(request);
        if (originalResponse.code() == 401) {
            Headers headers = originalResponse.headers();
            StringBuilder wwwAuthenticateBuilder = new StringBuilder();
            for (int i = 0; i < headers.size(); i++) {
                // Header name comparison is exact-case.
                if ("WWW-Authenticate".equals(headers.name(i))) {
                    wwwAuthenticateBuilder.append(",");
                    wwwAuthenticateBuilder.append(headers.value(i));
                }
            }
            // Drops the comma added before the first value.
            if (wwwAuthenticateBuilder.toString().startsWith(",")) {
                wwwAuthenticateBuilder = new StringBuilder(wwwAuthenticateBuilder.substring(1));
            }
            if (TextUtils.isEmpty(wwwAuthenticateBuilder)) {
                return originalResponse;
            }
            // A quoted value holding a comma is cut apart: qop="auth,auth-int" yields pieces
            // qop="auth and auth-int", and the second has no "=" so it is skipped, leaving qop as
            // auth.
            String[] headerArray = wwwAuthenticateBuilder.toString().split(",");
            Map<String, String> headerMap = new HashMap<>();
            for (String s : headerArray) {
                // Limit 2 keeps values that themselves contain "=" whole.
                String[] split2 = s.split("=", 2);
                if (split2.length == 2) {
                    // Every double quote is removed from keys and values, not only surrounding
                    // ones.
                    String key = split2[0].trim().replaceAll("\"", "");
                    String value = split2[1].trim().replaceAll("\"", "");
                    headerMap.put(key, value);
                }
            }
            if (this.device == null) {
                return originalResponse;
            }
            String authorString = digestAuthForUsername(this.device, headerMap);
            if (TextUtils.isEmpty(authorString)) {
                return originalResponse;
            }
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Authorization", authorString);
            // Releases the 401 response before the second proceed.
            originalResponse.close();
            // Retried only once; a second 401 is returned as is.
            return chain.proceed(builder.build());
        }
        return originalResponse;
    }

    public void updateDevice(QvDevice device) {
        this.device = device;
    }
}
