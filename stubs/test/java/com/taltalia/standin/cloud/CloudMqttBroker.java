package com.taltalia.standin.cloud;

import com.taltalia.standin.natives.NativeHosts;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a real MQTT broker (Moquette, embedded) on 127.0.0.1 as the cloud's MQTT server for the
 * device shadow. A client logs in with its client id "C_<account id>_<client id>" as user name and
 * the access token CloudStandIn's OAuth server gave that account as password. While it runs,
 * discovery (NativeHosts) gives it as the P2P/MQTT server.
 */
public class CloudMqttBroker {
    // QvP2PV2Api.kServerTypeP2PApp: the server the SDK reads as its P2P/MQTT server (type 2)
    private static final int SERVER_TYPE_P2P_APP = 8;

    private final Server server = new Server();
    private final CloudStandIn cloud;
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    private int port;

    public CloudMqttBroker(CloudStandIn cloud) {
        this.cloud = cloud;
        cloud.setMqttBroker(this);
    }

    public void start() throws IOException {
        // a free port found first: the broker binds its port 0 after startServer returns
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        AbstractInterceptHandler subscriptions = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                subscribed.add(message.getTopicFilter());
            }
        };
        server.startServer(new MemoryConfig(properties), Collections.singletonList(subscriptions), null,
                (clientId, username, password) -> password != null && username != null
                        && username.startsWith("C_" + cloud.openApi.accessTokens.get(new String(password, StandardCharsets.UTF_8)) + "_"),
                null);
        NativeHosts.serviceUrls.put(SERVER_TYPE_P2P_APP, getUrl());
    }

    public void stop() {
        NativeHosts.serviceUrls.remove(SERVER_TYPE_P2P_APP);
        server.stopServer();
    }

    /**
     * The address discovery gives for the P2P/MQTT server, "mqtt://127.0.0.1:port".
     */
    public String getUrl() {
        return "mqtt://127.0.0.1:" + port;
    }

    /**
     * Whether a client has subscribed to a topic filter starting with this prefix.
     */
    public boolean isSubscribed(String topicPrefix) {
        for (String topic : subscribed) {
            if (topic.startsWith(topicPrefix)) {
                return true;
            }
        }
        return false;
    }

    void publish(String topic, String content) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(content.getBytes(StandardCharsets.UTF_8))).build(), "cloud");
    }
}
