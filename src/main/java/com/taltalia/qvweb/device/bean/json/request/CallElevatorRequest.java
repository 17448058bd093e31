package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.elevator.summonl": calls the elevator to the floor in number.
 */
public class CallElevatorRequest extends QvBaseJsonRequest<CallElevatorRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private int number;

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
