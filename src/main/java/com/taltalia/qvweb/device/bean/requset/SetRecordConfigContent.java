package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The record settings of one channel, in the channel shape of {@link ChannelListRequest}.
 */
@Root(name = "content")
public class SetRecordConfigContent {
    @Element(name = "channel")
    private ChannelListRequest.Channel channel;

    public SetRecordConfigContent(QvDeviceRecordConfigInfo recordConfig) {
        this.channel = new ChannelListRequest().setRecordConfigContent(recordConfig);
    }
}
