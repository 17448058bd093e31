/*
 * Maps a smart-light reply, envelope/body/content, onto objects for the Simple XML library. The
 * content gives a room number, a light count and an inline series of lightinfo entries, each with
 * a light number, a state and a name. The count and the list are read independently, so nothing
 * here keeps lightnum equal to the number of entries.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSmartLightInfoResp {

    @Element
    private Body body;

    public GetSmartLightInfoResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetSmartLightInfoResp() {

    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Error and content are both required here, so a body that lacks either one fails to read.
         */
        @Element
        private int error;

        @Element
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
         * room and lightnum are optional and fall back to 0 when absent, which looks the same as a
         * sent 0.
         */
        @Element(name = "room", required = false)
        private int room;
        @Element(name = "lightnum", required = false)
        private int lightNum;
        /**
         * Starts as an empty list, so a Content built with the no-argument constructor holds no
         * null list unless setList or the three-argument constructor passes one in.
         */
        @ElementList(inline = true, name = "lightinfo", required = false)
        private List<LightInfo> list = new ArrayList<LightInfo>();

        public Content() {

        }

        public int getLightNum() {
            return lightNum;
        }

        public List<LightInfo> getList() {
            return list;
        }

        public int getRoom() {
            return room;
        }

        public void setLightNum(int lightNum) {
            this.lightNum = lightNum;
        }

        public void setList(List<LightInfo> list) {
            this.list = list;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        /**
         * Takes the list as given, without copying it, so later changes to the caller's list show
         * up here.
         */
        public Content(int room, int lightNum, List<LightInfo> list) {
            this.room = room;
            this.lightNum = lightNum;
            this.list = list;
        }
    }

    @Root(name = "lightinfo", strict = false)
    public static class LightInfo {
        /**
         * The XML element lightno maps to the field num, so getNum returns the lightno value.
         */
        @Element(name = "lightno", required = false)
        private int num;
        /**
         * State is a long. A value read from XML can go beyond the int range, but the constructor
         * below takes an int, so a state built through it cannot.
         */
        @Element(name = "state", required = false)
        private long state;
        @Element(name = "name", required = false)
        private String name;

        public LightInfo() {

        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public long getState() {
            return state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setState(long state) {
            this.state = state;
        }

        /**
         * The int state is widened to long on assignment, so 5 is stored as 5L.
         */
        public LightInfo(int num, int state, String name) {
            this.num = num;
            this.state = state;
            this.name = name;
        }
    }
}
