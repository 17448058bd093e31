/*
 * Maps a JSON reply onto public fields through Gson: top-level values, an optional period, and a
 * weekly schedule split into seven day objects, each holding six slots. Every class, down to the
 * per-slot classes, carries the same four static parsers. Two build one object or one list from
 * raw JSON text. The other two first use org.json to pull a named member out of a wrapping object,
 * then parse that member's text. The keyed variants print and swallow JSONException, returning
 * null for an object or an empty list for a list. Each call builds its own Gson instance, so no
 * state is shared between calls.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the reply. With new Gson() and no naming policy, each public field is filled from the
 * JSON key of exactly the same name, capitals included, so Period and Schedule must arrive with an
 * upper-case first letter.
 */
public class GetAlarmDisarmContent {

    public String channel;
    /**
     * Any int key absent from the JSON leaves its field at 0, so a missing value and a real 0 look
     * the same to callers.
     */
    public int error;
    public int handlermask;
    public int handlersupport;
    public int mode;
    /**
     * Stays null when the reply has no Period member, and Schedule likewise, so callers must check
     * before reading nested fields.
     */
    public PeriodBean Period;
    public ScheduleBean Schedule;
    /**
     * ver and version are two distinct keys that Gson fills independently; neither is derived from
     * the other here.
     */
    public int ver;
    public int version;

    /**
     * Parses text that is itself a JSON array into a list of this class. Gson returns null for
     * null input rather than an empty list. Malformed text throws Gson's unchecked
     * JsonSyntaxException, which nothing here catches.
     */
    public static List<GetAlarmDisarmContent> arrayGetAlarmDisarmContentFromData(String str) {

        // The empty anonymous subclass keeps the full generic type
        // ArrayList<GetAlarmDisarmContent> at run time. With a raw ArrayList.class, Gson would
        // fill the list with generic map objects instead of this class.
        Type listType = new TypeToken<ArrayList<GetAlarmDisarmContent>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Takes the whole text as one JSON object with no key lookup, so there is no JSONException to
     * handle and parse errors reach the caller.
     */
    public static GetAlarmDisarmContent objectFromData(String str) {

        return new Gson().fromJson(str, GetAlarmDisarmContent.class);
    }

    /**
     * Two-stage parse: org.json opens the outer object and reads the member named key as a string,
     * then Gson parses that string. For str {"data":"{\"mode\":1}"} and key data, the result has
     * mode 1, the other ints 0 and the object fields null.
     */
    public static GetAlarmDisarmContent objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not a JSON object, for instance a bare array; the
            // catch below turns that into a null result.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is missing. A Gson failure on the extracted
            // text is a different, unchecked exception and reaches the caller instead of producing
            // null.
            return new Gson().fromJson(jsonObject.getString(key), GetAlarmDisarmContent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException was caught and printed, so callers of the keyed form
        // must null-check the result.
        return null;
    }

    /**
     * List form of the keyed parser: the member under key must hold the text of a JSON array. For
     * str {} and any key, getString fails and the method returns an empty list.
     */
    public static List<GetAlarmDisarmContent> arrayGetAlarmDisarmContentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<GetAlarmDisarmContent>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the keyed object parser, this failure path yields an empty, modifiable ArrayList
        // rather than null.
        return new ArrayList();
    }

    /**
     * Holds two strings, s and e, exactly as received; no parsing, format or ordering check is
     * applied to them.
     */
    public static class PeriodBean {
        public String e;
        public String s;

        /**
         * Same array parse as the root class, with the TypeToken built for PeriodBean so each
         * element becomes a PeriodBean.
         */
        public static List<PeriodBean> arrayPeriodBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PeriodBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static PeriodBean objectFromData(String str) {

            return new Gson().fromJson(str, PeriodBean.class);
        }

        /**
         * Returns null when str is not a JSON object or has no member named key; the value under
         * key is parsed by Gson as a single PeriodBean.
         */
        public static PeriodBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), PeriodBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Keyed list parse for PeriodBean: an empty list on JSONException, while Gson errors on
         * the inner text still propagate.
         */
        public static List<PeriodBean> arrayPeriodBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<PeriodBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }

    /**
     * One field per weekday, filled from the keys Fri, Mon, Sat, Sun, Thurs, Tues and Wed exactly
     * as spelled; a day left out of the JSON stays null. The seven day classes share one shape but
     * are separate types, so a value of one cannot be assigned to another's field.
     */
    public static class ScheduleBean {
        public FriBean Fri;
        public MonBean Mon;
        public SatBean Sat;
        public SunBean Sun;
        public ThursBean Thurs;
        public TuesBean Tues;
        public WedBean Wed;

        /**
         * Each element of the JSON array becomes one whole weekly schedule with its own seven day
         * fields.
         */
        public static List<ScheduleBean> arrayScheduleBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ScheduleBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ScheduleBean objectFromData(String str) {

            return new Gson().fromJson(str, ScheduleBean.class);
        }

        /**
         * The member under key is expected to hold the schedule object as text; a missing key
         * prints a stack trace and yields null.
         */
        public static ScheduleBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ScheduleBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Same empty-list fallback as the other keyed list parsers, here for a list of weekly
         * schedules.
         */
        public static List<ScheduleBean> arrayScheduleBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ScheduleBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        /**
         * Six slots t1 to t6, all typed as this class's own nested T1Bean. Any slot absent from
         * the JSON is null, so callers cannot assume all six are present.
         */
        public static class FriBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<FriBean> arrayFriBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<FriBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static FriBean objectFromData(String str) {

                return new Gson().fromJson(str, FriBean.class);
            }

            /**
             * Reads the Friday object out of the member named key; str {"x":"{}"} with key x gives
             * a FriBean whose six slots are all null.
             */
            public static FriBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), FriBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * The member under key must be the text of a JSON array of Friday objects, or the call
             * falls back to an empty list.
             */
            public static List<FriBean> arrayFriBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<FriBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Three string fields e, en and s, filled by Gson from keys of those exact names.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                /**
                 * Builds SunBean.T1Bean instances, not FriBean.T1Bean, so the result cannot be
                 * stored directly in FriBean's t1 to t6. Both classes declare e, en and s, so the
                 * same JSON fills either.
                 */
                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                /**
                 * As with the list form, the single object returned is a SunBean.T1Bean.
                 */
                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                /**
                 * The keyed list form also yields SunBean.T1Bean elements, with an empty list on
                 * JSONException.
                 */
                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Monday's slots, shaped like FriBean, with its own nested T1Bean type for t1 to t6.
         */
        public static class MonBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<MonBean> arrayMonBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<MonBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static MonBean objectFromData(String str) {

                return new Gson().fromJson(str, MonBean.class);
            }

            /**
             * Returns null after printing the stack trace when the outer text is not an object or
             * the key is absent.
             */
            public static MonBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), MonBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Keyed list parse for Monday objects, falling back to an empty list.
             */
            public static List<MonBean> arrayMonBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<MonBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Same three string fields as the other slot classes; its static parsers, like
             * FriBean.T1Bean's, return SunBean.T1Bean objects.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                /**
                 * The member under key is parsed into a SunBean.T1Bean; null on JSONException.
                 */
                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Saturday's slots, keyed Sat in the schedule, with the same six-slot layout.
         */
        public static class SatBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<SatBean> arraySatBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SatBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static SatBean objectFromData(String str) {

                return new Gson().fromJson(str, SatBean.class);
            }

            /**
             * Keyed single-object parse for Saturday; a missing key gives null rather than an
             * empty SatBean.
             */
            public static SatBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SatBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * An empty list here may mean either a JSONException or a JSON array with no elements;
             * the return value alone does not tell them apart.
             */
            public static List<SatBean> arraySatBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<SatBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Its parsers also produce SunBean.T1Bean rather than SatBean.T1Bean.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Sunday's slots. Its nested T1Bean is the type that the slot parsers of all seven day
         * classes return.
         */
        public static class SunBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<SunBean> arraySunBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SunBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static SunBean objectFromData(String str) {

                return new Gson().fromJson(str, SunBean.class);
            }

            /**
             * Keyed single-object parse for Sunday, returning null on JSONException.
             */
            public static SunBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SunBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Keyed list parse for Sunday objects, falling back to an empty list.
             */
            public static List<SunBean> arraySunBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<SunBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * The only slot class whose parsers return its own type; the other six days' slot
             * parsers also build this type.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                /**
                 * The TypeToken names this class, so each list element is a SunBean.T1Bean with e,
                 * en and s set from the matching keys, or null where a key is absent.
                 */
                public static List<T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, T1Bean.class);
                }

                /**
                 * For str {"k":"{\"s\":\"a\"}"} and key k, the result has s equal to a, and e and
                 * en null.
                 */
                public static T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Thursday's slots, read from the schedule key Thurs, not a longer spelling.
         */
        public static class ThursBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<ThursBean> arrayThursBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ThursBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ThursBean objectFromData(String str) {

                return new Gson().fromJson(str, ThursBean.class);
            }

            /**
             * Keyed single-object parse for Thursday, returning null on JSONException.
             */
            public static ThursBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ThursBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Keyed list parse for Thursday objects, falling back to an empty list.
             */
            public static List<ThursBean> arrayThursBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ThursBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Its static parsers return SunBean.T1Bean, though ThursBean's t1 to t6 fields use
             * this class.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Tuesday's slots, read from the schedule key Tues.
         */
        public static class TuesBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<TuesBean> arrayTuesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<TuesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static TuesBean objectFromData(String str) {

                return new Gson().fromJson(str, TuesBean.class);
            }

            /**
             * Keyed single-object parse for Tuesday, returning null on JSONException.
             */
            public static TuesBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), TuesBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Keyed list parse for Tuesday objects, falling back to an empty list.
             */
            public static List<TuesBean> arrayTuesBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<TuesBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Its static parsers return SunBean.T1Bean, while TuesBean's slot fields are declared
             * with this class.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();
                }
            }
        }

        /**
         * Wednesday's slots, read from the schedule key Wed.
         */
        public static class WedBean {
            public T1Bean t1;
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;

            public static List<WedBean> arrayWedBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<WedBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static WedBean objectFromData(String str) {

                return new Gson().fromJson(str, WedBean.class);
            }

            /**
             * Keyed single-object parse for Wednesday, returning null on JSONException.
             */
            public static WedBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), WedBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Keyed list parse for Wednesday objects, falling back to an empty list.
             */
            public static List<WedBean> arrayWedBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<WedBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Last of the per-day slot classes; like the others apart from Sunday's, its parsers
             * return SunBean.T1Bean.
             */
            public static class T1Bean {
                public String e;
                public String en;
                public String s;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                /**
                 * As in every keyed list parser here, the value under key is read as a string and
                 * parsed again by Gson, so it must hold JSON array text.
                 */
                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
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
}
