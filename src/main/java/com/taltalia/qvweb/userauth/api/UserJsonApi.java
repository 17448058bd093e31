package com.taltalia.qvweb.userauth.api;

import com.taltalia.qvweb.userauth.bean.request.Envelope;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The up channel of the user-auth duplex channel, JSON protocol: the same paths as UserApi, the
 * request envelope written by Gson; the reply comes back on the down channel.
 */
public interface UserJsonApi {

    @POST("auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannel(@Body Envelope body);

    @POST("auth/nologin;jus_duplex=up")
    Observable<ResponseBody> upChannelForFreeLogin(@Body Envelope body);

    @POST("auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannelForThird(@Body Envelope body);

    @POST("auth/user/deli;jus_duplex=up")
    Observable<ResponseBody> upChannelForDeli(@Body Envelope body);
}
