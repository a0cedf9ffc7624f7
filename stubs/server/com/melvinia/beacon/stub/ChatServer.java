/*
 * Stands in for the live chat's REST API, which can't be had here. An in-memory server on okhttp3
 * mockwebserver, bound to 127.0.0.1: a test or the start puts agents online for a beacon; chats,
 * their events, uploads, ratings and ends are then kept as the client makes them. An agent's
 * actions (join, reply, type, leave, end) go through agentJoins etc., and reach the client through
 * the realtime stand-in when one is attached. Point BeaconEndpoints.chatBaseUrl at baseUrl().
 */
package com.melvinia.beacon.stub;

import static com.melvinia.beacon.stub.BeaconServer.body;
import static com.melvinia.beacon.stub.BeaconServer.error;
import static com.melvinia.beacon.stub.BeaconServer.json;
import static com.melvinia.beacon.stub.BeaconServer.map;
import static com.melvinia.beacon.stub.BeaconServer.obj;
import static com.melvinia.beacon.stub.BeaconServer.ok;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ChatServer extends Dispatcher implements Closeable {

    /** One chat as the server keeps it. */
    public static final class Chat {
        public final String id;
        final String token, beaconId, deviceId;
        public final Map<String, Object> customer;
        public final List<Map<String, Object>> events = new ArrayList<>();
        public Map<String, Object> agent;
        public String endedAt;
        public Integer rating;
        public String ratingComments;
        final String createdAt = Instant.now().toString();

        Chat(String id, String token, String beaconId, String deviceId, Map<String, Object> customer) {
            this.id = id;
            this.token = token;
            this.beaconId = beaconId;
            this.deviceId = deviceId;
            this.customer = customer;
        }

        public String privateChannel() { return "private-chat-" + id; }

        public String presenceChannel() { return "presence-chat-" + id; }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<Map<String, Object>>> onlineAgents = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    /** Uploaded files by attachment id: mime type and bytes. */
    private final Map<String, Object[]> uploads = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(5000);
    private RealtimeServer realtime;
    /** While true, new messages are answered with 503. */
    public volatile boolean refuseMessages;

    public ChatServer start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    /** Where agent actions are published, and who signs channel subscriptions. */
    public ChatServer attach(RealtimeServer realtime) {
        this.realtime = realtime;
        return this;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    // ---- what a test or the start does as the help desk's agents ----

    public synchronized void agentOnline(String beaconId, long id, String name, String initials) {
        onlineAgents.computeIfAbsent(beaconId, b -> new ArrayList<>()).add(agent(id, name, initials));
    }

    public synchronized Chat chat(String chatId) {
        return chats.get(chatId);
    }

    /** The newest chat, or null. */
    public synchronized Chat lastChat() {
        Chat last = null;
        for (Chat chat : chats.values()) last = chat;
        return last;
    }

    /** The agent takes the chat: it is assigned, and the presence channel hears them join. */
    public void agentJoins(String chatId, long agentId) {
        Map<String, Object> agent;
        synchronized (this) {
            Chat chat = existing(chatId);
            agent = findAgent(chat.beaconId, agentId);
            chat.agent = agent;
        }
        publish(chat(chatId).presenceChannel(), "agent-joined", agent);
    }

    /** The agent writes; the private channel hears of the new event. Returns the event's id. */
    public String agentReplies(String chatId, String text) {
        String eventId;
        synchronized (this) {
            Chat chat = existing(chatId);
            if (chat.agent == null) throw new IllegalStateException("No agent has joined " + chatId);
            eventId = UUID.randomUUID().toString();
            chat.events.add(event(eventId, "message", text, chat.agent, new ArrayList<>()));
        }
        publish(chat(chatId).privateChannel(), "chat-message-added", obj("data", obj("chatId", chatId, "eventId", eventId)));
        return eventId;
    }

    /** The agent starts or stops typing, as a client event on the presence channel. */
    public void agentTyping(String chatId, boolean typing) {
        Chat chat = existing(chatId);
        publish(chat.presenceChannel(), typing ? "client-user-typing" : "client-user-stopped-typing",
                obj("user", chat.agent, "isNote", false));
    }

    /** The agent ends the chat. */
    public void agentEnds(String chatId) {
        synchronized (this) {
            existing(chatId).endedAt = Instant.now().toString();
        }
        publish(chat(chatId).privateChannel(), "chat-ended", obj("data", obj("chatId", chatId)));
    }

    private void publish(String channel, String event, Object data) {
        if (realtime != null) realtime.publish(channel, event, json.toJson(data));
    }

    // ---- requests ----

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        try {
            return route(request, request.getRequestUrl().pathSegments());
        } catch (IOException | RuntimeException e) {
            return error(400, "Bad request: " + e.getMessage());
        }
    }

    private MockResponse route(RecordedRequest request, List<String> path) throws IOException {
        if (path.size() == 2 && path.get(0).equals("files") && request.getMethod().equals("GET")) {
            Object[] file = uploads.get(path.get(1));
            if (file == null) return error(404, "No such file");
            return new MockResponse().setHeader("Content-Type", file[0]).setBody(new Buffer().write((byte[]) file[1]));
        }
        if (path.size() < 3 || !path.get(0).equals("v1")) return error(404, "Not found");
        String method = request.getMethod();
        if (path.get(1).equals("beacons")) {
            String beaconId = path.get(2);
            if (method.equals("GET") && path.size() == 4 && path.get(3).equals("agents")) {
                return ok(onlineAgents.getOrDefault(beaconId, List.of()));
            }
            if (method.equals("POST") && path.size() == 4 && path.get(3).equals("chats")) {
                return startChat(request, beaconId);
            }
            return error(404, "Not found");
        }
        if (!path.get(1).equals("chats")) return error(404, "Not found");
        Chat chat = chats.get(path.get(2));
        if (chat == null) return error(404, "No such chat");
        if (!("Bearer " + chat.token).equals(request.getHeader("Authorization"))) return error(401, "Not this chat's token");
        String route = method + " " + String.join("/", path.subList(3, path.size()));
        switch (route) {
            case "GET ":
                return ok(envelope(chat));
            case "POST end":
                if (chat.endedAt == null) chat.endedAt = Instant.now().toString();
                return ok(envelope(chat));
            case "GET events":
                return ok(chat.events);
            case "GET events/count":
                return ok(obj("count", chat.events.size()));
            case "POST events": {
                if (chat.endedAt != null) return error(404, "The chat has ended");
                if (refuseMessages) return error(503, "Messages are refused for now");
                Map<String, Object> body = map(body(request));
                Object id = body.get("id");
                Object text = body.get("body");
                if (id == null || text == null) return error(400, "id and body are required");
                chat.events.removeIf(e -> id.equals(e.get("id")));
                chat.events.add(event(id.toString(), "message", text.toString(), chat.customer, new ArrayList<>()));
                return ok(envelope(chat));
            }
            case "POST attachments":
                return upload(request, chat);
            case "POST rating": {
                Map<String, Object> body = map(body(request));
                Object code = body.get("code");
                if (!(code instanceof Number)) return error(400, "code is required");
                chat.rating = ((Number) code).intValue();
                chat.ratingComments = body.get("comments") == null ? null : body.get("comments").toString();
                return new MockResponse().setResponseCode(204);
            }
            case "POST closed":
                return ok(chat.customer);
            case "POST realtime/auth":
                return realtimeAuth(request, chat);
            default:
                if (method.equals("GET") && path.size() == 5 && path.get(3).equals("events")) {
                    for (Map<String, Object> event : chat.events) {
                        if (event.get("id").equals(path.get(4))) return ok(event);
                    }
                    return error(404, "No such event");
                }
                return error(404, "Not found");
        }
    }

    private MockResponse startChat(RecordedRequest request, String beaconId) throws IOException {
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) return error(401, "A chat token is required");
        if (onlineAgents.getOrDefault(beaconId, List.of()).isEmpty()) return error(409, "No agent is available");
        Map<String, Object> body = map(body(request));
        Object id = body.get("id");
        Object deviceId = body.get("deviceId");
        if (id == null || deviceId == null) return error(400, "id and deviceId are required");
        if (chats.containsKey(id.toString())) return error(409, "The chat exists");
        Map<String, Object> customer = obj("id", ids.incrementAndGet(), "type", "customer", "displayName", null, "initials", null, "photo", null);
        Chat chat = new Chat(id.toString(), auth.substring(7), beaconId, deviceId.toString(), customer);
        Object first = body.get("firstMessage");
        if (first != null && !first.toString().isEmpty()) {
            chat.events.add(event(UUID.randomUUID().toString(), "message", first.toString(), customer, new ArrayList<>()));
        }
        chats.put(chat.id, chat);
        return ok(envelope(chat));
    }

    private MockResponse upload(RecordedRequest request, Chat chat) throws IOException {
        MediaType type = MediaType.parse(request.getHeader("Content-Type"));
        String id = null, name = null, mime = null;
        byte[] bytes = new byte[0];
        try (MultipartReader reader = new MultipartReader(request.getBody().clone(), type.parameter("boundary"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition != null && disposition.contains("name=\"id\"")) {
                    id = part.body().readUtf8();
                } else if (disposition != null && disposition.contains("name=\"file\"")) {
                    name = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    mime = part.headers().get("Content-Type");
                    bytes = part.body().readByteArray();
                }
            }
        }
        if (id == null || name == null) return error(400, "id and file are required");
        if (mime == null) mime = "application/octet-stream";
        uploads.put(id, new Object[] {mime, bytes});
        String eventId = UUID.randomUUID().toString();
        List<Object> files = new ArrayList<>();
        files.add(obj("id", id, "name", name, "url", server.url("/files/" + id).toString(), "size", bytes.length,
                "mime", mime, "attachmentStatus", "Finished"));
        Map<String, Object> event = event(eventId, "message", "", chat.customer, files);
        chat.events.add(event);
        return ok(event);
    }

    /** Signs the subscription as Pusher's servers do, if the channel is this chat's. */
    private MockResponse realtimeAuth(RecordedRequest request, Chat chat) {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8));
        }
        String socketId = form.get("socket_id"), channel = form.get("channel_name");
        if (realtime == null) return error(503, "No realtime server");
        if (socketId == null || !(chat.privateChannel().equals(channel) || chat.presenceChannel().equals(channel))) {
            return error(403, "Not this chat's channel");
        }
        String channelData = null;
        if (channel.startsWith("presence-")) {
            channelData = json.toJson(obj("user_id", String.valueOf(chat.customer.get("id")), "user_info", obj("type", "customer")));
        }
        return ok(obj("channel", obj("auth", realtime.sign(socketId, channel, channelData), "channel_data", channelData)));
    }

    private Map<String, Object> envelope(Chat chat) {
        List<String> channels = List.of(chat.privateChannel(), chat.presenceChannel());
        String agentId = chat.agent == null ? "" : String.valueOf(chat.agent.get("id"));
        return obj("id", chat.id, "createdAt", chat.createdAt, "updatedAt", chat.createdAt, "agentId", agentId,
                "endedAt", chat.endedAt, "customer", chat.customer, "channels", channels);
    }

    private static Map<String, Object> event(String id, String type, String body, Map<String, Object> author, List<Object> attachments) {
        return obj("id", id, "type", type, "body", body, "createdAt", Instant.now().toString(), "author", author, "attachments", attachments);
    }

    private static Map<String, Object> agent(long id, String name, String initials) {
        return obj("id", id, "type", "agent", "displayName", name, "name", name, "initials", initials, "photo", null);
    }

    private Map<String, Object> findAgent(String beaconId, long agentId) {
        for (Map<String, Object> agent : onlineAgents.getOrDefault(beaconId, List.of())) {
            if (((Number) agent.get("id")).longValue() == agentId) return agent;
        }
        throw new IllegalArgumentException("No online agent " + agentId);
    }

    private synchronized Chat existing(String chatId) {
        Chat chat = chats.get(chatId);
        if (chat == null) throw new IllegalArgumentException("No chat " + chatId);
        return chat;
    }
}
