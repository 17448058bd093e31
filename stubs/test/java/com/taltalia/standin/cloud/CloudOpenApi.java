package com.taltalia.standin.cloud;

import static com.taltalia.standin.cloud.CloudStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the cloud's OAuth server (POST oauth/token: an access token for the token of an
 * account's login) and its open API (/openapi-tdk/...: cloud-storage switches, release notes,
 * push registration, device shadow status and subscriptions), part of CloudStandIn. Open-API
 * calls carry the access token in the "token" header; an unknown one is answered with code 5.
 * A device's new shadow state is published through the MQTT broker to the clients subscribed to
 * that device.
 */
class CloudOpenApi {
    private static final int CODE_TOKEN_INVALID = 5;
    private static final int CODE_NOT_FOUND = 3;

    private final CloudStandIn cloud;
    volatile CloudMqttBroker broker;
    // access token -> account id
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    // client id -> (account id, subscribed devices)
    private final Map<String, String> subscriberAccounts = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    final Map<String, JsonObject> pushClients = new ConcurrentHashMap<>();
    final Map<String, JsonObject> releases = new CloudStandIn.Table<>();
    private final AtomicInteger requestId = new AtomicInteger();

    CloudOpenApi(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        JsonElement body = JsonParser.parseString(request.getBody().readUtf8());
        JsonObject reply = new JsonObject();
        if (path.equals("/oauth/token")) {
            CloudStandIn.Account account = cloud.accountsById.get(str(body.getAsJsonObject(), "accountId"));
            if (account == null || !account.token.equals(str(body.getAsJsonObject(), "token"))) {
                reply.addProperty("code", CODE_TOKEN_INVALID);
            } else {
                String accessToken = UUID.randomUUID().toString();
                accessTokens.put(accessToken, account.id);
                reply.addProperty("code", 0);
                reply.addProperty("data", accessToken);
            }
            return json(reply, path);
        }
        String accountId = request.getHeader("token") == null ? null : accessTokens.get(request.getHeader("token"));
        CloudStandIn.Account account = accountId == null ? null : cloud.accountsById.get(accountId);
        if (account == null) {
            reply.addProperty("code", CODE_TOKEN_INVALID);
            return json(reply, path);
        }
        synchronized (cloud) {
            reply.addProperty("code", handle(account, path, body, reply));
        }
        return json(reply, path);
    }

    private MockResponse json(JsonObject reply, String path) {
        reply.addProperty("path", path);
        reply.addProperty("timestamp", System.currentTimeMillis());
        return new MockResponse().addHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private int handle(CloudStandIn.Account account, String path, JsonElement body, JsonObject reply) {
        switch (path) {
            case "/openapi-tdk/csms/device/updateUserDeviceStatus":
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("deviceInfoList")) {
                    CloudStandIn.Device device = cloud.devices.get(str(e.getAsJsonObject(), "devId"));
                    if (device == null || !cloud.canSee(account, device)) {
                        return CODE_NOT_FOUND;
                    }
                    device.userDevStatus = e.getAsJsonObject().get("userDevStatus").getAsInt();
                }
                return 0;
            case "/openapi-tdk/csms/device/findUserDeviceStatus": {
                JsonArray data = new JsonArray();
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("devIds")) {
                    CloudStandIn.Device device = cloud.devices.get(e.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("devId", e.getAsString());
                    // the service is there for the account's own devices
                    item.addProperty("devCloudStorageStatus", device != null && account.id.equals(device.ownerId) ? 1 : 0);
                    item.addProperty("userDevStatus", device == null ? 0 : device.userDevStatus);
                    data.add(item);
                }
                reply.add("data", data);
                return 0;
            }
            case "/openapi-tdk/upgrade/openapi": {
                JsonObject release = releases.get(str(body.getAsJsonObject(), "version"));
                if (release == null) {
                    return CODE_NOT_FOUND;
                }
                reply.add("data", release);
                return 0;
            }
            case "/openapi-tdk/client/info":
            case "/openapi-tdk/client/push/token": {
                String clientId = str(body.getAsJsonObject(), "clientId");
                JsonObject client = pushClients.computeIfAbsent(clientId, k -> new JsonObject());
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    client.add(e.getKey(), e.getValue());
                }
                return 0;
            }
            case "/openapi-tdk/device/status": {
                CloudStandIn.Device device = cloud.devices.get(str(body.getAsJsonObject(), "thingId"));
                if (device == null || !cloud.canSee(account, device)) {
                    return CODE_NOT_FOUND;
                }
                reply.add("data", shadow(device));
                return 0;
            }
            case "/openapi-tdk/device/status/multi": {
                JsonArray data = new JsonArray();
                for (JsonElement e : body.getAsJsonArray()) {
                    CloudStandIn.Device device = cloud.devices.get(str(e.getAsJsonObject(), "thingId"));
                    if (device != null && cloud.canSee(account, device)) {
                        data.add(shadow(device));
                    }
                }
                reply.add("data", data);
                return 0;
            }
            case "/openapi-tdk/device/status/sub":
            case "/openapi-tdk/device/status/unsub": {
                String clientId = str(body.getAsJsonObject(), "clientId");
                subscriberAccounts.put(clientId, account.id);
                Set<String> things = subscriptions.computeIfAbsent(clientId, k -> new HashSet<>());
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("subData")) {
                    String thingId = str(e.getAsJsonObject(), "thingId");
                    if (path.endsWith("/unsub")) {
                        things.remove(thingId);
                    } else if (cloud.devices.containsKey(thingId) && cloud.canSee(account, cloud.devices.get(thingId))) {
                        things.add(thingId);
                    }
                }
                return 0;
            }
            default:
                return CODE_NOT_FOUND;
        }
    }

    boolean isSubscribed(String deviceId) {
        synchronized (cloud) {
            for (Set<String> things : subscriptions.values()) {
                if (things.contains(deviceId)) {
                    return true;
                }
            }
            return false;
        }
    }

    private JsonObject shadow(CloudStandIn.Device device) {
        JsonObject fields = new JsonObject();
        fields.add("Device_state", device.state);
        JsonObject data = new JsonObject();
        data.addProperty("thingId", device.id);
        data.add("fields", fields);
        return data;
    }

    /**
     * device_status_update on each subscribed client's topic; Device_state goes as a JSON string.
     */
    void publishState(String deviceId) {
        CloudStandIn.Device device = cloud.devices.get(deviceId);
        synchronized (cloud) {
            for (Map.Entry<String, Set<String>> e : subscriptions.entrySet()) {
                if (!e.getValue().contains(deviceId) || broker == null) {
                    continue;
                }
                JsonObject filed = new JsonObject();
                filed.addProperty("Device_state", device.state.toString());
                JsonObject payload = new JsonObject();
                payload.add("filed", filed);
                payload.addProperty("thingId", deviceId);
                JsonObject message = new JsonObject();
                message.addProperty("method", "device_status_update");
                message.addProperty("payload", payload.toString());
                message.addProperty("requestId", String.valueOf(requestId.incrementAndGet()));
                message.addProperty("timestamp", System.currentTimeMillis());
                broker.publish("tdk/client_api/users/get/" + subscriberAccounts.get(e.getKey()) + "/" + e.getKey()
                        + "/status", message.toString());
            }
        }
    }
}
