/*
 * Builds the command that renames lights. A caller fills LightsBean entries, puts the list into
 * ContentBean, and sets it as the content of a body next to the command string. The header is set
 * separately.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "set.light.name": each light is named by its room number and its own number.
 */
public class ModifyDeviceRoomLightNameRequest extends QvBaseJsonRequest<ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean> {

    /**
     * Adds no fields of its own. It only fixes the content type; command and content still live in
     * the base BodyBean.
     */
    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private List<LightsBean> lights;

            public void setLights(List<LightsBean> lights) {
                this.lights = lights;
            }

            public static class LightsBean {

                private int roomnumber;
                private int number;
                private String newname;

                public void setRoomnumber(int roomnumber) {
                    this.roomnumber = roomnumber;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setNewname(String newname) {
                    this.newname = newname;
                }
            }
        }
    }
}
