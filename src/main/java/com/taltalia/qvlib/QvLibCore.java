package com.taltalia.qvlib;

import com.taltalia.qvlib.util.LogUtil;

/**
 * Entry point of the library. init takes the application id, which tags the library's log lines.
 */
public class QvLibCore {

    private static class SingletonHolder {
        private static final QvLibCore instance = new QvLibCore();
    }

    private QvLibCore() {
    }

    public static QvLibCore getInstance() {
        return SingletonHolder.instance;
    }

    public void init(String applicationId) {
        LogUtil.setTag(applicationId);
    }
}
