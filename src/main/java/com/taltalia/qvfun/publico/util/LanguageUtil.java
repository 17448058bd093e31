package com.taltalia.qvfun.publico.util;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The language the alarm server writes this phone's alarm notifications in: the phone's
     * language ("en", "zh", ...).
     */
    public static String initMsgNotifyLang() {
        return Locale.getDefault().getLanguage();
    }
}
