package com.taltalia.qvweb.persistentcookiejar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A cookie jar that keeps every cookie in memory and its persistent (expiring) cookies also in a
 * SharedPreferences file, so those outlive the process. A newer cookie of the same name, domain
 * and path replaces the older one; expired cookies are dropped when met.
 */
public class PersistentCookieJar implements CookieJar {
    private final SharedPreferences sp;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieJar(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            String value = (String) entry.getValue();
            int split = value.indexOf('|');
            HttpUrl url = HttpUrl.parse(value.substring(0, split));
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(split + 1));
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : list) {
            String key = cookie.domain() + cookie.path() + "|" + cookie.name();
            cookies.put(key, cookie);
            if (cookie.persistent()) {
                // stored as "<url the cookie came for>|<Set-Cookie text>", read back by Cookie.parse
                editor.putString(key, (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie);
            } else {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matched = new ArrayList<>();
        SharedPreferences.Editor editor = sp.edit();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            if (entry.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                editor.remove(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                matched.add(entry.getValue());
            }
        }
        editor.apply();
        return matched;
    }

    public synchronized void clear() {
        cookies.clear();
        sp.edit().clear().apply();
    }
}
