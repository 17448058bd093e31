/*
 * Maps a device's XML reply about storage card state onto nested objects for the Simple XML
 * framework. The envelope holds a body, the body holds an error code and optional content, and the
 * content holds totals, a free count, a formatting string and a datalist of per-disk data entries.
 * The framework builds each class through its no-arg constructor and fills the annotated fields.
 * The strict=false setting on every root lets unknown elements pass without failing the read.
 * Content and each inner element are optional, so a reader should check the error code first and
 * expect null objects or zero numbers wherever the device left elements out.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class TfCardInfoResp {
    /**
     * No required flag, so Simple treats it as required: a reply without a body element fails to
     * deserialize instead of yielding a null body.
     */
    @Element
    private Body body;

    public TfCardInfoResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public TfCardInfoResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Also required by default, and an int field, so its text must parse as a number; for
         * example, an error element holding 0 gives getError() == 0.
         */
        @Element
        private int error;
        /**
         * Optional: when the device sends only the error element, getContent() returns null.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }


    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Every field of Content is optional. Without a datalist element getDataList() returns
         * null. A missing totalsum or freesum leaves the Java default of 0, so it reads the same
         * as a reported 0.
         */
        @Element(name = "datalist", required = false)
        private DataList dataList;
        @Element(name = "totalsum", required = false)
        private int totalSum;
        @Element(name = "freesum", required = false)
        private int freeSum;
        @Element(name = "formatting", required = false)
        private String formatting;

        public Content() {
        }

        public DataList getDataList() {
            return dataList;
        }

        public String getFormatting() {
            return formatting;
        }

        public int getFreeSum() {
            return freeSum;
        }

        public int getTotalSum() {
            return totalSum;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        /**
         * Leaves formatting null; the four-argument constructor below also sets it.
         */
        public Content(DataList dataList, int totalSum, int freeSum) {
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        public Content(String formatting, DataList dataList, int totalSum, int freeSum) {
            this.formatting = formatting;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }
    }


    @Root(name = "datalist", strict = false)
    public static class DataList {
        /**
         * Inline list: the data elements sit directly under datalist with no wrapper element, so a
         * datalist with two data children gives a two-entry list.
         */
        @ElementList(inline = true, name = "data", required = false)
        private List<Data> dataList;

        /**
         * Starts with an empty list, so a DataList made in code returns a non-null list before any
         * setter is called.
         */
        public DataList() {
            this.dataList = new ArrayList<>();
        }

        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }

        public DataList(List<Data> dataList) {
            this.dataList = new ArrayList<>();
            this.dataList = dataList;
        }
    }


    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * exist and status stay as raw strings, while diskid, total and free are read as ints and
         * stay 0 when their elements are absent.
         */
        @Element(name = "exist", required = false)
        private String exist;
        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "total", required = false)
        private int total;
        @Element(name = "free", required = false)
        private int free;

        public Data() {
        }

        public int getDiskId() {
            return diskId;
        }

        public String getExist() {
            return exist;
        }

        public int getFree() {
            return free;
        }

        public String getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Data(String exist, int diskId, String status, int total, int free) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }
    }
}
