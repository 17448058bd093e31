package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Lock list of "get.lock.status", sent back as the content of "set.lock.status". Each lock has an
 * id, a name and an unlock time with its range; only the time's value is sent when setting.
 */
public class GetLockInfoContent {

    private List<LockBean> lock;

    public List<LockBean> getLock() {
        return lock;
    }

    public void setLock(List<LockBean> lock) {
        this.lock = lock;
    }

    public static class LockBean {

        private Integer id;
        private String name;
        private TimeBean time;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public static class TimeBean {

            private Double min;
            private Double max;
            private Double value;

            public Double getMin() {
                return min;
            }

            public Double getMax() {
                return max;
            }

            public Double getValue() {
                return value;
            }

            public void setValue(Double value) {
                this.value = value;
            }
        }
    }
}
