/*
 * Mutable summary of TF card storage: a formatting flag, overall totalSum and freeSum, and one
 * Info per card in infoList. Info values are fixed by its constructor, while the top level is set
 * field by field. infoList starts null until setInfoList is called.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceTfCardInfo {
    private boolean formatting;
    /**
     * Sizes here are int, so unlike QvDeviceStorageInfo they stop at Integer.MAX_VALUE. totalSum
     * and freeSum are not derived from infoList.
     */
    private int totalSum;
    private int freeSum;
    private List<Info> infoList;

    public boolean isFormatting() {
        return formatting;
    }

    public void setFormatting(boolean formatting) {
        this.formatting = formatting;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public int getFreeSum() {
        return freeSum;
    }

    public void setFreeSum(int freeSum) {
        this.freeSum = freeSum;
    }

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    public static class Info {
        private boolean exist;
        private int id;
        /**
         * A raw int code kept as given; this class attaches no meaning to its values.
         */
        private int status;
        private int total;
        private int free;

        public Info(boolean exist, int id, int status, int total, int free) {
            this.exist = exist;
            this.id = id;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public boolean isExist() {
            return exist;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public int getFree() {
            return free;
        }
    }
}
