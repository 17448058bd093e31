package com.taltalia.qvweb.oauth;

import android.text.TextUtils;

import com.taltalia.oauth2.common.QvOAuth2ErrorCode;
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The access token the open-API, device-shadow and MQTT calls carry. It is had from the OAuth
 * server (discovery type 4) for the token the logged-in user's login reply gave, and kept for that
 * login until a server rejects it (clearCurrentToken); another login or a logout needs a new one.
 */
public class QvOAuthManager {

    /**
     * The OAuth server: {"accountId", "token", "appId", "clientId"} in, the access token as data
     * out (code 0), or code 5 when the user token is not valid.
     */
    public interface QvOAuthApi {
        @POST("oauth/token")
        Observable<QvCommonOpenApiResp<String>> getAccessToken(@Body Map<String, String> body);
    }

    private volatile String accessToken;
    // the user token the kept access token was had for
    private volatile String accessTokenUser;
    private boolean isInit;

    private static class SingletonHolder {
        private static final QvOAuthManager instance = new QvOAuthManager();
    }

    public static QvOAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    private QvOAuthManager() {
    }

    /**
     * Adds the OAuth server to discovery. Later calls do nothing. (It may first run inside a login
     * listener, so it adds none.)
     */
    public synchronized void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_OAUTH, false);
    }

    /**
     * The kept token, or a new one from the OAuth server. Fails with FAIL_NOT_LOGIN when no user
     * token is known, and with the server's code when it refuses.
     */
    public Observable<String> getAccessToken() {
        return Observable.defer(() -> {
            String token = accessToken;
            QvUser user = QvVariates.getUser();
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                return Observable.error(new Throwable(String.valueOf(QvOAuth2ErrorCode.FAIL_NOT_LOGIN)));
            }
            if (!TextUtils.isEmpty(token) && user.getToken().equals(accessTokenUser)) {
                return Observable.just(token);
            }
            Map<String, String> body = new HashMap<>();
            body.put("accountId", user.getId());
            body.put("token", user.getToken());
            body.put("appId", String.valueOf(SDKVariates.APP_ID));
            body.put("clientId", SDKVariates.ALARM_CLIENT_ID);
            return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OAUTH)
                    .flatMap(url -> RetrofitUtil.getNormalRetrofit(url).create(QvOAuthApi.class).getAccessToken(body))
                    .map(resp -> {
                        Integer code = resp.getCode();
                        if (code == null || code != 0 || TextUtils.isEmpty(resp.getData())) {
                            throw new Exception(String.valueOf(code == null ? -1 : code));
                        }
                        LogUtil.i("access token updated");
                        accessTokenUser = body.get("token");
                        accessToken = resp.getData();
                        return resp.getData();
                    });
        });
    }

    public void clearCurrentToken() {
        accessToken = null;
    }
}
