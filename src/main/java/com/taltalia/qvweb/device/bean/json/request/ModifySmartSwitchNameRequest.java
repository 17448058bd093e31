/*
 * Builds the smart-switch rename command. Each RenameBean says through renameopt what is renamed,
 * and locates it by room, switch and channel number. The list of entries becomes the body content.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "set.smartswitch.rename": renameopt says whether a room, a switch or a switch channel
 * is renamed; the numbers locate it.
 */
public class ModifySmartSwitchNameRequest extends QvBaseJsonRequest<ModifySmartSwitchNameRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private List<RenameBean> rename;

            public void setRename(List<RenameBean> rename) {
                this.rename = rename;
            }

            public static class RenameBean {

                /**
                 * All four numbers are primitive ints, so any number left unset is still sent as
                 * 0, whether or not the chosen renameopt needs it.
                 */
                private int renameopt;
                private int roomnumber;
                private int switchnumber;
                private int chnnumber;
                /**
                 * The new name for the item that renameopt and the numbers select.
                 */
                private String name;

                public void setRenameopt(int renameopt) {
                    this.renameopt = renameopt;
                }

                public void setRoomnumber(int roomnumber) {
                    this.roomnumber = roomnumber;
                }

                public void setSwitchnumber(int switchnumber) {
                    this.switchnumber = switchnumber;
                }

                public void setChnnumber(int chnnumber) {
                    this.chnnumber = chnnumber;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
