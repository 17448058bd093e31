/*
 * Builds a request payload as a tree of public-field, Serializable beans: int flags, an untyped
 * channel, a Period with two strings, and a Schedule with one bean per weekday. Each weekday bean
 * holds six slots t1 to t6, and each slot holds three strings e, en and s. There are no accessors
 * or checks, so callers write the fields directly and a serializer sends them as they stand. Unset
 * ints stay 0 and unset object fields stay null.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

/**
 * Every type in this tree implements Serializable because Java serialization walks all reachable
 * fields; a new nested type added without it makes writeObject fail with NotSerializableException.
 */
public class SetAlarmDisarmRequest implements Serializable {
    /**
     * version and ver are two independent ints; nothing copies one into the other, so each must be
     * set on its own.
     */
    public int version;
    public int ver;
    /**
     * Typed Object, so it accepts any value; for Java serialization the value placed here must
     * itself be Serializable, and a JSON mapper writes it according to its runtime type.
     */
    public Object channel;
    /**
     * handlermask and handlersupport are plain ints; this class applies no bit operations or range
     * checks to them.
     */
    public int handlermask;
    public int handlersupport;
    public int mode;
    /**
     * Capitalised field names such as Period, Schedule, Thurs and Tues are the keys a field-based
     * serializer writes, so renaming them changes the payload.
     */
    public PeriodBean Period;
    public ScheduleBean Schedule;

    /**
     * Two strings, s and e, stored as given with no format check.
     */
    public static class PeriodBean implements Serializable {
        public String s;
        public String e;
    }

    /**
     * Seven day fields, each of its own class; a day left null is written as null or left out,
     * depending on the serializer's null handling.
     */
    public static class ScheduleBean implements Serializable {
        public FriBean Fri;
        public MonBean Mon;
        public SatBean Sat;
        public SunBean Sun;
        public ThursBean Thurs;
        public TuesBean Tues;
        public WedBean Wed;

        /**
         * Each day class declares its own T1 to T6, so FriBean.T1 and MonBean.T1 are distinct
         * types despite identical fields; a slot object cannot be moved between days and must be
         * copied field by field.
         */
        public static class FriBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * All six slot classes carry the same three strings e, en and s with no defaults, so
             * an unfilled slot holds three nulls.
             */
            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            /**
             * T1 matches the other five slots field for field; adding a field here does not add it
             * to T2 to T6 or to any other day's T1.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors FriBean exactly, with its own nested T1 to T6; an edit to one day's classes has
         * to be repeated in the six other days to keep all days alike.
         */
        public static class MonBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Same six-slot layout as FriBean and MonBean, built from SatBean's own slot types.
         */
        public static class SatBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Same layout; the t1 to t6 fields here take SunBean.T1 to SunBean.T6 values, not another
         * day's slots.
         */
        public static class SunBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Same slot layout, stored under the day field named Thurs.
         */
        public static class ThursBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Same slot layout, stored under the day field Tues.
         */
        public static class TuesBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Last of the seven day classes; like the others it needs its slots filled with WedBean.T1
         * to WedBean.T6 instances.
         */
        public static class WedBean implements Serializable {
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            /**
             * Final slot class of the tree; a fresh instance has e, en and s all null until
             * assigned.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }
    }
}
