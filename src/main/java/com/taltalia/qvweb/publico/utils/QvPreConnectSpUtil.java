/*
 * Keeps one comma-joined string of uids under a single key of the qv_pre_connect preference file.
 * saveData joins the list and getData splits it back in the same order.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The record of recently connected devices (QvDevicePreConnectHelper), most recent first, kept
 * as one comma-separated list of uids.
 */
public class QvPreConnectSpUtil extends QvSpUtil {
    private static final String CONNECT_RECORD = "connect_record";

    private static class SingletonHolder {
        private static final QvPreConnectSpUtil INSTANCE = new QvPreConnectSpUtil();
    }

    public static QvPreConnectSpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private QvPreConnectSpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        return "qv_pre_connect";
    }

    /**
     * Returns a new, modifiable list on each call. If nothing is stored, or the value is empty,
     * the list is empty; a stored "a,b" gives [a, b].
     */
    public List<String> getData() {
        String data = getValue(CONNECT_RECORD);
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(data.split(",")));
    }

    public void saveData(List<String> uids) {
        setValue(CONNECT_RECORD, TextUtils.join(",", uids));
    }
}
