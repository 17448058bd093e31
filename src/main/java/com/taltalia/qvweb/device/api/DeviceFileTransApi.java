/*
 * Declares multipart uploads to the device's /tdkfile path. Each method sends one named text part
 * plus one file part. The name of the text part (cgiParam, session or fileid) and the reply bean
 * differ per upload.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DeviceFileTransApi {

    String SUB_URL = "/tdkfile";

    @Multipart
    @POST(SUB_URL)
    Observable<QvBaseJsonRespond<UploadFaceFileContentResp>> uploadFaceFile(@Part("cgiParam") RequestBody res, @Part MultipartBody.Part file);

    @Multipart
    @POST(SUB_URL)
    Observable<QvTransCommonResp> uploadAudioFile(@Part("session") RequestBody session, @Part MultipartBody.Part file);

    @Multipart
    @POST(SUB_URL)
    Observable<QvCommonJsonResp> uploadRingtoneFile(@Part("fileid") RequestBody session, @Part MultipartBody.Part file);
}
