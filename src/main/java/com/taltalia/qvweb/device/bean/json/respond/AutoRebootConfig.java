/*
 * Maps a reboot-configuration JSON reply onto AutoRebootConfig, then body (error, content), then
 * content (reboothour, rebootday), with public fields filled by Gson. Each of the three classes
 * offers the same four static parsers: a whole string to one object, a whole string to a list, and
 * keyed variants that first parse the outer text with org.json, take the value under key with
 * getString, and hand that string to Gson. Every call builds a fresh Gson, so no state is shared
 * between parses.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRebootConfig {


    public BodyBean body;

    /**
     * The anonymous TypeToken subclass keeps the element type ArrayList<AutoRebootConfig> at
     * runtime; with a plain List.class Gson would fill the list with maps instead of
     * AutoRebootConfig objects. Malformed JSON throws Gson's JsonSyntaxException, which nothing
     * here catches.
     */
    public static List<AutoRebootConfig> arrayHdrConfigFromData(String str) {
        Type listType = new TypeToken<ArrayList<AutoRebootConfig>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static AutoRebootConfig objectFromData(String str) {

        return new Gson().fromJson(str, AutoRebootConfig.class);
    }

    /**
     * Only JSONException is caught, for unparsable outer text or an absent key; the method then
     * prints the trace and returns null, while errors Gson raises on the inner string pass
     * through. For {"cfg":{"body":{"error":0}}} and key "cfg", the result has body.error equal to
     * 0.
     */
    public static AutoRebootConfig objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AutoRebootConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as the keyed objectFromData, but on the JSONException path it yields an empty
     * ArrayList rather than null, so that failure can be iterated without a null check.
     */
    public static List<AutoRebootConfig> arrayHdrConfigFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AutoRebootConfig>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * error is a plain int, so a reply without it reads as 0, and content stays null when absent;
     * its parsers behave like the outer class's.
     */
    public static class BodyBean {
        public int error;
        public ContentBean content;

        public static List<BodyBean> arrayBodyBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<BodyBean>>() {
            }.getType();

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
                Type listType = new TypeToken<ArrayList<BodyBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }

        /**
         * Leaf of the tree: reboothour is an int that defaults to 0 when missing, and rebootday a
         * string left null.
         */
        public static class ContentBean {
            public int reboothour;
            public String rebootday;

            public static List<ContentBean> arrayContentBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<ContentBean>>() {
                }.getType();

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
                    Type listType = new TypeToken<ArrayList<ContentBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();
            }
        }
    }
}
