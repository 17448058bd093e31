/*
 * Builds Retrofit clients and caches the API proxies created from them for device CGI endpoints,
 * the auth server, the alarm server and the shadow service. Each getDirect* method works out a
 * cache key and returns the cached proxy if there is one. Otherwise it picks a Retrofit factory
 * (XML or Gson converter, plain or auth OkHttp client), creates the proxy and stores it. The
 * Observable wrappers run those methods on the io scheduler and turn a null result into an error
 * through EmitterUtils with a numeric code. Device proxies stay cached per key, while the user,
 * alarm and shadow caches hold only the proxy for the last base URL used.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.api.UserApi;
import com.taltalia.qvweb.userauth.api.UserJsonApi;
import com.taltalia.shadow.http.QvShadowApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public abstract class RetrofitUtil {
    /**
     * One AlarmApi shared by every getAlarmTestApi subscription. It is volatile so that the
     * double-checked creation hands a fully built instance to other threads.
     */
    static public volatile AlarmApi alarmTestApi;

    /**
     * Holds at most one entry, because getDirectUserApi clears the map before adding a proxy for a
     * new auth address.
     */
    private static final Map<String, UserApi> userApiMap = new HashMap<>();

    /**
     * Single-entry cache for getDirectUserJsonApi, kept apart from userApiMap so XML and JSON
     * proxies for the same address do not collide.
     */
    private static final Map<String, UserJsonApi> userJsonApiMap = new HashMap<>();

    /**
     * Single-entry cache for getDirectAlarmApi, cleared whenever a different base URL is
     * requested.
     */
    private static final Map<String, AlarmApi> alarmApiMap = new HashMap<>();

    /**
     * Single-entry cache for getShadowApi, cleared whenever a different base URL is requested.
     */
    private static final Map<String, QvShadowApi> qvShadowApiMap= new HashMap<>();

    /**
     * Shared by getDirectDeviceApi and getUnbindDeviceApiUrl. Their key formats start differently
     * (scheme text versus the numeric cgiScheme). The synchronizedMap wrapper makes each single
     * get and put synchronized.
     */
    public final static Map<String, DeviceApi> deviceApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by "ip:port" or by the auth key built in getDirectDeviceJsonApi.
     */
    public final static Map<String, DeviceJsonApi> deviceJsonApiMap = Collections.synchronizedMap(new HashMap<>());



    /**
     * Emits the cached alarm proxy on the io scheduler. It emits error code -10019 when
     * getDirectAlarmApi returns null, which happens only for a null or empty url.
     */
    public static Observable<AlarmApi> getAlarmApi(final String url){
        return  Observable.create((ObservableEmitter<AlarmApi> emitter) -> {
            AlarmApi alarmApi = getDirectAlarmApi(url);
            if(alarmApi == null) {
                EmitterUtils.onError(emitter, -10019);
                return;
            }
            emitter.onNext(alarmApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * SimpleXml converter and RxJava2 adapter over the cookie-enabled alarm client that OkHttpUtil
     * builds from context.
     */
    public static Retrofit getAlarmRetrofit(String url, Context context) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAlarmInstanceWithCookie(context))
                .build();
    }

    public static Observable<AlarmApi> getAlarmTestApi(final String url) {
        return Observable.<AlarmApi>create(new ObservableOnSubscribe<AlarmApi>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AlarmApi> e) throws Exception {
                // Double-checked locking: url is used only by the first subscription that builds
                // the proxy. Later subscriptions get the same instance, whatever url they pass.
                if(alarmTestApi == null) {
                    synchronized (RetrofitUtil.class) {
                        if(alarmTestApi == null) {
                            // The client is built here from OkHttpUtil.createBuilder2() with 30 s
                            // connect and 60 s read and write timeouts plus OkHttpUtil's
                            // interceptor.
                            Retrofit.Builder builder =  new Retrofit.Builder()
                                    .baseUrl(url)
                                    .addConverterFactory(SimpleXmlConverterFactory.create())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .client(OkHttpUtil.createBuilder2()
                                            .connectTimeout(30, TimeUnit.SECONDS)
                                            .readTimeout(60, TimeUnit.SECONDS)
                                            .writeTimeout(60, TimeUnit.SECONDS)
                                            .addInterceptor(OkHttpUtil.getInterceptor())
                                            .build());
                            alarmTestApi = builder.build().create(AlarmApi.class);
                        }
                    }
                }
                e.onNext(alarmTestApi);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Gson counterpart of getAuthRetrofit. Both use the cookie-enabled auth client, so they differ
     * only in how bodies are converted.
     */
    public static Retrofit getAuthJsonRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    public static Retrofit getAuthRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    /**
     * There is no converter or call adapter here, so interfaces created from this Retrofit must
     * return Call and use Retrofit's built-in ResponseBody/RequestBody types.
     */
    public static Retrofit getAuthUpRetrofit(String url, Context context) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    public static Observable<DeviceApi> getDeviceApi(QvDevice device){
        // Logging is on by default.
        return getDeviceApi(device, true);
    }

    /**
     * The lookup runs on io. A null result, which comes only from a non-positive CGI port, becomes
     * error -10000.
     */
    public static Observable<DeviceApi> getDeviceApi(final QvDevice device,boolean bLog){
        return  Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
            DeviceApi deviceApi = getDirectDeviceApi(device,bLog);
            if(deviceApi == null) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            emitter.onNext(deviceApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static DeviceApi getDirectDeviceApi(QvDevice device){
        return getDirectDeviceApi(device, true);
    }

    public static DeviceApi getDirectDeviceApi(QvDevice device,boolean logEnable){
        // A non-positive port cannot form a usable URL, so this logs and returns null, and the
        // Observable wrappers report that as an error.
        if(device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }

        // The scheme is settled in two steps. Devices that are not HS use SDKConfig.CGI_PROTOCOL.
        // HS or VSU devices then use http when getCgiScheme() is 0 and https for any other value.
        // For example, a VSU device with cgiScheme 1 gets "https" whatever CGI_PROTOCOL is.
        String scheme = "http";
        if(device.isHsDevice()){
            scheme = "http";
        }else{
            scheme = SDKConfig.CGI_PROTOCOL;
        }
        if(device.isHsDevice() || device.isVsuDevice())
            scheme = device.getCgiScheme() == 0? "http":"https";
        // The log flag is part of non-auth keys, so logging and non-logging proxies for the same
        // address are cached separately.
        String logInfo = logEnable?"_log-open":"_log-close";
        String IP = device.getUseIp();
        String key;
        if(SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                key = scheme + IP + device.getCgiPort() + "_auth_" + device.getUmid();
                // The interceptor for this umid is reused or created, refreshed with the current
                // device and stored back on every call, even when the proxy itself then comes from
                // the cache.
                DeviceAuthHeaderInterceptor authInterceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
                if (authInterceptor == null) {
                    authInterceptor = new DeviceAuthHeaderInterceptor();
                }
                authInterceptor.updateDevice(device);
                SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), authInterceptor);
            }else {
                key = scheme + IP + ":" + device.getCgiPort() + logInfo;
            }
        } else {
            key = scheme + IP + ":" + device.getCgiPort() + logInfo;
        }
        DeviceApi deviceApi = deviceApiMap.get(key);
        // On a miss, the same auth condition used for the key picks the client, so an auth key
        // always maps to a proxy built on the device auth client.
        if(deviceApi == null) {
            Retrofit retrofit;
            String url = scheme + "://" + IP +":"+ device.getCgiPort() + "/";
            if(SDKConfig.IS_OPEN_AUTH){
                if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                    retrofit = getXmlDeviceAuthRetrofit(url,device);
                }else {
                    retrofit = getRetrofit(url,logEnable);
                }
            }else{
                retrofit = getRetrofit(url,logEnable);
            }
            deviceApi = retrofit.create(DeviceApi.class);
            deviceApiMap.put(key, deviceApi);
        }

        return deviceApi;
    }

    public static Observable<DeviceJsonApi> getDeviceJsonApi(final QvDevice device){
        return  Observable.create((ObservableEmitter<DeviceJsonApi> emitter) -> {
            DeviceJsonApi deviceJsonApi = getDirectDeviceJsonApi(device);
            if(deviceJsonApi == null) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            emitter.onNext(deviceJsonApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static DeviceJsonApi getDirectDeviceJsonApi(QvDevice device){
        if(device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }

        String key;
        String ip = device.getUseIp();
        if(SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                key = ip+device.getCgiPort()+"_auth_"+device.getUmid();
                // As in getDirectDeviceApi, the interceptor for this umid is refreshed and stored
                // back on every call, cache hit or not.
                DeviceAuthHeaderInterceptor authInterceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
                if(authInterceptor == null)
                    authInterceptor = new DeviceAuthHeaderInterceptor();

                authInterceptor.updateDevice(device);
                SDKVariates.authHeaderInterceptorMap.put(device.getUmid(),authInterceptor);
            }else {
                key = ip+":"+device.getCgiPort();
            }
        }else{
            key = ip+":"+device.getCgiPort();
        }
        DeviceJsonApi deviceJsonApi = deviceJsonApiMap.get(key);
        if(deviceJsonApi == null) {
            // The non-auth JSON client always uses the logging CGI client from getJsonRetrofit;
            // there is no log flag here.
            String url = SDKConfig.CGI_PROTOCOL + "://" + ip + ":" +  device.getCgiPort() + "/";
            Retrofit retrofit;
            if(SDKConfig.IS_OPEN_AUTH){
                if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                    retrofit = getJsonDeviceAuthRetrofit(url,device);
                }else {
                    retrofit = getJsonRetrofit(url);
                }
            }else {
                retrofit = getJsonRetrofit(url);
            }
            deviceJsonApi = retrofit.create(DeviceJsonApi.class);
            deviceJsonApiMap.put(key, deviceJsonApi);
        }

        return deviceJsonApi;
    }

    public static UserApi getDirectUserApi() {
        // The auth base URL comes from DownChannelManager on each call, so a changed address is
        // picked up without a restart.
        String authAddress = DownChannelManager.getInstance().getRequestUrl();
        if (TextUtils.isEmpty(authAddress)) {
            LogUtil.e("auth address is null");
            return null;
        }

        UserApi userApi = userApiMap.get(authAddress);
        if (userApi == null) {
            // Clearing before the put keeps only the latest address's proxy. Switching between
            // addresses A, B and A builds a new proxy at each switch.
            userApiMap.clear();
            userApi = getAuthRetrofit(authAddress, SDKVariates.applicationContext)
                    .create(UserApi.class);
            userApiMap.put(authAddress, userApi);
        }
        return userApi;
    }

    public static UserJsonApi getDirectUserJsonApi() {
        String authAddress = DownChannelManager.getInstance().getRequestUrl();
        if (TextUtils.isEmpty(authAddress)) {
            LogUtil.e("auth address is null");
            return null;
        }

        UserJsonApi userJsonApi = userJsonApiMap.get(authAddress);
        if (userJsonApi == null) {
            // Same single-entry rule as userApiMap.
            userJsonApiMap.clear();
            userJsonApi = getAuthJsonRetrofit(authAddress,
                            SDKVariates.applicationContext)
                    .create(UserJsonApi.class);

            userJsonApiMap.put(authAddress, userJsonApi);
        }
        return userJsonApi;
    }

    /**
     * Wraps getDirectUserApi. An empty auth address yields error -10000 on the io scheduler.
     */
    public static Observable<UserApi> getUserApi() {
        return  Observable.create((ObservableEmitter<UserApi> emitter) -> {
            UserApi userApi = getDirectUserApi();
            if(userApi == null) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            emitter.onNext(userApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Wraps getDirectUserJsonApi with the same null-to-error rule.
     */
    public static Observable<UserJsonApi> getUserJsonApi() {
        return  Observable.create((ObservableEmitter<UserJsonApi> emitter) -> {
            UserJsonApi userJsonApi = getDirectUserJsonApi();
            if(userJsonApi == null) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            emitter.onNext(userJsonApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * bLog true selects getDeviceCgiInstance(applicationContext), and false selects
     * getDeviceCgiInstance2().
     */
    public static Retrofit getRetrofit(String baseUrl,boolean bLog) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(bLog?OkHttpUtil.getDeviceCgiInstance(SDKVariates.applicationContext):OkHttpUtil.getDeviceCgiInstance2())
                .build();
    }

    /**
     * Gson converter over OkHttpUtil's token client.
     */
    public static Retrofit getTokenRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getTokenInstance())
                .build();
    }

    /**
     * Gson converter over OkHttpUtil's file-transfer client.
     */
    public static Retrofit getFileTransRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getFileTransInstance())
                .build();
    }


    /**
     * Gson converter over OkHttpUtil's normal client. getShadowApi uses it.
     */
    public static Retrofit getNormalRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getNormalClient())
                .build();
    }

    /**
     * Gson 转换器，关闭 HTML 转义，= 和 < 等字符按原样输出
     */
    protected static GsonConverterFactory getGsonConverterFactory(){
        return GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create());
    }

    /**
     * Gson converter over the same context-based CGI client that getRetrofit uses when logging is
     * on.
     */
    public static Retrofit getJsonRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiInstance(SDKVariates.applicationContext))
                .build();
    }

    /**
     * XML converter over a client built per device by OkHttpUtil.getDeviceCgiAuthInstance.
     */
    public static Retrofit getXmlDeviceAuthRetrofit(String baseUrl, QvDevice device) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiAuthInstance(device))
                .build();
    }

    /**
     * JSON counterpart of getXmlDeviceAuthRetrofit, with the same per-device auth client.
     */
    public static Retrofit getJsonDeviceAuthRetrofit(String baseUrl, QvDevice device) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiAuthInstance(device))
                .build();
    }

    public static DeviceApi getUnbindDeviceApiUrl(QvDevice device){
        String ip = device.getUseIp();
        String key = device.getCgiScheme()+ip;
        DeviceApi deviceApi = deviceApiMap.get(key);
        if(deviceApi == null) {
            String url = "http://" + ip + "/";
            Retrofit retrofit = getRetrofit(url,true);
            deviceApi = retrofit.create(DeviceApi.class);
            deviceApiMap.put(key, deviceApi);
        }

        return deviceApi;
    }

    /**
     * Same wrapper pattern: the lookup runs on io, and a null result becomes error -10000.
     */
    public static Observable<DeviceApi> getUnbindDeviceApi(final QvDevice device){
        return  Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
            DeviceApi deviceApi = getUnbindDeviceApiUrl(device);
            if(deviceApi == null) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            emitter.onNext(deviceApi);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static AlarmApi getDirectAlarmApi(String baseUrl){
        if(TextUtils.isEmpty(baseUrl)){
            LogUtil.e("alarm url is null");
            return null;
        }
        // On a new baseUrl the map is cleared first, so only one alarm proxy is kept at a time.
        AlarmApi alarmApi = alarmApiMap.get(baseUrl);
        if(alarmApi == null) {
            alarmApiMap.clear();
            alarmApi = getAlarmRetrofit(baseUrl,SDKVariates.applicationContext)
                    .create(AlarmApi.class);
            alarmApiMap.put(baseUrl, alarmApi);
        }
        return alarmApi;
    }

    public static QvShadowApi getShadowApi(String baseUrl){
        if(TextUtils.isEmpty(baseUrl)){
            LogUtil.e("shadow url is null");
            return null;
        }
        // Same single-entry cache rule as getDirectAlarmApi, built with the normal client and Gson
        // converter.
        QvShadowApi shadowApi = qvShadowApiMap.get(baseUrl);
        if(shadowApi == null) {
            qvShadowApiMap.clear();
            shadowApi = getNormalRetrofit(baseUrl)
                    .create(QvShadowApi.class);
            qvShadowApiMap.put(baseUrl, shadowApi);
        }
        return shadowApi;
    }
}
