/*
 * Maps a reply that nests envelope, body, content, hdd and base elements, with per-item data
 * entries under a datalist element, onto Java objects through Simple XML. Every element at every
 * level is optional, and every class ignores unknown children, so a partial or empty reply
 * deserializes without error and leaves absent objects null. Callers walking body, content, hdd,
 * base in turn must therefore check each step for null. Base holds the two overall sums and the
 * entry list, and each Data entry holds two boxed sizes plus text attributes kept exactly as sent.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetDeviceStorageResp {
    /**
     * Optional here, so an envelope without a body yields a null body instead of a read failure.
     */
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private Content content;
        /**
         * An absent error element leaves this primitive at 0, so a reported 0 cannot be told apart
         * from a missing code.
         */
        @Element(required = false)
        private int error;

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Hdd hdd;


        public Hdd getHdd() {
            return hdd;
        }

        public void setHdd(Hdd hdd) {
            this.hdd = hdd;
        }

        /**
         * Stores the given Hdd as is; the serializer uses the no-argument constructor below
         * instead.
         */
        public Content(Hdd hdd) {
            this.hdd = hdd;
        }

        public Content() {
        }
    }

    @Root(name = "hdd", strict = false)
    public static class Hdd {
        @Element(required = false)
        private Base base;

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }

        /**
         * Stores the given Base as is, including null.
         */
        public Hdd(Base base) {
            this.base = base;
        }

        public Hdd() {
        }
    }

    @Root(name = "base", strict = false)
    public static class Base {
        @Element(required = false)
        private String mode;

        @Element(name = "groupmax", required = false)
        private String groupMax;

        /**
         * Read from a datalist wrapper element with one child per entry; because inline is not
         * set, data elements placed directly under base are not collected.
         */
        @ElementList(name = "datalist", required = false)
        private List<Data> dataList;

        /**
         * Boxed Long so a missing sum stays null rather than 0; present values are parsed as
         * 64-bit integers, so non-integer text fails the read.
         */
        @Element(name = "totalsum", required = false)
        private Long totalSum;
        @Element(name = "freesum", required = false)
        private Long freeSum;

        /**
         * Stores the list reference as given, so passing null here brings back the null list that
         * the no-argument constructor avoids.
         */
        public Base(String mode, String groupMax, List<Data> dataList, Long totalSum, Long freeSum) {
            this.mode = mode;
            this.groupMax = groupMax;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        /**
         * The serializer only sets fields whose elements it finds, so when datalist is absent this
         * empty list stays in place and callers can iterate it without a null check.
         */
        public Base() {
            dataList = new ArrayList<>();
        }


        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }

        public Long getFreeSum() {
            return freeSum;
        }

        public void setFreeSum(Long freeSum) {
            this.freeSum = freeSum;
        }

        public String getGroupMax() {
            return groupMax;
        }

        public void setGroupMax(String groupMax) {
            this.groupMax = groupMax;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public Long getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(Long totalSum) {
            this.totalSum = totalSum;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {

        /**
         * Each Data field is optional, and a missing element leaves its field null because none of
         * them is a primitive.
         */
        @Element(required = false)
        private String type;

        /**
         * total and free are boxed Long, null when absent and parsed as 64-bit integers when
         * present.
         */
        @Element(required = false)
        private Long total;

        @Element(required = false)
        private Long free;

        @Element(required = false)
        private String status;

        @Element(required = false)
        private String group;

        /**
         * groupid and diskid map to camelCase fields; the other fields use their own names as
         * element names.
         */
        @Element(name = "groupid", required = false)
        private String groupId;

        @Element(required = false)
        private String exist;

        @Element(required = false)
        private String name;

        @Element(name = "diskid", required = false)
        private String diskId;

        @Element(required = false)
        private String attr;

        public String getType() {
            return type;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public Long getFree() {
            return free;
        }

        public void setFree(Long free) {
            this.free = free;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Long getTotal() {
            return total;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getDiskId() {
            return diskId;
        }

        public void setDiskId(String diskId) {
            this.diskId = diskId;
        }

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Parameters run exist, diskId, status, name, attr, type, then the sizes and group fields,
         * which is not the field order; eight of the ten are String, so swapped text arguments
         * compile and silently land in the wrong field.
         */
        public Data(String exist, String diskId, String status, String name, String attr, String type, Long total, Long free, String group, String groupId) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.name = name;
            this.attr = attr;
            this.type = type;
            this.total = total;
            this.free = free;
            this.group = group;
            this.groupId = groupId;
        }

        /**
         * Used by the serializer when reading; every field starts null and is set only if its
         * element is present.
         */
        public Data() {
        }
    }
}
