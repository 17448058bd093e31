/*
 * Maps a nested JSON reply, body to content to state, using public fields, with an integer error
 * code next to content. Each of the three classes has the same four static parsers. Two parse a
 * whole string with Gson into one object or a list; the other two first use org.json to pull the
 * text stored under a key, then parse that text the same way. The keyed forms catch JSONException,
 * print it and return null for one object or an empty list for a list, while the unkeyed forms let
 * parse errors propagate.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HdrConfig {

    public BodyBean body;

    public static List<HdrConfig> arrayHdrConfigFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // HdrConfig elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<HdrConfig>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static HdrConfig objectFromData(String str) {

        return new Gson().fromJson(str, HdrConfig.class);
    }

    public static HdrConfig objectFromData(String str, String key) {

        try {
            // The value under key is read with getString, and that text is what Gson parses. A
            // missing key or outer text that cannot be parsed ends in the catch.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HdrConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, so callers must handle null. A Gson failure on the
        // inner text is not a JSONException, so it is not caught here and propagates.
        return null;
    }

    public static List<HdrConfig> arrayHdrConfigFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HdrConfig>>() {}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns an empty list rather than null on failure, unlike the single-object form, so
        // callers can iterate without a null check.
        return new ArrayList<>();
    }

    public static class BodyBean {
        public ContentBean content;
        /**
         * Error code sent next to content; an int, so it reads 0 when the field is absent.
         */
        public int error;

        public static List<BodyBean> arrayBodyBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BodyBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static BodyBean objectFromData(String str) {

            return new Gson().fromJson(str, BodyBean.class);
        }

        public static BodyBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), BodyBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<BodyBean> arrayBodyBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<BodyBean>>() {}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        public static class ContentBean {
            public int state;

            public static List<ContentBean> arrayContentBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ContentBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ContentBean objectFromData(String str) {

                return new Gson().fromJson(str, ContentBean.class);
            }

            public static ContentBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ContentBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<ContentBean> arrayContentBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ContentBean>>() {}.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }
        }
    }

}
