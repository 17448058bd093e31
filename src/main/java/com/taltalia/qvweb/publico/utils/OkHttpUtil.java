/*
 * Builds and caches the OkHttp clients the SDK uses for each kind of traffic: device CGI calls,
 * per-device authenticated calls, file and image transfers, cookie-based alarm and auth sessions,
 * and requests that carry a token header. There are two base builders. createBuilder sets one
 * timeout value, the common pool and a TLS context built in place; createBuilder2 uses the key and
 * trust stores that initSSL loads once from app assets, plus the channel pool. Each getter adds
 * interceptors, cookie jars or a different pool to one of these builders and keeps the result in a
 * static volatile field, or in SDKVariates maps keyed by device umid. The class also has multipart
 * form helpers and log callbacks that split long messages into chunks.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.intercept.AcceptLanguageHeaderInterceptor;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.userauth.DownChannelManager;

import io.reactivex.annotations.Nullable;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.AllowAllHostnameVerifier;

/** @noinspection ResultOfMethodCallIgnored*/
public class OkHttpUtil {
    /**
     * Cached clients, one per getter; most getters build theirs with double-checked locking on
     * OkHttpUtil.class, and volatile makes the unlocked first read see a fully built client.
     */
    private static volatile OkHttpClient mCgiOkHttpClient;
    private static volatile OkHttpClient mCgiOkHttpClient2;
    private static volatile OkHttpClient mNormalOkHttpClient;
    private static volatile OkHttpClient mFileOkHttpClient;
    private static volatile OkHttpClient mGlideOkHttpClient;
    private static volatile OkHttpClient mOkHttpClient;
    private static volatile OkHttpClient mAuthOkHttpClient;
    private static volatile OkHttpClient mTokenOkHttpClient;
    private static final AcceptLanguageHeaderInterceptor mAcceptLanguageHeaderInterceptor = new AcceptLanguageHeaderInterceptor();

    /**
     * OkHttp ConnectionPool arguments are max idle connections and keep-alive, so CGI connections
     * are dropped after 5 idle seconds, while common and channel connections live 5 minutes.
     */
    private static final ConnectionPool cgiConnectionPool = new ConnectionPool(5, 5, TimeUnit.SECONDS);
    private static final ConnectionPool commonConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    private static final ConnectionPool channelConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    /**
     * Shared BODY-level logger for the non-CGI clients; getInterceptor hands the same instance
     * out.
     */
    private static final Interceptor interceptor = new QvHttpLoggingInterceptor(OkHttpUtil::printLog).setLevel(QvHttpLoggingInterceptor.Level.BODY);
    /**
     * With DEBUG_HTTP the stock OkHttp logger is used, otherwise the project's own logger; both
     * log at BODY level through printCgiLog.
     */
    private static final Interceptor cgiInterceptor = SDKConfig.DEBUG_HTTP ? new HttpLoggingInterceptor(OkHttpUtil::printCgiLog)
        .setLevel(HttpLoggingInterceptor.Level.BODY) : new QvHttpLoggingInterceptor(OkHttpUtil::printCgiLog).setLevel(QvHttpLoggingInterceptor.Level.BODY);
    private static final QvAuthHttpLoggingInterceptor qvAuthHttpLoggingInterceptor = new QvAuthHttpLoggingInterceptor(OkHttpUtil::printCgiLog)
        .setLevel(QvAuthHttpLoggingInterceptor.Level.BODY);
    /**
     * Filled once by initSSL and reused by createBuilder2 and getSslSocketFactory; both stay null
     * if loading the stores failed.
     */
    private static SSLSocketFactory sslSocketFactory;
    private static X509TrustManager x509TrustManager;

    /**
     * The token interceptor in getTokenInstance reads this field on every request, so a new token
     * applies without rebuilding the client.
     */
    public static void setToken(String token) {
        OkHttpUtil.token = token;
    }

    private static String token;

    /**
     * 获取不带cookie 的 okhttpClient
     *
     * @return OkHttpClient
     */
    public static OkHttpClient requestUrlByHttps(Context context) {
        // A new client is built on each call, with nothing cached; these timeouts replace the 20 s
        // that createBuilder sets.
        return createBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)//读超时
            .writeTimeout(20, TimeUnit.SECONDS)//写超时
            .addInterceptor(interceptor)
            .build();
    }

    /**
     * Connect, read and write all get the same timeout in seconds, for example 60 from
     * getFileTransInstance or 20 from createBuilder().
     */
    public static OkHttpClient.Builder createBuilder(int time) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(time, TimeUnit.SECONDS)
            .readTimeout(time, TimeUnit.SECONDS)//读超时
            .writeTimeout(time, TimeUnit.SECONDS)//写超时
            .connectionPool(commonConnectionPool)
            .hostnameVerifier(new AllowAllHostnameVerifier())
            .retryOnConnectionFailure(true);

        // If the TLS setup throws, the error is logged and the builder is returned without a
        // custom socket factory.
        try {
            X509TrustManager x509TrustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            //创建一个上下文
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and the null SecureRandom
            // makes JSSE use its default source.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return builder;
    }

    public static OkHttpClient.Builder createBuilder() {
        return createBuilder(20);
    }

    /** @noinspection SameParameterValue*/
    public static OkHttpClient.Builder createBuilder2() {
        // Must run first, so the cached factory and trust manager exist before they are passed to
        // the builder.
        initSSL();
        return new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)//读超时
            .writeTimeout(10, TimeUnit.SECONDS)//写超时
            .connectionPool(channelConnectionPool)
            .hostnameVerifier(new AllowAllHostnameVerifier())
            .sslSocketFactory(sslSocketFactory, x509TrustManager)
            .retryOnConnectionFailure(true);
    }

    private static void initSSL() {
        // Returns early once both values are cached, so the asset stores are read only after a
        // failed or first attempt.
        if (sslSocketFactory != null && x509TrustManager != null) {
            return;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            KeyStore trustKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            // Client key store and trust store come from assets named by QvCore constants, loaded
            // with the BKS passwords declared below.
            InputStream clientKeyStream = SDKVariates.applicationContext.getAssets().open(QvCore.CLIENT_PRI_KEY);
            InputStream trustKeyStream = SDKVariates.applicationContext.getAssets().open(QvCore.TRUSTSTORE_PUB_KEY);
            clientKeyStore.load(clientKeyStream, CLIENT_BKS_PASSWORD.toCharArray());
            trustKeyStore.load(trustKeyStream, TRUSTSTORE_BKS_PASSWORD.toCharArray());
            clientKeyStream.close();
            trustKeyStream.close();
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(CERTIFICATE_FORMAT);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(CERTIFICATE_FORMAT);
            trustManagerFactory.init(trustKeyStore);
            // The client store password is used twice: once to load the store above and once here
            // to unlock its private key.
            keyManagerFactory.init(clientKeyStore, CLIENT_BKS_PASSWORD.toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
            sslSocketFactory = sslContext.getSocketFactory();
            // The first trust manager of the X509 factory is cached alongside the socket factory,
            // because OkHttp needs the pair that belongs together.
            x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * 返回OkHttpClient
     */
    public static OkHttpClient getTokenInstance() {
        if (mTokenOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mTokenOkHttpClient == null) {
                    // Added before the logging interceptor, so the logged request already carries
                    // the token header.
                    mTokenOkHttpClient = createBuilder()
                        .addInterceptor(chain -> {
                            Request request = chain.request();
                            request = request.newBuilder().addHeader("token", token).build();
                            return chain.proceed(request);
                        })
                        .addInterceptor(interceptor)
                        .build();
                }
            }
        }
        return mTokenOkHttpClient;
    }

    /**
     * 获取设备的OkHttpClient
     */
    public static OkHttpClient getDeviceCgiInstance(Context context) {
        if (mCgiOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient == null) {
                    // connectionPool here replaces the common pool set by createBuilder, putting
                    // CGI traffic on the short-lived pool.
                    mCgiOkHttpClient = createBuilder()
                        .addInterceptor(cgiInterceptor)
                        .connectionPool(cgiConnectionPool)
                        .build();
                }
            }
        }
        return mCgiOkHttpClient;
    }

    /**
     * 获取设备的OkHttpClient
     */
    public static OkHttpClient getDeviceCgiInstance2() {
        if (mCgiOkHttpClient2 == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient2 == null) {
                    // Same pool as getDeviceCgiInstance, but BASIC logging prints only request and
                    // response lines, not bodies.
                    mCgiOkHttpClient2 = createBuilder()
                        .connectionPool(cgiConnectionPool)
                        .addInterceptor(new HttpLoggingInterceptor(OkHttpUtil::printCgiLog)
                            .setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .build();
                }
            }
        }
        return mCgiOkHttpClient2;
    }

    public static OkHttpClient getDeviceCgiAuthInstance(QvDevice device) {
        // One auth interceptor is kept per device umid and refreshed with the current device on
        // every call; the cached client holds that same object, so it sees the new device data.
        DeviceAuthHeaderInterceptor authInterceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
        if (authInterceptor == null) {
            authInterceptor = new DeviceAuthHeaderInterceptor();
        }
        authInterceptor.updateDevice(device);
        SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), authInterceptor);

        // Clients are cached per umid as well, and the map entry is written back on every call,
        // whether it was found or built.
        OkHttpClient client = SDKVariates.deviceAuthOkHttpClient.get(device.getUmid());
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                client = createBuilder().addInterceptor(authInterceptor)
                        .addInterceptor(qvAuthHttpLoggingInterceptor)
                        .connectionPool(cgiConnectionPool)
                        .build();
            }
        }
        SDKVariates.deviceAuthOkHttpClient.put(device.getUmid(), client);
        return client;
    }

    /**
     * 文件传输下载专用
     */
    public static OkHttpClient getFileTransInstance() {
        if (mFileOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileOkHttpClient == null) {
                    // 60 s timeouts for long transfers; HEADERS level keeps file bodies out of the
                    // log.
                    mFileOkHttpClient = createBuilder(60)
                        .addInterceptor(new HttpLoggingInterceptor(OkHttpUtil::printLog).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .build();
                }
            }
        }
        return mFileOkHttpClient;
    }

    public static OkHttpClient getGlideFileTransInstance() {
        if (mGlideOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mGlideOkHttpClient == null) {
                    mGlideOkHttpClient = createBuilder()
                        .addInterceptor(new HttpLoggingInterceptor(OkHttpUtil::printLog).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .build();
                }
            }
        }
        return mGlideOkHttpClient;
    }

    public static OkHttpClient getAlarmInstanceWithCookie(Context context) {
        if (mOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpClient == null) {
                    // The alarm cookie jar must be initialised before getAlarmCookieJar is read
                    // further down in this builder.
                    CookieHelper.getInstance().initAlarmCookieJar(context);
                    LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
                    mOkHttpClient = createBuilder2()
                        .addInterceptor(mAcceptLanguageHeaderInterceptor)
                        .addInterceptor(new QvAlarmCacheControlInterceptor())
                        .cookieJar(CookieHelper.getInstance().getAlarmCookieJar())
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)//读超时
                        .writeTimeout(60, TimeUnit.SECONDS)//写超时
                        .addInterceptor(interceptor)
                        .build();
                }
            }
        }
        return mOkHttpClient;
    }

    public static OkHttpClient getAuthInstanceWithCookie(Context context) {
        if (mAuthOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mAuthOkHttpClient == null) {
                    CookieHelper.getInstance().initAuthCookieJar(context);
                    LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
                    mAuthOkHttpClient = createBuilder2()
                        .addInterceptor(mAcceptLanguageHeaderInterceptor)
                        .addInterceptor(chain -> {
                            // The start time is taken before proceeding, so the recorded success
                            // time marks when the request began.
                            long startTime = System.currentTimeMillis();
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            if (response.isSuccessful()) {
                                synchronized (DownChannelManager.getInstance()) {
                                    // Math.max under the manager's lock keeps the value from
                                    // moving backwards when concurrent requests finish out of
                                    // order.
                                    DownChannelManager.getInstance().lastRequestSucceedTime = Math.max(DownChannelManager.getInstance().lastRequestSucceedTime, startTime);
                                }
                                CacheControl cacheControl = response.cacheControl();
                                int maxAge = cacheControl.maxAgeSeconds();
                                // OkHttp reports -1 when the response has no max-age, so only a
                                // positive value replaces the stored one.
                                if (maxAge > 0) {
                                    DownChannelManager.getInstance().maxAge = maxAge;
                                }
                            }
                            return response;
                        })
                        .cookieJar(CookieHelper.getInstance().getAuthCookieJar())
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(35, TimeUnit.SECONDS)//读超时
                        .writeTimeout(20, TimeUnit.SECONDS)//写超时
                        .addInterceptor(interceptor)
                        .build();
                }
            }
        }
        return mAuthOkHttpClient;
    }

    /**
     * Replaces every occurrence of oldString with newString, except an occurrence that already
     * starts with newString. Example: "x/y" with "/" → "//" gives "x//y". Returns null for null
     * input, and the input itself when oldString is absent.
     */
    public static String replaceString(String originalString, String oldString, String newString) {
        if (originalString == null) {
            return null;
        }
        int index = originalString.indexOf(oldString);
        StringBuilder stringBuilder = new StringBuilder();
        if (index >= 0) {
            LogUtil.i("source data:" + originalString);
            while (index >= 0) {
                // An occurrence that already starts with newString is left as it is
                boolean replace = newString.length() + index > originalString.length()
                        || !newString.equals(originalString.substring(index, newString.length() + index));
                if (replace) {
                    stringBuilder.append(originalString, 0, index).append(newString);
                } else {
                    // The kept case copies text up to and including oldString only; scanning
                    // resumes right after oldString, not after newString.
                    stringBuilder.append(originalString.substring(0, oldString.length() + index));
                }
                // Drops everything consumed so far, so the next indexOf searches only the
                // remaining tail.
                originalString = originalString.substring(index + oldString.length());
                index = originalString.indexOf(oldString);
            }
            String ret = stringBuilder.append(originalString).toString();
            LogUtil.i("new data:" + ret);
            return ret;
        }
        return originalString;
    }

    public static OkHttpClient getNormalClient() {
        if (mNormalOkHttpClient == null) {
            // Built with the shared BODY logger; unlike the other getters there is no lock here.
            mNormalOkHttpClient = createBuilder()
                .addInterceptor(OkHttpUtil.getInterceptor())
                .build();
        }
        return mNormalOkHttpClient;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        initSSL();
        return sslSocketFactory;
    }

    private static final String KEYSTORE_TYPE = "BKS";
    private static final String CERTIFICATE_FORMAT = "X509";
    private static final String PROTOCOL_TYPE = "TLS";
    /**
     * Store passwords for the client key store and the trust store that initSSL loads.
     */
    private static final String CLIENT_BKS_PASSWORD = "CLIENT_BKS_PASSWORD_PLACEHOLDER";
    private static final String TRUSTSTORE_BKS_PASSWORD = "TRUSTSTORE_BKS_PASSWORD_PLACEHOLDER";

    /**
     * Builds Headers from alternating names and values, for example ("Content-Disposition",
     * "form-data; name=\"a\""). It rejects a null array, an odd count or any null entry, and trims
     * each entry on a copy so the caller's array is untouched.
     */
    private static Headers of(String... namesAndValues) {
        if (namesAndValues == null) throw new NullPointerException("namesAndValues == null");
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }

        // Make a defensive copy and clean it up.
        namesAndValues = namesAndValues.clone();
        for (int i = 0; i < namesAndValues.length; i++) {
            if (namesAndValues[i] == null) throw new IllegalArgumentException("Headers cannot be null");
            namesAndValues[i] = namesAndValues[i].trim();
        }

        try {
            // Calls the private String[] constructor of Headers through reflection; if that fails
            // the error is logged and null is returned.
            Constructor<Headers> constructor = Headers.class.getDeclaredConstructor(String[].class);
            constructor.setAccessible(true);
            return constructor.newInstance(new Object[]{namesAndValues});
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return null;
    }

    /**
     * Wraps value in double quotes and percent-encodes the three characters that could break the
     * header. Example: a"b becomes "a%22b", and a line break becomes %0A.
     */
    private static StringBuilder appendQuotedString(StringBuilder builder, String value) {
        builder.append('"');
        int length = value.length();

        for(int i = 0; i < length; ++i) {
            char c = value.charAt(i);
            switch(c) {
                case '\n':
                    builder.append("%0A");
                    break;
                case '\r':
                    builder.append("%0D");
                    break;
                case '"':
                    builder.append("%22");
                    break;
                default:
                    builder.append(c);
            }
        }

        builder.append('"');
        return builder;
    }

    /**
     * Builds a multipart part whose Content-Disposition is form-data with a quoted name and, when
     * given, a quoted filename; a null name throws NullPointerException.
     */
    public static MultipartBody.Part createFormData(String name, @Nullable String filename, RequestBody body) {
        if (name == null) {
            throw new NullPointerException("name == null");
        } else {
            StringBuilder disposition = new StringBuilder("form-data; name=");
            appendQuotedString(disposition, name);
            if (filename != null) {
                disposition.append("; filename=");
                appendQuotedString(disposition, filename);
            }

            // The header goes through the reflective of() helper above, not through the public
            // Headers factory.
            return MultipartBody.Part.create(of("Content-Disposition", disposition.toString()), body);
        }
    }

    private static void printLog(String message) {
        // Logs in 2800-character chunks by recursing on the rest; a 6000-character message logs as
        // 2800, 2800 and 400.
        if (message.length() > 2800) {
            LogUtil.i("okhttp", message.substring(0, 2800));
            printLog(message.substring(2800));
        } else {
            LogUtil.i("okhttp", message);
        }

    }

    private static void printCgiLog(String message) {
        // Same chunking as printLog, under the okhttp-CGI tag that the CGI and auth loggers use.
        if (message.length() > 2800) {
            LogUtil.i("okhttp-CGI", message.substring(0, 2800));
            printCgiLog(message.substring(2800));
        } else {
            LogUtil.i("okhttp-CGI", message);
        }
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

}
