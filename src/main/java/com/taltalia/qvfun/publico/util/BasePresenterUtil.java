/*
 * Turns request errors into user-facing text and turns a response header into an Observable
 * outcome. respSuccess emits 0 and completes for a zero result. Otherwise it fails the emitter
 * with an ExtError carrying the header's ext code, ext message and result, the same type
 * getShowMsg formats.
 */
package com.taltalia.qvfun.publico.util;

import android.content.Context;

import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.LogUtils;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.ObservableEmitter;

public class BasePresenterUtil {
    public static String getShowMsg(Context context, EmitterUtils.ExtError error) {
        error.printStackTrace();
        String extCode = error.getExtCode();
        String extMsg = error.getExtMsg();
        int result = error.getResult();
        String showMsg;
        // A resource id of 0 means ErrorCode has no text for this result, which selects the
        // generic connection-failed branch below.
        int resultId = ErrorCode.getStrId(result);
        // For result 100108000 the ext message is shown as-is, or the bare number when that
        // message is null.
        if (result == 100108000) {
            showMsg = extMsg == null ? String.valueOf(result) : extMsg;
            LogUtils.i("showMsg:" + showMsg);
        } else if (resultId != 0) {
            if (extCode != null && extMsg != null) {
                showMsg = context.getString(resultId) +
                        "(" + extMsg
                        + "," + extCode
                        + ")";
            } else {
                showMsg = context.getString(resultId);
            }
        } else {
            // Details are appended only when both ext fields are present; e.g. result 500 with
            // message m and code c gives the connection-failed text followed by (500,m,c),
            // otherwise just (500); the mapped branch above omits the result and puts message
            // before code.
            if (extCode != null && extMsg != null) {
                showMsg = context.getString(R.string.key_sdk_server_conn_faided) + "("
                        + result
                        + "," + extMsg
                        + "," + extCode
                        + ")";
            } else {
                showMsg = context.getString(R.string.key_sdk_server_conn_faided) + "("
                        + result
                        + ")";
            }
        }
        return showMsg;
    }

    public static void respSuccess(QvRespHeader qvRespHeader, ObservableEmitter<Integer> e) {
        int result = qvRespHeader.getResult();
        if (result == 0) {
            e.onNext(result);
            e.onComplete();
        } else {
            String extcode = qvRespHeader.getExtcode();
            String extmsg = qvRespHeader.getExtmsg();
            EmitterUtils.onError(e, new EmitterUtils.ExtError(extcode, extmsg, result));
        }
    }

}
