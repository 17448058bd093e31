/*
 * Keeps one session with the alarm push server and exposes each alarm call as an RxJava
 * Observable. Most public calls start from checkLogin, which reuses the session while isLogin is
 * set and maxAge has not nearly run out, and otherwise runs loginAlarm first. The call then sends
 * its request and turns a nonzero header result into an error. Several calls retry once through a
 * predicate that clears cookies, resets the URL or searches for the service again, then waits.
 * Login state, the connection URL, the session timestamp and a count of logins in progress are
 * shared fields, and logout waits for that count to reach zero before it runs.
 */
package com.taltalia.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.AlarmRequestHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * Login state lives partly in static fields (isLogin, savedTime, maxAge, startingLogin) and partly
 * in the single instance (currentConnectUrl), so clear() has to reset both kinds.
 */
public class QvAlarmCore {
    /**
     * Public flag read by checkAlarmRetry: while it is true, which is its starting value, that
     * predicate refuses every retry. It is volatile, so a write from one thread is seen by retry
     * checks on IO threads; this class only reads it.
     */
    public static volatile boolean isLogoutAlarm = true;
    /**
     * Number of resubscriptions passed to retry(); with 1, a failing chain runs at most twice.
     * Some chains pass a literal 1 instead of this constant, with the same effect.
     */
    private static final int ALARM_RETRY_COUNT = 1;
    /**
     * Base URL of the alarm API. Empty means not yet resolved: getAlarmApi fills it from
     * QvLocationManager, and clear() or the login retry rule empties it so the next call looks it
     * up again. loginAlarm saves it with the login info.
     */
    private String currentConnectUrl;
    /**
     * Set only after a successful login response. checkLogin skips logging in only while this is
     * true and isInLimitedTime passes. It is reset at the start of loginAlarm, by clear() and by
     * the retry predicates.
     */
    private static boolean isLogin = false;
    /**
     * Number of logins in progress, raised by startLoginAlarm and lowered by stopLoginAlarm;
     * alarmServerLogout polls it and goes ahead only when it is not above zero.
     */
    private static final AtomicInteger startingLogin = new AtomicInteger(0);
    /**
     * Session lifetime in seconds, since isInLimitedTime multiplies it by 1000 to compare with
     * milliseconds. Nothing in this class sets it; while it is 0 the limit is negative, so every
     * session counts as expired.
     */
    public static int maxAge;
    /**
     * Wall-clock milliseconds of the last successful login, stamped in loginAlarm; isInLimitedTime
     * measures session age from it.
     */
    public static long savedTime = 0;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the instance, only on the
     * first getInstance call, and class initialization runs once even when several threads call at
     * the same time.
     */
    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    private QvAlarmCore() {
    }

    /**
     * Forgets the resolved URL and the login flag and drops the test API held by RetrofitUtil, so
     * the next getAlarmApi and checkLogin resolve the service and log in again. The login info
     * saved in SpUtil is left as it is.
     */
    public void clear() {
        currentConnectUrl = "";
        isLogin = false;
        RetrofitUtil.alarmTestApi = null;
    }

    /**
     * Sets the token type that loginAlarm passes to the compat manager when it builds client info:
     * 1 when the flag is true, 0 otherwise. It only affects logins started afterwards.
     */
    public void setUserFcmPush(boolean isOpenWFcm) {
        SDKVariates.PUSH_TOKEN_TYPE = isOpenWFcm ? 1 : 0;
    }

    /**
     * Resolves the URL lazily: when currentConnectUrl is empty it asks QvLocationManager for the
     * current URL of service type 1 and keeps it, so later calls reuse that URL until clear() or a
     * retry empties it.
     */
    public Observable<AlarmApi> getAlarmApi() {
        if (TextUtils.isEmpty(currentConnectUrl)) {
            currentConnectUrl = QvLocationManager.getInstance().getCurrentUrl(1);
        }

        return RetrofitUtil.getAlarmApi(currentConnectUrl);
    }

    /**
     * Logs the previously saved account out of the server where it logged in. With no saved
     * account it emits 0 at once. Otherwise the URL comes from getLoginAccountUrl and the request
     * carries the saved client id and account. A zero result clears the saved login info and the
     * in-memory state; a nonzero result marks the saved region's cache as failed and errors, which
     * may lead to one retry through checkAlarmLogoutRetry.
     */
    private Observable<Integer> alarmServerLogout1() {
        String loginAccount = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (TextUtils.isEmpty(loginAccount)) {
            return Observable.just(0)
                             .subscribeOn(Schedulers.io());
        }
        // Read once when this method runs, so a retry of the chain below marks the same region
        // even if the saved info changes in between.
        int regionId = SpUtil.getInstance().getCurrentAlarmLoginRegion();

        LogUtil.i("start logout account: " + loginAccount);
        return getLoginAccountUrl().subscribeOn(Schedulers.io())
                                   .flatMap((Function<String, Observable<AlarmServerLogoutResp>>) s -> {
                                       // The API is built for the URL resolved for the saved
                                       // account, not for currentConnectUrl, so the logout goes to
                                       // the server that account logged into.
                                       AlarmApi alarmApi = RetrofitUtil.getDirectAlarmApi(s);
                                       // A null API becomes an error and reaches
                                       // checkAlarmLogoutRetry like any other failure; its message
                                       // is not numeric, so that predicate reads the code as 0.
                                       if (alarmApi == null) {
                                           return Observable.error(new Throwable("alarm api is null!"));
                                       }

                                       return alarmApi.alarmServerLogout(AlarmRequestHelper.alarmServerLogoutReq(SpUtil.getInstance().getCurrentAlarmLoginClient(),
                                               loginAccount));
                                   })
                                   .flatMap((Function<AlarmServerLogoutResp, Observable<Integer>>) response -> Observable.create(emitter -> {
                                       // A negative regionId means getLoginAccountUrl used the
                                       // saved address, so there is no region cache to mark as
                                       // failed.
                                       if (response.getHeader().getResult() != 0) {
                                           if (regionId >= 0) {
                                               QvLocationManager.getInstance().setCacheFail(regionId, 1);
                                           }
                                           EmitterUtils.onError(emitter, response.getHeader().getResult());
                                           return;
                                       }
                                       // Clearing the saved info first means a later
                                       // logoutLastAccount finds no previous account and skips the
                                       // logout; clear() then forces a fresh URL lookup and login.
                                       SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                                       clear();
                                       emitter.onNext(0);
                                       emitter.onComplete();
                                   }))
                                   .retry(1, checkAlarmLogoutRetry());
    }

    /**
     * Retry rule for the login chain. The code is the HTTP status of an HttpException, else the
     * error message parsed as an integer, else 0. Any code other than 404 drops the login flag and
     * the URL and searches for service type 1 again, so the retry may reach another server; a 404
     * only clears the alarm cookie and the flag. Either way it waits 2 seconds and allows the
     * retry, or refuses it if the wait is interrupted. Example: HTTP 503 gives code 503, so the
     * service is searched again.
     */
    private Predicate<Throwable> checkAlarmLoginRetry() {
        return throwable -> {
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    // A message such as "404" yields 404; a non-numeric message throws
                    // NumberFormatException, which the empty catch swallows, leaving code 0,
                    // handled like any other non-404 code.
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code != 404) {
                isLogin = false;
                // currentConnectUrl is reset here, so the retried getAlarmApi reads the URL again
                // after the new service search.
                currentConnectUrl = "";
                QvLocationManager.getInstance().researchCurrentService(1);

            } else {
                // A 404 keeps currentConnectUrl, so the retried login goes to the same server,
                // just without the old cookie.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
            }

            try {
                Thread.sleep(2 * 1000);
                return true;
            } catch (Exception e) {
                return false;
            }
        };
    }

    /**
     * Retry rule for logout, with the same code extraction as the login rule. Any code other than
     * 404 clears the cookie and all connection state through clear(), searches for the service
     * again and waits 1 second; a 404 clears the cookie and the login flag but keeps the URL, then
     * waits 2 seconds. It allows the retry unless the wait is interrupted.
     */
    private Predicate<Throwable> checkAlarmLogoutRetry() {
        return throwable -> {
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code != 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);

                try {
                    Thread.sleep(1 * 1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;

                try {
                    Thread.sleep(2 * 1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    /**
     * Retry rule for ordinary alarm calls. It refuses at once while isLogoutAlarm is true and
     * otherwise acts as checkAlarmLogoutRetry. Because both branches drop isLogin, the
     * resubscribed chain passes through checkLogin again and logs in anew before it resends.
     * Example: a 404 clears the cookie, unsets isLogin and waits 2 seconds, then the retry logs in
     * at the same URL and repeats the request.
     */
    private Predicate<Throwable> checkAlarmRetry() {
        return throwable -> {
            if(isLogoutAlarm){
                LogUtil.i("checkAlarmRetry filter,is logout alarm");
                return false;
            }
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code != 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);

                try {
                    Thread.sleep(1 * 1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;

                try {
                    Thread.sleep(2 * 1000);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    // Reuses the current session while it is still valid, otherwise logs in again first
    private Observable<AlarmApi> checkLogin() {
        // just(0).flatMap puts off the check until subscription, so each subscription, including
        // one made by retry, reads isLogin and the timer afresh instead of reusing a decision made
        // when the Observable was built.
        return Observable.just(0).subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    if (isLogin && isInLimitedTime()) {
                        return getAlarmApi();
                    }
                    // The value emitted by loginAlarm is ignored; only its success matters, after
                    // which getAlarmApi returns the API for the URL that the login resolved.
                    return loginAlarm().flatMap(ret -> getAlarmApi());
                });
    }

    // The session is treated as expired 10 seconds before maxAge runs out
    private static boolean isInLimitedTime() {
        // Example with maxAge 60: the limit is 50,000 ms, so a session saved 49 s ago is kept and
        // one saved 51 s ago is dropped. Expiry also clears the alarm cookie, so the login that
        // follows starts without it.
        long currentTime = System.currentTimeMillis();
        if (currentTime - savedTime > (maxAge - 10) * 1000L) {
            LogUtil.i("alarm time out: " + (currentTime - savedTime) + " maxAge:" + maxAge);
            CookieHelper.getInstance().clearAlarmCookie();
            return false;
        }
        return true;
    }

    /**
     * Stores the client parameters globally and builds the alarm client id as "00" + clientType +
     * "-" + APP_ID + "-" + uuid. Example: clientType 3, APP_ID 7 and uuid "u1" give "003-7-u1"; a
     * two-digit type such as 12 gives "0012-7-u1", because no fixed width is applied.
     */
    public void initParams(String cid, int clientType, String uuid, String language) {
        SDKVariates.CID = cid;
        SDKVariates.CLIENT_TYPE = clientType;
        SDKVariates.UUID = uuid;
        SDKVariates.NOTIFY_LANGUAGE = language;
        SDKVariates.ALARM_CLIENT_ID = "00" + clientType + "-" + SDKVariates.APP_ID + "-" + uuid;
        LogUtil.i("client id = " + SDKVariates.ALARM_CLIENT_ID);
    }

    /**
     * Acts only when cid is non-empty and differs from the stored value, so passing the same value
     * again does nothing. When an account id is already set it runs loginAlarm again and, if a
     * user is present, registers the cid as an "fcm" token with the push service under the alarm
     * client id. Both requests only log their results, and no caller waits for them.
     */
    public void initCid(String cid) {
        if (!TextUtils.isEmpty(cid) && !cid.equals(SDKVariates.CID)) {
            SDKVariates.CID = cid;
            if (!TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
                // The Observable from loginAlarm does nothing until it is subscribed, so this
                // subscribe is what starts the login.
                loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("init alarm ret " + integer);
                    }
                });


                // 推送token给推送服务
                if (QvVariates.getUser() != null) {
                    List<ServerTypeToken> serverTypeTokens = new ArrayList<>(1);
                    ServerTypeToken token = new ServerTypeToken("fcm", SDKVariates.CID);
                    serverTypeTokens.add(token);
                    PushRegisterTokenReq registerTokenReq = new PushRegisterTokenReq("" + SDKVariates.APP_ID, SDKVariates.ALARM_CLIENT_ID, serverTypeTokens);
                    LogUtil.i("registerTokenReq to string:", registerTokenReq.toString());
                    QvOpenApiTdkSDK.INSTANCE.pushToken(registerTokenReq,
                            ret -> LogUtil.i("push server onLogin pushToken result:", ret + ""));
                }
            }
        }
    }

    /**
     * Finds where the saved account logged in. A saved region of 0 or more is looked up through
     * QvLocationManager for service type 1; failing that, the saved address is used as it is; with
     * neither, it errors, and the logout fails.
     */
    private Observable<String> getLoginAccountUrl(){
        int regionId = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        String loginUrl = SpUtil.getInstance().getCurrentAlarmLoginAddress();
        if (regionId >= 0) {
            return QvLocationManager.getInstance().queryTargetService(regionId,
                    1);
        } else if (!TextUtils.isEmpty(loginUrl)) {
            return Observable.just(loginUrl);
        } else {
            return Observable.error(new Throwable("not find account alarm info!"));
        }
    }

    /**
     * Ends the server session of a different saved account before a new login. It emits 0 right
     * away when nothing is saved or the saved account is the one now logging in. Otherwise it runs
     * alarmServerLogout and emits 0 whether that succeeds or fails, so a failed logout does not
     * stop the login.
     */
    private Observable<Integer> logoutLastAccount(String accountId) {
        String loginAccount = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (TextUtils.isEmpty(loginAccount) || loginAccount.equals(accountId)) {
            return Observable.just(0);
        } else {
           return Observable.create(emitter -> alarmServerLogout().subscribe(new QvSimpleObserver<Integer>() {
                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    emitter.onNext(0);
                    emitter.onComplete();
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    emitter.onNext(0);
                    emitter.onComplete();
                }
            }));
            
        }
    }

    /**
     * Logs the current user into the alarm server, using account "0" when there is no user. The
     * chain ends another saved account's session, marks a login as started, resolves the API,
     * builds client info through both compat managers and sends the login request. On success it
     * stores the returned server info; saves the URL, account, client id and region; sets isLogin;
     * and stamps savedTime. Failures get one retry through checkAlarmLoginRetry, and the returned
     * Observable reports only the final outcome.
     */
    public Observable<Integer> loginAlarm() {
        // Cleared up front, so any checkLogin that runs while this login is in progress finds no
        // session and starts its own login.
        isLogin = false;

        QvUser user = QvVariates.getUser();
        String accountId;
        if (user != null) {
            accountId = user.getId();
        } else {
            accountId = "0";
        }
        LogUtil.i("alarm login account id: " + accountId);

        // The compat manager 2 info is fetched once, when loginAlarm is called, and every retry of
        // the chain reuses it.
        QvCompatManager2.PushClientInfo info = SDKVariates.getCompatManager2().getClientInfo(accountId);
        // Guard shared by all attempts of this login: retry resubscribes the chain and runs the
        // next flatMap again, but startLoginAlarm runs only on the first pass, so the single
        // stopLoginAlarm in onNext or onError brings startingLogin back to its earlier value.
        final boolean[] isLogging = {false};
        return Observable.create(emitter -> logoutLastAccount(accountId).subscribeOn(Schedulers.io())
                                                                        .flatMap(integer -> {
                                                                            if (!isLogging[0]) {
                                                                                startLoginAlarm();
                                                                                isLogging[0] = true;
                                                                            }
                                                                            return getAlarmApi();
                                                                        })
                                                                        .flatMap((Function<AlarmApi, Observable<QvCompatManager.PushClientInfo>>) alarmApi -> SDKVariates.getCompatManager()
                                                                                .getClientInfo(alarmApi, SDKVariates.PUSH_TOKEN_TYPE, accountId))
                                                                        .flatMap((Function<QvCompatManager.PushClientInfo, Observable<AlarmLoginResp>>) clientInfo -> clientInfo.getAlarmApi()
                                                                                .loginAlarm(AlarmRequestHelper.getLoginReq(clientInfo, info)))
                                                                        .flatMap((Function<AlarmLoginResp, Observable<Integer>>) response -> Observable.create(loginEmitter -> {
                                                                            // A missing header is reported with code -1 instead
                                                                            // of a result read from the response.
                                                                            if (response.getHeader() == null) {
                                                                                EmitterUtils.onError(loginEmitter, -1);
                                                                            } else if (response.getHeader().getResult() != 0) {
                                                                                EmitterUtils.onError(loginEmitter, response.getHeader().getResult());
                                                                            } else {
                                                                                // Server info is stored only when the response
                                                                                // carries an hs block; without it, setAlarmInfo is
                                                                                // not called and the login still succeeds.
                                                                                if (response.getContent() != null && response.getContent().getHs() != null) {
                                                                                    AlarmLoginResp.Hs hs = response.getContent().getHs();
                                                                                    SDKVariates.getCompatManager().setAlarmInfo(hs.getRecord(), hs.getServiceIp(),
                                                                                            hs.getCustom(), hs.getType(), hs.getServicePort());
                                                                                }
                                                                                // The region saved here is the current one from
                                                                                // QvLocationManager; getLoginAccountUrl later uses
                                                                                // it to find this server again for logout.
                                                                                int regionId = QvLocationManager.getInstance().getCurrentRegionId();
                                                                                SpUtil.getInstance().setCurrentAlarmLoginInfo(currentConnectUrl,
                                                                                        accountId, SDKVariates.ALARM_CLIENT_ID, regionId);

                                                                                // isLogin and savedTime are set together; checkLogin
                                                                                // trusts the session only while the flag is set and
                                                                                // isInLimitedTime, measured from this stamp, passes.
                                                                                isLogin = true;
                                                                                savedTime = System.currentTimeMillis();
                                                                                loginEmitter.onNext(0);
                                                                                loginEmitter.onComplete();
                                                                            }
                                                                        }))
                                                                        .subscribeOn(Schedulers.io())
                                                                        .retry(ALARM_RETRY_COUNT, checkAlarmLoginRetry())
                                                                        .subscribe(new Observer<Integer>() {
                                                                            // The Disposable is not kept, so disposing the
                                                                            // Observable returned by loginAlarm does not stop
                                                                            // this inner chain.
                                                                            @Override
                                                                            public void onSubscribe(Disposable d) {

                                                                            }

                                                                            // onNext and onError each call stopLoginAlarm once,
                                                                            // matching the single startLoginAlarm that the
                                                                            // isLogging guard allows.
                                                                            @Override
                                                                            public void onNext(Integer integer) {
                                                                                stopLoginAlarm();
                                                                                emitter.onNext(0);
                                                                                emitter.onComplete();
                                                                            }

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                stopLoginAlarm();
                                                                                emitter.onError(e);
                                                                            }

                                                                            @Override
                                                                            public void onComplete() {

                                                                            }
                                                                        }));


    }

    /**
     * Waits for logins in progress to finish before logging out. It polls startingLogin once a
     * second and fails with code 1019 after 30 waits, about 30 seconds, if the count stays above
     * zero. Only then does it run alarmServerLogout1; because that call sits in flatMap, the saved
     * account is read after the wait, not when this method is called.
     */
    public Observable<Integer> alarmServerLogout() {
        return Observable.<Integer>create(emitter -> {
            int count = 0;
            while (startingLogin.get() > 0) {
                if (count >= 30) {
                    LogUtil.i("wait starting login  timeout");
                    EmitterUtils.onError(emitter, 1019);
                    return;
                }
                // SystemClock.sleep blocks the IO thread this runs on and does not give up when
                // the thread is interrupted.
                SystemClock.sleep(1 * 1000);
                LogUtil.i("wait starting login:" + (++count) + " current:" + startingLogin.get());
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) throws Exception {
                return alarmServerLogout1();
            }
        })
        .subscribeOn(Schedulers.io());
    }


    /**
     * Turns one date into a whole-day range: a queryDate D becomes "D 00:00:00" to "D 23:59:59";
     * an empty or null date leaves both bounds as empty strings. alarmType is passed through.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, String deviceId, String channelNumber, String queryDate, Integer alarmType) {
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(queryDate)) {
            startTime = queryDate + " 00:00:00";
            endTime = queryDate + " 23:59:59";
        }

        return queryAlarmInfo(startId, maxRecord, queryType, deviceId, channelNumber, startTime, endTime, alarmType);

    }
    /**
     * Wraps the single device and channel in one-element lists and passes null for the device-id
     * filter.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, String deviceId, String channelNumber, String startTime, String endTime, Integer alarmType) {

        List<String> queryUser = new ArrayList<>(1);
        queryUser.add(deviceId);
        List<String> queryChannel = new ArrayList<>(1);
        queryChannel.add(channelNumber);

        return queryAlarmInfo(startId, maxRecord, queryType, queryUser, queryChannel, startTime, endTime, alarmType, null);

    }


    /**
     * Like the overload above, but also filters by one device id; the list holds queryDeviceId
     * even when it is null.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, String deviceId, String channelNumber, String startTime, String endTime, Integer alarmType, String queryDeviceId) {

        List<String> queryUser = new ArrayList<>(1);
        queryUser.add(deviceId);
        List<String> queryChannel = new ArrayList<>(1);
        queryChannel.add(channelNumber);
        ArrayList<String> strings = new ArrayList<>(1);
        strings.add(queryDeviceId);
        return queryAlarmInfo(startId, maxRecord, queryType, queryUser, queryChannel, startTime, endTime, alarmType, strings);

    }


    /**
     * Main alarm-list query, with alarm type and device-id filters. After checkLogin it sends the
     * query, fails on a nonzero result and copies each returned item into a QvAlarmMsgItem, then
     * adds the max id and the unread and total counts. The whole chain, login included, is retried
     * once through checkAlarmRetry.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, List<String> userNames,
                                                 List<String> channelNumbers, String startTime, String endTime, Integer alarmType, List<String> deviceIds) {


        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListQueryResp>>) api -> api.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(startId, maxRecord, queryType, userNames, channelNumbers, startTime, endTime, alarmType, deviceIds)))
                .flatMap((Function<AlarmListQueryResp, Observable<QvAlarmMsg>>) response -> Observable.create(emitter -> {
                    if (response.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();
                        List<QvAlarmMsgItem> items = new ArrayList<>();
                        // An empty alarm list gives a message whose item list is empty but whose
                        // max id and counts are still filled in from the response.
                        List<AlarmListQueryResp.AlarmItem> alarmList = response.getContent().getRecord().getAlarmList();
                        for (AlarmListQueryResp.AlarmItem alarmItem : alarmList){
                            QvAlarmMsgItem item = new QvAlarmMsgItem();
                            item.setId(alarmItem.getId());
                            item.setAlarmId(alarmItem.getAlarmid());
                            item.setDevId(alarmItem.getDevid());
                            item.setChNum(alarmItem.getChno());
                            item.setChName(alarmItem.getChname());
                            item.setEvent(alarmItem.getEvent());
                            item.setTime(alarmItem.getTime());
                            item.setAlarmState(alarmItem.getAlarmstate());
                            item.setAlarmInfo(alarmItem.getAlarminfo());
                            item.setMsgState(alarmItem.getMsgstate());
                            item.setMsgSaveType(alarmItem.getMsgsavetype());

                            // Sensor fields are copied only when the item carries a sensor;
                            // otherwise they keep the defaults of QvAlarmMsgItem.
                            if (alarmItem.getSensor() != null){
                                item.setSensorChannel(alarmItem.getSensor().getChannel());
                                item.setSensorId(alarmItem.getSensor().getId());
                                item.setSensorName(alarmItem.getSensor().getName());
                            }

                            item.setSource(alarmItem.getSource());
                            item.setSourceName(alarmItem.getSourceName());
                            item.setResUrl(alarmItem.getResUrl());
                            item.setSubResUrl(alarmItem.getSubResUrl());

                            items.add(item);
                        }
                        msg.setList(items);
                        msg.setMaxId(response.getContent().getMaxid());
                        msg.setUnreadCnt(response.getContent().getUnreadcnt());
                        msg.setTotalCnt(response.getContent().getTotoalcnt());
                        msg.setUnreadmax(response.getContent().getUnreadmax());

                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }


    /**
     * Returns the raw push-config response without checking its header result, so a failing result
     * reaches the caller as a normal value; no retry is attached. It sends the same
     * client-query-config request as getAlarmPushResState and getAlarmPushTime.
     */
    public Observable<AlarmPushResStateResp> getAlarmPushConfig() {

        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmPushResStateResp>>) api -> api.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"))).flatMap((Function<AlarmPushResStateResp, Observable<AlarmPushResStateResp>>) response -> Observable.create(emitter -> {

                            emitter.onNext(response);
                            emitter.onComplete();

        }));
    }

    /**
     * Sends the given push config after checkLogin and emits 0 on a zero result, an error carrying
     * the result code otherwise. There is no retry, so a failure goes straight to the caller.
     */
    public Observable<Integer> setAlarmPushConfig(AlarmSetPushConfig body) {

        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmSimpleResp>>) api ->

                api.setAlarmPushConfig(AlarmRequestHelper.setPushConfig(body))).flatMap((Function<AlarmSimpleResp, Observable<Integer>>) response -> Observable.create(emitter -> {

            if (response.getHeader().getResult() != 0) {
                EmitterUtils.onError(emitter, response.getHeader().getResult());

            }else {
                emitter.onNext(0);
                emitter.onComplete();
            }
        }));
    }



    /**
     * Reads the push resource state through the same query-config request. pushResStatus is true
     * only when the server returns exactly 1; null or any other value gives false. The sound value
     * is passed on unchanged.
     */
    public Observable<QvAlarmPushStateInfo> getAlarmPushResState() {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmPushResStateResp>>) api -> api.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"))).flatMap((Function<AlarmPushResStateResp, Observable<QvAlarmPushStateInfo>>) response -> Observable.create(emitter -> {
            if (response.getHeader().getResult() != 0) {
                EmitterUtils.onError(emitter, response.getHeader().getResult());
            } else {
                Boolean pushResStatus = response.getContent().getPushResStatus() != null ? (response.getContent().getPushResStatus() == 1): false;
                String sound = response.getContent().getSound();

                QvAlarmPushStateInfo info = new QvAlarmPushStateInfo(pushResStatus, sound);

                emitter.onNext(info);
                emitter.onComplete();
            }

        }));

    }

    /**
     * Emits the push window as a two-element list, start first and end second, each as a time
     * string.
     */
    public Observable<List<String>> getAlarmPushTime() {

        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmPushResStateResp>>) api -> api.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap((Function<AlarmPushResStateResp, Observable<List<String>>>) response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {

                        // start_time 和 end_time经过时区转换之后提交给前端显示(不考虑超过24小时的情况)
                        List<String> pushTime = new ArrayList<>(2);
                        String startTime = response.getContent().getPushTime().getStart();
                        String endTime = response.getContent().getPushTime().getEnd();

                        // The full-day window 00:00:00 to 23:59:59 is returned untouched; any
                        // other window goes through QvDateUtil. The fixed date prefix turns each
                        // time into a full date-time string for parsing, and formatting with
                        // HH:mm:ss keeps only the time of day, so any change of day is dropped.
                        // Example: a start of 08:00:00 is parsed as "2000-11-11 08:00:00" and
                        // formatted back to a time.
                        if (!startTime.equals("00:00:00") || !endTime.equals("23:59:59")) {
                            startTime = "2000-11-11 " + response.getContent().getPushTime().getStart();
                            endTime = "2000-11-11 " + response.getContent().getPushTime().getEnd();
                            Long start = QvDateUtil.getStringToUtcDate(startTime);
                            Long end = QvDateUtil.getStringToUtcDate(endTime);

                            startTime = QvDateUtil.dateToStr(start, "HH:mm:ss");
                            endTime = QvDateUtil.dateToStr(end, "HH:mm:ss");
                        }

                        pushTime.add(startTime);
                        pushTime.add(endTime);

                        emitter.onNext(pushTime);
                        emitter.onComplete();
                    }

                }));


    }

    /**
     * Sends the push window through the same setAlarmPushResState endpoint, with a body built by
     * setPushTime; emits 0 on a zero result and has no retry.
     */
    public Observable<Integer> setAlarmPushTime(String startTime, String endTime) {

        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmSimpleResp>>) api -> api.setAlarmPushResState(AlarmRequestHelper.setPushTime(startTime, endTime)))
                .flatMap((Function<AlarmSimpleResp, Observable<Integer>>) response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());

                    }else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                }));

    }

    /**
     * Writes the push resource state built from stateInfo; emits 0 on a zero result and has no
     * retry.
     */
    public Observable<Integer> setAlarmPushResState(QvAlarmPushStateInfo stateInfo) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmSimpleResp>>) api -> api.setAlarmPushResState(AlarmRequestHelper.setPushResState(stateInfo)))
                .flatMap((Function<AlarmSimpleResp, Observable<Integer>>) response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());

                    } else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Writes device alarm open states through alarmDeviceOpenState with a body from
     * setAlarmOpenStatus; getAlarmQueryResp uses the same endpoint with a query body. No retry.
     */
    public Observable<Integer> setAlarmStatusResp(AlarmQueryDeviceContent deviceList) {

        return checkLogin().flatMap((Function<AlarmApi, Observable<DeviceAlarmQueryResp>>) api -> api.alarmDeviceOpenState(AlarmRequestHelper.setAlarmOpenStatus(deviceList)))
                .flatMap((Function<DeviceAlarmQueryResp, Observable<Integer>>) response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());

                    }
                    else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }

        }));
    }

    /**
     * Queries device alarm states. Only a zero result reaches the success branch, so the config is
     * built with result 0 and the device list from the response.
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent deviceList) {

        return checkLogin().flatMap((Function<AlarmApi, Observable<DeviceAlarmQueryResp>>) api -> api.alarmDeviceOpenState(AlarmRequestHelper.getQueryAlarmInfo(deviceList)))
                .flatMap((Function<DeviceAlarmQueryResp, Observable<QvAlarmQueryDeviceConfig>>) response -> Observable.create(emitter -> {

            if (response.getHeader().getResult() != 0) {
                EmitterUtils.onError(emitter, response.getHeader().getResult());
            }
            else {
                List<DeviceAlarmQueryResp.AlarmDevice> mDeviceList = response.getContent().getDevice();

                emitter.onNext(new QvAlarmQueryDeviceConfig(response.getHeader().getResult(), mDeviceList));
                emitter.onComplete();
            }
        }));


    }

    /**
     * Legacy form: no channel, no alarm type, no detail and sharing off (0).
     */
    @Deprecated
    public Observable<Integer> setAlarmPush(String deviceId, int isAlarm) {
        return setAlarmPush(deviceId, null, isAlarm, 0, null, null);

    }

    /**
     * Maps status onto the request: enabled gives isAlarm 1, ifShare gives isShare 1, and the
     * numeric detail mask is sent; channel and alarm type stay null.
     */
    public Observable<Integer> setAlarmPush(String deviceId, QvAlarmStatus status) {
        return setAlarmPush(deviceId, null, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, null, status.getDetail());
    }

    /**
     * Queries with request version 1 and no channel filter.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String token, boolean allSubDevice) {
        return queryAlarmDetailSettings(token, allSubDevice, null, 1);
    }

    public Observable<QvAlarmStatus> queryAlarmSettings(String token, boolean allSubDevice, Integer channel) {
        return queryAlarmDetailSettings(token, allSubDevice, channel, 1);
    }

    /**
     * Legacy query with version 0 and no sub-devices, reduced to 1 when detail is positive and 0
     * otherwise. Example: a missing detail with push on keeps Long.MAX_VALUE and gives 1; a
     * missing detail with push off becomes 0 and gives 0.
     */
    @Deprecated
    public Observable<Integer> queryAlarmSettings(String deviceId) {
        return queryAlarmDetailSettings(deviceId, false, null, 0).map(status
                -> status.getDetail() > 0 ? 1 : 0);
    }

    /**
     * Same mapping as setAlarmPush(deviceId, status), with channel and alarm type also set.
     */
    public Observable<Integer> setAlarmPush(String deviceId, Integer channel, Integer alarmType, QvAlarmStatus status) {
        return setAlarmPush(deviceId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, status.getDetail());
    }

    /**
     * Sends the string detailPlus value instead of the numeric detail, which selects the String
     * overload of getAlarmSettingsReq in setAlarmPushEx.
     */
    public Observable<Integer> setAlarmPushEx(String deviceId, Integer channel, Integer alarmType, QvAlarmStatus status) {
        return setAlarmPushEx(deviceId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, status.getDetailPlus());
    }

    /**
     * Sub-device query with version 1 and subDevId added to the request.
     */
    public Observable<QvAlarmStatus> querySubDeviceAlarmSettings(String token, boolean allSubDevice, Integer channel, String subDevId) {
        return querySubDeviceAlarmDetailSettings(token, allSubDevice, channel, 1, subDevId);
    }

    /**
     * Sub-device form of setAlarmPush, with the numeric detail mask.
     */
    public Observable<Integer> setSubDeviceAlarmPush(String deviceId, Integer channel, Integer alarmType, String subDevId, QvAlarmStatus status) {
        return setSubDeviceAlarmPush(deviceId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, subDevId, status.getDetail());
    }

    /**
     * Sub-device form of setAlarmPushEx, with the string detailPlus value.
     */
    public Observable<Integer> setSubDeviceAlarmPushEx(String deviceId, Integer channel, Integer alarmType, String subDevId, QvAlarmStatus status) {
        return setSubDeviceAlarmPushEx(deviceId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, subDevId, status.getDetailPlus());
    }

    /**
     * Marks the given records as read after checkLogin; emits 0 on success and retries once
     * through checkAlarmRetry.
     */
    public Observable<Integer> updateAlarmListReaded(List<String> dbList) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListReadedUpdateResp>>) api ->
                api.updateReadedAlarmList(AlarmRequestHelper.getUpdateAlarmListReadedReq(dbList))).flatMap((Function<AlarmListReadedUpdateResp, Observable<Integer>>)
                response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                })).retry(1, checkAlarmRetry());
    }

    /**
     * Sends setUpdateToken with the pushOn flag after checkLogin; emits 0 on a zero result and has
     * no retry.
     */
    public Observable<Integer> setUpdateToken(boolean pushOn) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmSimpleResp>>) api ->
                api.setUpdateToken(AlarmRequestHelper.setUpdateToken(pushOn)))
                .flatMap((Function<AlarmSimpleResp, Observable<Integer>>) response ->
                        Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * Skips checkLogin and uses currentConnectUrl as it stands, which is empty until getAlarmApi
     * or a login has resolved it; clear() drops the test API that RetrofitUtil holds. It retries
     * once through checkAlarmRetry, and the retry also goes without a login.
     */
    public Observable<Integer> alarmSendTestMessage(String account, String client, int id, int msgType) {
        return RetrofitUtil.getAlarmTestApi(currentConnectUrl).flatMap((Function<AlarmApi, Observable<AlarmSimpleResp>>) api ->
                api.sendTestMessage(AlarmRequestHelper.sendTestMessage(account, client, id, msgType)))
                .flatMap((Function<AlarmSimpleResp, Observable<Integer>>)
                        response -> Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(1, checkAlarmRetry());
    }

    /**
     * Shared path for the setAlarmPush overloads that carry a numeric detail mask.
     * getAlarmSettingsReq builds the request, and the whole chain, login included, is retried once
     * through checkAlarmRetry.
     */
    private Observable<Integer> setAlarmPush(String deviceId, Integer channel, int isAlarm, int isShare,
                                             Integer alarmType, Long inDetailData) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + isAlarm + " " + isShare + " " + (inDetailData != null ? inDetailData : ""));
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, inDetailData)))
                .flatMap((Function<AlarmCommonHandleResp, Observable<Integer>>) response ->
                        Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(1, checkAlarmRetry());
    }

    /**
     * Same flow as setAlarmPush, but the detail is the detailPlus string, so the String overload
     * of the request builder is chosen; the log line uses the same setAlarmPush tag.
     */
    private Observable<Integer> setAlarmPushEx(String deviceId, Integer channel, int isAlarm, int isShare,
                                             Integer alarmType, String inDetailData) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + isAlarm + " " + isShare + " " + (inDetailData != null ? inDetailData : ""));
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, inDetailData)))
                .flatMap((Function<AlarmCommonHandleResp, Observable<Integer>>) response ->
                        Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(1, checkAlarmRetry());
    }

    /**
     * Turns the settings response into a QvAlarmStatus. Missing fields get defaults from ifpush:
     * detail becomes 0 when push is off and stays Long.MAX_VALUE, with every bit but the sign set,
     * when push is on; with SUPPORT_EXPAND_ALARM, detailplus becomes ALL or NONE in the same way.
     * isShare is ifpush != 0. Example: detail null and ifpush 1 give detail Long.MAX_VALUE,
     * detailplus ALL and isShare true.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettings(String deviceId,boolean allSub, Integer channel, int version) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(deviceId, allSub ? 1 : 0, channel, version))).flatMap((Function<AlarmCommonHandleResp, Observable<QvAlarmStatus>>) response ->
                Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {
                        AlarmCommonHandleResp.Content content = response.getContent();
                        String detailplus = "NONE";
                        long detail = Long.MAX_VALUE;
                        boolean isShare = true;

                        // The flag only picks the QvAlarmStatus constructor and decides whether
                        // detailplus is filled; detail and isShare are derived the same way in
                        // both branches.
                        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                            // 后台没数据时设置默认值
                            if (content.getDetailplus() != null) {
                                detailplus = content.getDetailplus();
                            } else {
                                if (content.getIfpush() != 0) {
                                    detailplus = "ALL";
                                } else {
                                    detailplus = "NONE";
                                }
                            }

                            if (content.getDetail() != null) {
                                detail = content.getDetail();
                            } else {
                                if (content.getIfpush() == 0) {
                                    detail = 0;
                                }
                            }

                            isShare = content.getIfpush() != 0;
                            final QvAlarmStatus status = new QvAlarmStatus(detailplus, detail, allSub, isShare);
                            LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                            emitter.onNext(status);
                            emitter.onComplete();
                        } else {
                            if (content.getDetail() != null) {
                                detail = content.getDetail();
                            } else {
                                if (content.getIfpush() == 0) {
                                    detail = 0;
                                }
                            }

                            isShare = content.getIfpush() != 0;
                            final QvAlarmStatus status = new QvAlarmStatus(detail, allSub, isShare);
                            LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                            emitter.onNext(status);
                            emitter.onComplete();
                        }
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device copy of queryAlarmDetailSettings: the same defaults and status building, with
     * subDevId in the request.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettings(String deviceId,boolean allSub, Integer channel, int version, String subDevId) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(deviceId, allSub ? 1 : 0, channel, version, subDevId))).flatMap((Function<AlarmCommonHandleResp, Observable<QvAlarmStatus>>) response ->
                Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {
                        AlarmCommonHandleResp.Content content = response.getContent();
                        String detailplus = "NONE";
                        long detail = Long.MAX_VALUE;
                        boolean isShare = true;

                        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                            // 后台没数据时设置默认值
                            if (content.getDetailplus() != null) {
                                detailplus = content.getDetailplus();
                            } else {
                                if (content.getIfpush() != 0) {
                                    detailplus = "ALL";
                                } else {
                                    detailplus = "NONE";
                                }
                            }

                            if (content.getDetail() != null) {
                                detail = content.getDetail();
                            } else {
                                if (content.getIfpush() == 0) {
                                    detail = 0;
                                }
                            }

                            isShare = content.getIfpush() != 0;
                            final QvAlarmStatus status = new QvAlarmStatus(detailplus, detail, allSub, isShare);
                            LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                            emitter.onNext(status);
                            emitter.onComplete();
                        } else {
                            if (content.getDetail() != null) {
                                detail = content.getDetail();
                            } else {
                                if (content.getIfpush() == 0) {
                                    detail = 0;
                                }
                            }

                            isShare = content.getIfpush() != 0;
                            final QvAlarmStatus status = new QvAlarmStatus(detail, allSub, isShare);
                            LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                            emitter.onNext(status);
                            emitter.onComplete();
                        }
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Query family without alarm type or device-id filters, which uses the other
     * getQueryAlarmListReq overload; the date becomes a whole-day range as in the alarmType
     * overload.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, String deviceId, String channelNumber, String queryDate) {

        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(queryDate)) {
            startTime = queryDate + " 00:00:00";
            endTime = queryDate + " 23:59:59";
        }

        return queryAlarmInfo(startId, maxRecord, queryType, deviceId, channelNumber, startTime, endTime);

    }

    /**
     * Builds one-element device and channel lists for the list-based query without filters.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, String deviceId, String channelNumber, String startTime, String endTime) {

        List<String> queryUser = new ArrayList<>(1);
        queryUser.add(deviceId);
        List<String> queryChannel = new ArrayList<>(1);
        queryChannel.add(channelNumber);

        return queryAlarmInfo(startId, maxRecord, queryType, queryUser, queryChannel, startTime, endTime);

    }

    /**
     * Each call must be matched by one stopLoginAlarm; a count left above zero makes
     * alarmServerLogout wait 30 seconds and fail with 1019.
     */
    public static void startLoginAlarm() {
        int ret = startingLogin.incrementAndGet();
        LogUtil.i("startLoginAlarm:" + ret);
    }

    /**
     * There is no floor, so an extra call drives the count below zero, which alarmServerLogout
     * treats the same as no login running.
     */
    public static void stopLoginAlarm() {
        int ret = startingLogin.decrementAndGet();
        LogUtil.i("stopLoginAlarm:" + ret);
    }

    /**
     * Same item mapping and retry as the filtered list query, but the request carries no alarm
     * type or device ids.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String startId, int maxRecord, int queryType, List<String> userNames,
                                                 List<String> channelNumbers, String startTime, String endTime) {

        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListQueryResp>>) api -> api.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(startId, maxRecord, queryType, userNames, channelNumbers, startTime, endTime)))
                .flatMap((Function<AlarmListQueryResp, Observable<QvAlarmMsg>>) response -> Observable.create(emitter -> {
                    if (response.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();
                        List<QvAlarmMsgItem> items = new ArrayList<>();
                        List<AlarmListQueryResp.AlarmItem> alarmList = response.getContent().getRecord().getAlarmList();
                        for (AlarmListQueryResp.AlarmItem alarmItem : alarmList){
                            QvAlarmMsgItem item = new QvAlarmMsgItem();
                            item.setId(alarmItem.getId());
                            item.setAlarmId(alarmItem.getAlarmid());
                            item.setDevId(alarmItem.getDevid());
                            item.setChNum(alarmItem.getChno());
                            item.setChName(alarmItem.getChname());
                            item.setEvent(alarmItem.getEvent());
                            item.setTime(alarmItem.getTime());
                            item.setAlarmState(alarmItem.getAlarmstate());
                            item.setAlarmInfo(alarmItem.getAlarminfo());
                            item.setMsgState(alarmItem.getMsgstate());
                            item.setMsgSaveType(alarmItem.getMsgsavetype());

                            if (alarmItem.getSensor() != null){
                                item.setSensorChannel(alarmItem.getSensor().getChannel());
                                item.setSensorId(alarmItem.getSensor().getId());
                                item.setSensorName(alarmItem.getSensor().getName());
                            }

                            item.setSource(alarmItem.getSource());
                            item.setSourceName(alarmItem.getSourceName());
                            item.setResUrl(alarmItem.getResUrl());
                            item.setSubResUrl(alarmItem.getSubResUrl());

                            items.add(item);
                        }
                        msg.setList(items);
                        msg.setMaxId(response.getContent().getMaxid());
                        msg.setUnreadCnt(response.getContent().getUnreadcnt());
                        msg.setTotalCnt(response.getContent().getTotoalcnt());
                        msg.setUnreadmax(response.getContent().getUnreadmax());
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Deletes alarm records selected by end id and time bounds, as built by getDelAlarmListReq;
     * emits 0 on success and retries once through checkAlarmRetry.
     */
    public Observable<Integer> delAlarmList(String endId, String startTimeBefore, String sendTimeBefore) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListDelResp>>) api ->
                api.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(endId, startTimeBefore, sendTimeBefore))).flatMap((Function<AlarmListDelResp,
                Observable<Integer>>)response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Deletes the records whose ids are listed, using the list overload of getDelAlarmListReq;
     * emits 0 on success and retries once.
     */
    public Observable<Integer> deleteAlarmList(List<String> ids) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListDelResp>>) api ->
                api.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(ids))).flatMap((Function<AlarmListDelResp,
                Observable<Integer>>)response -> Observable.create(emitter -> {
            if (response.getHeader().getResult() != 0) {
                EmitterUtils.onError(emitter, response.getHeader().getResult());
            } else {
                emitter.onNext(0);
                emitter.onComplete();
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sets record state from the fuse value and the records; the response is read as
     * AlarmListDelResp, and only its header result is checked.
     */
    public Observable<Integer> alarmSetRecordState(int fuse, List<AlarmSetRecordStateReqContent.Record> records) {
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmListDelResp>>) api ->
                api.setRecordState(AlarmRequestHelper.setRecordState(fuse, records))).flatMap((Function<AlarmListDelResp, Observable<Integer>>)
                response -> Observable.create(emitter -> {
                    if (response.getHeader().getResult() != 0) {
                        EmitterUtils.onError(emitter, response.getHeader().getResult());
                    } else {
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Numeric-detail sub-device write; getSubDeviceAlarmSettingsReq takes subDevId last, after the
     * detail.
     */
    private Observable<Integer> setSubDeviceAlarmPush(String deviceId,
                                                     Integer channel, int isAlarm, int isShare, Integer alarmType,
                                                     String subDevId, Long inDetailData) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + isAlarm + " " + isShare + " " + (inDetailData != null ? inDetailData : ""));
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(
                        deviceId, channel, isAlarm, isShare, alarmType, inDetailData, subDevId)))
                .flatMap((Function<AlarmCommonHandleResp, Observable<Integer>>) response ->
                        Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * String-detail sub-device write, with the same flow and retry as setSubDeviceAlarmPush.
     */
    private Observable<Integer> setSubDeviceAlarmPushEx(String deviceId,
                                                     Integer channel, int isAlarm, int isShare, Integer alarmType,
                                                     String subDevId, String inDetailData) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + isAlarm + " " + isShare + " " + (inDetailData != null ? inDetailData : ""));
        return checkLogin().flatMap((Function<AlarmApi, Observable<AlarmCommonHandleResp>>) api ->
                api.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(
                        deviceId, channel, isAlarm, isShare, alarmType, inDetailData, subDevId)))
                .flatMap((Function<AlarmCommonHandleResp, Observable<Integer>>) response ->
                        Observable.create(emitter -> {
                            if (response.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, response.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

}
