/*
 * Mutable summary of a device's storage: overall totalSum and freeSum plus one Hdd entry per disk
 * in hddList. The sums are set on their own and nothing here checks them against the totals of the
 * Hdd entries. hddList starts null until setHddList is called, so callers that iterate it must
 * check for null first.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceStorageInfo {
    private long totalSum;
    private long freeSum;
    /**
     * Stored by reference in setHddList and returned the same way, so later edits to the caller's
     * list show through getHddList.
     */
    private List<Hdd> hddList;

    public long getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    public long getFreeSum() {
        return freeSum;
    }

    public void setFreeSum(long freeSum) {
        this.freeSum = freeSum;
    }

    public List<Hdd> getHddList() {
        return hddList;
    }

    public void setHddList(List<Hdd> hddList) {
        this.hddList = hddList;
    }

    public static class Hdd {
        /**
         * An Hdd may be listed with exist false; its size and text fields then hold whatever the
         * builder set, 0 or null if untouched.
         */
        private boolean exist;
        private String diskId;
        private String status;
        private String name;
        private String attributes;
        private String type;
        /**
         * These are long, so values past Integer.MAX_VALUE fit, unlike the int sizes in
         * QvDeviceTfCardInfo.
         */
        private long total;
        private long free;
        private String groupId;

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public String getDiskId() {
            return diskId;
        }

        public void setDiskId(String diskId) {
            this.diskId = diskId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAttributes() {
            return attributes;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getFree() {
            return free;
        }

        public void setFree(long free) {
            this.free = free;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
