package com.taltalia.publico.utils;

import android.text.TextUtils;

import java.util.Locale;

public class QvLanguageUtil {

    /**
     * The language the servers write notifications in, from the phone's locale: language and
     * country joined by "_" ("zh_CN", "en_US"), or the language alone when no country is set.
     */
    public static String initMsgNotifyLang() {
        Locale locale = Locale.getDefault();
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
