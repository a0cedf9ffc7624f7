/*
 * Stands in for the realtime server, which can't be had here: a WebSocket server on Java-WebSocket,
 * bound to 127.0.0.1, that speaks Pusher's protocol (version 7) to the real pusher-java-client:
 * connection_established, ping/pong, subscribe with private and presence auth (an HMAC-SHA256 of
 * socket id, channel and channel data, signed by sign(), which the chat stand-in calls), member
 * lists, server events (publish) and client events, which go to the channel's other members and
 * are kept for a test to read. Point BeaconEndpoints.realtimeHost/realtimePort at host()/port().
 */
package com.melvinia.beacon.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class RealtimeServer extends WebSocketServer {

    /** A client event as the server got it. */
    public static final class ClientEvent {
        public final String channel, event, data;

        ClientEvent(String channel, String event, String data) {
            this.channel = channel;
            this.event = event;
            this.data = data;
        }

        @Override
        public String toString() {
            return event + " on " + channel + ": " + data;
        }
    }

    public final String key = "stub-key";
    private final String secret = "stub-secret";
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final AtomicLong sockets = new AtomicLong(1000);
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    /** channel -> (socket -> presence channel_data or ""). */
    private final Map<String, Map<WebSocket, String>> channels = new ConcurrentHashMap<>();
    public final List<ClientEvent> clientEvents = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public RealtimeServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    public RealtimeServer begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("Realtime stand-in did not start");
        return this;
    }

    public String host() {
        return "127.0.0.1";
    }

    /** How many sockets are subscribed to the channel. */
    public int subscribers(String channel) {
        Map<WebSocket, String> members = channels.get(channel);
        return members == null ? 0 : members.size();
    }

    /** The auth a subscription must carry: key:hex(HMAC-SHA256(secret, socketId:channel[:channelData])). */
    public String sign(String socketId, String channel, String channelData) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = socketId + ":" + channel + (channelData == null ? "" : ":" + channelData);
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return key + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server event to every subscriber of the channel; data is the event's JSON text. */
    public void publish(String channel, String event, String data) {
        Map<WebSocket, String> members = channels.get(channel);
        if (members == null) return;
        String message = json.toJson(obj("event", event, "channel", channel, "data", data));
        for (WebSocket socket : members.keySet()) socket.send(message);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/" + key)) {
            socket.close(4001, "Unknown app key");
            return;
        }
        String socketId = sockets.incrementAndGet() + "." + (sockets.get() * 7 % 100000);
        socketIds.put(socket, socketId);
        send(socket, "pusher:connection_established", null, json.toJson(obj("socket_id", socketId, "activity_timeout", 120)));
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        Map<String, Object> frame;
        try {
            frame = map(json.fromJson(message));
        } catch (IOException | RuntimeException e) {
            send(socket, "pusher:error", null, json.toJson(obj("code", 4200, "message", "Unreadable frame")));
            return;
        }
        String event = String.valueOf(frame.get("event"));
        Object data = frame.get("data");
        if (event.equals("pusher:ping")) {
            send(socket, "pusher:pong", null, "{}");
        } else if (event.equals("pusher:subscribe")) {
            subscribe(socket, map(data instanceof String ? parse((String) data) : data));
        } else if (event.equals("pusher:unsubscribe")) {
            // Leaving a presence channel here sends no pusher_internal:member_removed to the
            // members who stay, unlike Pusher's servers, which announce a member's removal when
            // that user's last socket leaves the channel.
            Map<WebSocket, String> members = channels.get(String.valueOf(map(data).get("channel")));
            if (members != null) members.remove(socket);
        } else if (event.startsWith("client-")) {
            String channel = String.valueOf(frame.get("channel"));
            Map<WebSocket, String> members = channels.get(channel);
            if (members == null || !members.containsKey(socket) || !(channel.startsWith("private-") || channel.startsWith("presence-"))) {
                send(socket, "pusher:error", null, json.toJson(obj("code", 4301, "message", "Not subscribed to " + channel)));
                return;
            }
            String text = data instanceof String ? (String) data : json.toJson(data);
            clientEvents.add(new ClientEvent(channel, event, text));
            String userId = userId(members.get(socket));
            String out = json.toJson(userId == null ? obj("event", event, "channel", channel, "data", text)
                    : obj("event", event, "channel", channel, "data", text, "user_id", userId));
            for (WebSocket other : members.keySet()) if (other != socket) other.send(out);
        }
    }

    private void subscribe(WebSocket socket, Map<String, Object> data) {
        String channel = String.valueOf(data.get("channel"));
        String channelData = data.get("channel_data") == null ? null : data.get("channel_data").toString();
        boolean guarded = channel.startsWith("private-") || channel.startsWith("presence-");
        if (guarded && !sign(socketIds.get(socket), channel, channelData).equals(data.get("auth"))) {
            send(socket, "pusher:subscription_error", channel, json.toJson(obj("type", "AuthError", "error", "Invalid signature", "status", 401)));
            return;
        }
        Map<WebSocket, String> members = channels.computeIfAbsent(channel, c -> new ConcurrentHashMap<>());
        members.put(socket, channelData == null ? "" : channelData);
        String succeeded = "{}";
        if (channel.startsWith("presence-")) {
            List<String> ids = new ArrayList<>();
            Map<String, Object> hash = new LinkedHashMap<>();
            for (String member : members.values()) {
                String id = userId(member);
                if (id != null && !hash.containsKey(id)) {
                    ids.add(id);
                    hash.put(id, map(parse(member)).get("user_info"));
                }
            }
            succeeded = json.toJson(obj("presence", obj("ids", ids, "hash", hash, "count", ids.size())));
            for (WebSocket other : members.keySet()) {
                if (other != socket) send(other, "pusher_internal:member_added", channel, channelData);
            }
        }
        send(socket, "pusher_internal:subscription_succeeded", channel, succeeded);
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        socketIds.remove(socket);
        // A closed socket is dropped from every channel without telling anyone, unlike Pusher's
        // servers, which send pusher_internal:member_removed to the rest of a presence channel
        // once a user has no socket left in it.
        for (Map<WebSocket, String> members : channels.values()) members.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) started.countDown();
    }

    public void stopServer() throws InterruptedException {
        stop(1000);
    }

    private String userId(String channelData) {
        if (channelData == null || channelData.isEmpty()) return null;
        Object id = map(parse(channelData)).get("user_id");
        return id == null ? null : String.valueOf(id);
    }

    private Object parse(String text) {
        try {
            return json.fromJson(text);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void send(WebSocket socket, String event, String channel, String data) {
        Map<String, Object> frame = channel == null ? obj("event", event, "data", data) : obj("event", event, "channel", channel, "data", data);
        socket.send(json.toJson(frame));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        if (value == null) return new HashMap<>();
        if (!(value instanceof Map)) throw new IllegalArgumentException("Expected a JSON object");
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
