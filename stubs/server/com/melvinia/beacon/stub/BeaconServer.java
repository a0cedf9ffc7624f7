/*
 * Stands in for the help-desk SDK's REST API and its config CDN, which can't be had here.
 * An in-memory server on okhttp3 mockwebserver, bound to 127.0.0.1: a test or the start
 * registers a beacon (its config JSON), articles, agents and custom fields; customers,
 * conversations, threads, attachments and article feedback are then kept as the client makes them.
 * Point BeaconEndpoints.apiBaseUrl at apiBaseUrl() and BeaconEndpoints.cdnBaseUrl at cdnBaseUrl().
 */
package com.melvinia.beacon.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Answers a help-desk REST API and its config CDN from memory. dispatch waits up to ten seconds on
 * hold when it is set, answers 500 while failNext lasts, then routes under the instance lock on
 * the method plus the path after the beacon id, with ids turned into "*". CDN, docs, upload and
 * chat-token routes need no customer; the rest need an email in Authorization, and conversation
 * routes also need that email to own the conversation. The test-side methods share the same maps
 * and one id counter, whose first id is 1001, and they throw unless putBeacon registered the
 * beacon first.
 */
public final class BeaconServer extends Dispatcher implements Closeable {

    /** An uploaded file. */
    public static final class Attachment {
        public final String id;
        public final String filename;
        public final String mimeType;
        public final byte[] bytes;
        final String createdAt = now();

        Attachment(String id, String filename, String mimeType, byte[] bytes) {
            this.id = id;
            this.filename = filename;
            this.mimeType = mimeType;
            this.bytes = bytes;
        }
    }

    static final class Article {
        String id, name, text;
        final Map<String, Object> feedbackByDevice = new HashMap<>();
    }

    static final class Thread {
        String id, body, createdAt, authorType;
        Map<String, Object> author;
        List<String> attachmentIds = new ArrayList<>();
        boolean customerViewed;
    }

    static final class Conversation {
        String id, owner, subject;
        final List<Thread> threads = new ArrayList<>();
        final Set<String> subscribedDevices = new LinkedHashSet<>();
    }

    static final class Beacon {
        Object config;
        Object customFields = new ArrayList<>();
        final Map<String, Article> articles = new LinkedHashMap<>();
        final List<Map<String, Object>> suggestions = new ArrayList<>();
        final List<Map<String, Object>> agents = new ArrayList<>();
        final Map<String, Map<String, Object>> customers = new HashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, String> pushTokens = new HashMap<>();
        final Map<String, String> chatTokens = new HashMap<>();
    }

    private final MockWebServer server = new MockWebServer();
    /** The stand-ins' JSON; ChatServer shares it and the helpers below. */
    static final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Beacon> beacons = new HashMap<>();
    private final Map<String, Attachment> attachments = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Items per page for search, conversations and threads. */
    public volatile int pageSize = 20;

    /** For tests: the next failNext requests are answered 500; while hold is closed, requests wait for it. */
    public volatile int failNext;
    public volatile java.util.concurrent.CountDownLatch hold;

    public BeaconServer start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public String apiBaseUrl() {
        return server.url("/").toString();
    }

    public String cdnBaseUrl() {
        return server.url("/cdn/v1/").toString();
    }

    /** Every request the server has seen, oldest first; blocks until one comes. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    /** The next request the server has seen, or null when none comes within timeoutMs. */
    public RecordedRequest takeRequest(long timeoutMs) throws InterruptedException {
        return server.takeRequest(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    // ---- what a test or the start registers ----

    /** Registers (or replaces) a beacon with its config, a JSON object as the CDN serves it. */
    public synchronized void putBeacon(String beaconId, String configJson) throws IOException {
        Beacon beacon = beacons.computeIfAbsent(beaconId, id -> new Beacon());
        beacon.config = json.fromJson(configJson);
    }

    /** Adds a docs article; a suggested one is also listed in the beacon's suggestions. */
    public synchronized void addArticle(String beaconId, String id, String name, String html, boolean suggested) {
        Beacon beacon = beacon(beaconId);
        Article article = new Article();
        article.id = id;
        article.name = name;
        article.text = html;
        beacon.articles.put(id, article);
        if (suggested) {
            beacon.suggestions.add(obj("type", "article", "suggestion", obj("id", id, "name", name, "url", articleUrl(id))));
        }
    }

    public synchronized void addLinkSuggestion(String beaconId, String url, String text) {
        beacon(beaconId).suggestions.add(obj("type", "link", "suggestion", obj("url", url, "text", text)));
    }

    public synchronized void addAgent(String beaconId, String name, String initials, String image) {
        beacon(beaconId).agents.add(obj("name", name, "initials", initials, "image", image));
    }

    /** Sets the custom fields, a JSON array of field objects. */
    public synchronized void setCustomFields(String beaconId, String fieldsJson) throws IOException {
        beacon(beaconId).customFields = json.fromJson(fieldsJson);
    }

    /** An agent answers a conversation; returns the new thread's id. */
    public synchronized String addAgentReply(String beaconId, String conversationId, String agentName, String text) {
        Conversation conversation = beacon(beaconId).conversations.get(conversationId);
        if (conversation == null) throw new IllegalArgumentException("No conversation " + conversationId);
        return addThread(conversation, "user", person(agentName), text, List.of()).id;
    }

    /** A customer's conversation as if they had started it with [text]; returns its id. */
    public synchronized String addConversation(String beaconId, String email, String subject, String text) {
        Beacon beacon = beacon(beaconId);
        Conversation conversation = new Conversation();
        conversation.id = String.valueOf(ids.incrementAndGet());
        conversation.owner = email.toLowerCase(Locale.ROOT);
        conversation.subject = subject;
        beacon.conversations.put(conversation.id, conversation);
        addThread(conversation, "customer", customerPerson(beacon, conversation.owner), text, List.of());
        return conversation.id;
    }

    /** An agent answers with a file attached; returns the new thread's id. */
    public synchronized String addAgentReply(String beaconId, String conversationId, String agentName, String text,
            String filename, String mimeType, byte[] bytes) {
        Attachment attachment = new Attachment(String.valueOf(ids.incrementAndGet()), filename, mimeType, bytes);
        attachments.put(attachment.id, attachment);
        Conversation conversation = beacon(beaconId).conversations.get(conversationId);
        return addThread(conversation, "user", person(agentName), text, List.of(attachment.id)).id;
    }

    // ---- what a test reads back ----

    /** A conversation's threads, oldest first, as the API shows them. */
    public synchronized List<Map<String, Object>> threads(String beaconId, String conversationId) {
        List<Map<String, Object>> threads = new ArrayList<>();
        for (Thread thread : beacon(beaconId).conversations.get(conversationId).threads) threads.add(thread(thread));
        return threads;
    }


    /** The customer as last identified, or null. */
    public synchronized Map<String, Object> customer(String beaconId, String email) {
        return beacon(beaconId).customers.get(email.toLowerCase(Locale.ROOT));
    }

    /** The feedback each device left on an article, by device id. */
    public synchronized Map<String, Object> articleFeedback(String beaconId, String articleId) {
        return new HashMap<>(beacon(beaconId).articles.get(articleId).feedbackByDevice);
    }

    public synchronized Attachment attachment(String id) {
        return attachments.get(id);
    }

    /** The customer's conversations, oldest first: each one's first message and its files' names. */
    public synchronized List<Map<String, Object>> conversations(String beaconId, String email) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Conversation conversation : beacon(beaconId).conversations.values()) {
            if (!conversation.owner.equals(email.toLowerCase(Locale.ROOT))) continue;
            Thread first = conversation.threads.get(0);
            List<String> files = new ArrayList<>();
            for (String id : first.attachmentIds) files.add(attachments.get(id).filename);
            list.add(obj("subject", conversation.subject, "text", first.body, "attachments", files));
        }
        return list;
    }

    /** The push token a device registered, or null. */
    public synchronized String pushToken(String beaconId, String deviceId) {
        return beacon(beaconId).pushTokens.get(deviceId);
    }

    // ---- requests ----

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        java.util.concurrent.CountDownLatch latch = hold;
        if (latch != null) latch.await(10, java.util.concurrent.TimeUnit.SECONDS);
        synchronized (this) {
            if (failNext > 0) {
                failNext--;
                return error(500, "Failing as asked");
            }
            return answer(request);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        try {
            return route(request, request.getRequestUrl().pathSegments());
        } catch (IOException | RuntimeException e) {
            return error(400, "Bad request: " + e.getMessage());
        }
    }

    private MockResponse route(RecordedRequest request, List<String> path) throws IOException {
        String method = request.getMethod();
        if (path.size() == 2 && path.get(0).equals("files") && method.equals("GET")) {
            return file(attachments.get(path.get(1)));
        }
        boolean cdn = path.size() >= 3 && path.get(0).equals("cdn") && path.get(1).equals("v1");
        boolean api = path.size() >= 2 && path.get(0).equals("v1");
        if (!cdn && !api) return error(404, "Not found");
        List<String> rest = path.subList(cdn ? 3 : 2, path.size());
        Beacon beacon = beacons.get(path.get(cdn ? 2 : 1));
        if (beacon == null) return error(404, "Unknown beacon");
        String route = method + " " + (cdn ? "cdn/" : "") + shape(rest);
        String deviceId = request.getRequestUrl().queryParameter("deviceId");
        switch (route) {
            case "GET cdn/":
                return ok(beacon.config);
            case "GET cdn/agents":
                return ok(obj("items", beacon.agents));
            case "GET cdn/docs/suggestions":
                return ok(obj("items", beacon.suggestions));
            case "GET docs/search":
                return search(beacon, request);
            case "GET docs/articles/*":
                return article(beacon, rest.get(2), deviceId);
            case "POST docs/articles/*/feedback": {
                Article article = beacon.articles.get(rest.get(2));
                if (article == null) return error(404, "Unknown article");
                if (deviceId == null) return error(400, "deviceId is required");
                article.feedbackByDevice.put(deviceId, body(request));
                return new MockResponse().setResponseCode(204);
            }
            case "GET custom-fields":
                return ok(obj("items", beacon.customFields));
            case "GET chat/token":
                if (deviceId == null) return error(400, "deviceId is required");
                return ok(obj("token", beacon.chatTokens.computeIfAbsent(deviceId, d -> UUID.randomUUID().toString())));
            case "POST attachments":
                return upload(request);
            default:
                break;
        }
        String email = email(request.getHeader("Authorization"));
        if (email == null) return error(401, "Authorization must name the customer's email");
        switch (route) {
            case "POST customers":
                return identify(beacon, email, body(request));
            case "POST push/devices": {
                Object token = map(body(request)).get("token");
                if (deviceId == null || token == null) return error(400, "deviceId and token are required");
                beacon.pushTokens.put(deviceId, token.toString());
                return new MockResponse().setResponseCode(204);
            }
            case "GET devices/*/chats/*/token":
                return ok(obj("token", beacon.chatTokens.computeIfAbsent(rest.get(3) + "/" + email, k -> UUID.randomUUID().toString())));
            case "GET conversations/count": {
                // A customer the server has never seen has no conversations to count.
                if (!beacon.customers.containsKey(email)) return error(404, "Unknown customer");
                return ok(obj("count", own(beacon, email).size()));
            }
            case "GET conversations":
                return ok(page(own(beacon, email), request, this::conversationPreview));
            case "POST conversations":
                return create(beacon, email, map(body(request)));
            default:
                break;
        }
        Conversation conversation = rest.size() >= 2 && rest.get(0).equals("conversations")
                ? beacon.conversations.get(rest.get(1)) : null;
        if (conversation == null || !conversation.owner.equals(email)) return error(404, "Unknown conversation");
        switch (route) {
            case "GET conversations/*": {
                Map<String, Object> details = obj("id", conversation.id, "subject", conversation.subject,
                        "participants", participants(conversation));
                details.put("threads", page(newestFirst(conversation), request, this::thread));
                return ok(details);
            }
            case "GET conversations/*/threads":
                return ok(page(newestFirst(conversation), request, this::thread));
            case "POST conversations/*/threads": {
                Map<String, Object> reply = map(body(request));
                Object text = reply.get("text");
                if (text == null || text.toString().isBlank()) return error(400, "text is required");
                List<String> files = attachmentIds(reply.get("attachments"));
                if (files == null) return error(400, "Unknown attachment");
                Thread thread = addThread(conversation, "customer", customerPerson(beacon, email), text.toString(), files);
                return new MockResponse().setResponseCode(201).setHeader("Resource-ID", thread.id);
            }
            case "PUT conversations/*/threads/*/read":
                for (Thread thread : conversation.threads) {
                    if (thread.id.equals(rest.get(3))) {
                        thread.customerViewed = true;
                        return new MockResponse().setResponseCode(204);
                    }
                }
                return error(404, "Unknown thread");
            case "GET conversations/*/attachments/*": {
                String id = rest.get(3);
                for (Thread thread : conversation.threads) {
                    if (thread.attachmentIds.contains(id)) return file(attachments.get(id));
                }
                return error(404, "Unknown attachment");
            }
            case "POST conversations/*/subscribe": {
                Object device = map(body(request)).get("deviceId");
                if (device == null) return error(400, "deviceId is required");
                conversation.subscribedDevices.add(device.toString());
                return new MockResponse().setResponseCode(204);
            }
            default:
                return error(404, "Not found");
        }
    }

    /** The route's shape: ids in their places become "*". */
    private static String shape(List<String> rest) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rest.size(); i++) {
            String part = rest.get(i);
            boolean id = (i == 2 && rest.get(0).equals("docs"))
                    || (i == 1 && (rest.get(0).equals("devices") || (rest.get(0).equals("conversations") && !part.equals("count"))))
                    || (i == 3 && (rest.get(0).equals("conversations") || rest.get(0).equals("devices")));
            if (i > 0) sb.append('/');
            sb.append(id ? "*" : part);
        }
        return sb.toString();
    }

    private MockResponse search(Beacon beacon, RecordedRequest request) {
        String query = request.getRequestUrl().queryParameter("query");
        String[] words = (query == null ? "" : query).toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Article> found = new ArrayList<>();
        for (Article article : beacon.articles.values()) {
            String haystack = (article.name + " " + plain(article.text)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= haystack.contains(word);
            if (all) found.add(article);
        }
        return ok(page(found, request, a -> obj("id", a.id, "name", a.name, "preview", preview(plain(a.text)), "url", articleUrl(a.id))));
    }

    private MockResponse article(Beacon beacon, String id, String deviceId) {
        Article article = beacon.articles.get(id);
        if (article == null) return error(404, "Unknown article");
        // The docs articles this one links to, so the app opens those links in the app.
        List<Object> related = new ArrayList<>();
        for (Article other : beacon.articles.values()) {
            if (other != article && article.text.contains(articleUrl(other.id))) {
                related.add(obj("id", other.id, "name", other.name, "url", articleUrl(other.id)));
            }
        }
        return ok(obj("id", article.id, "name", article.name, "text", article.text, "url", articleUrl(article.id),
                "related", related,
                "deviceHasLeftFeedback", deviceId != null && article.feedbackByDevice.containsKey(deviceId)));
    }

    private MockResponse upload(RecordedRequest request) throws IOException {
        String contentType = request.getHeader("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type == null || !"multipart".equals(type.type())) return error(400, "Expected a multipart body");
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(request.getBody().readByteArray(), type))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition == null || !disposition.contains("name=\"file\"")) continue;
                String filename = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                String mime = part.headers().get("Content-Type");
                Attachment attachment = new Attachment(String.valueOf(ids.incrementAndGet()),
                        filename.equals(disposition) ? "file" : filename,
                        mime == null ? "application/octet-stream" : mime, part.body().readByteArray());
                attachments.put(attachment.id, attachment);
                return new MockResponse().setResponseCode(201).setHeader("Resource-Id", attachment.id);
            }
        }
        return error(400, "No part named file");
    }

    private MockResponse identify(Beacon beacon, String email, Object body) {
        Map<String, Object> fields = map(body);
        Map<String, Object> customer = beacon.customers.get(email);
        boolean existed = customer != null;
        if (!existed) {
            customer = obj("email", email);
            beacon.customers.put(email, customer);
        }
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getValue() != null) customer.put(field.getKey(), field.getValue());
        }
        // NOT_FOUND: the help desk did not know the customer before this call.
        return ok(obj("status", existed ? "UPDATED" : "NOT_FOUND"));
    }

    private MockResponse create(Beacon beacon, String email, Map<String, Object> body) {
        Object message = body.get("text");
        if (message == null || message.toString().isBlank()) return error(400, "text is required");
        List<String> files = attachmentIds(body.get("attachments"));
        if (files == null) return error(400, "Unknown attachment");
        Map<String, Object> customer = beacon.customers.computeIfAbsent(email, e -> obj("email", e));
        if (body.get("name") != null && customer.get("name") == null) customer.put("name", body.get("name"));
        Conversation conversation = new Conversation();
        conversation.id = String.valueOf(ids.incrementAndGet());
        conversation.owner = email;
        Object subject = body.get("subject");
        conversation.subject = subject == null || subject.toString().isBlank() ? preview(message.toString()) : subject.toString();
        beacon.conversations.put(conversation.id, conversation);
        addThread(conversation, "customer", customerPerson(beacon, email), message.toString(), files);
        return new MockResponse().setResponseCode(201).setHeader("Resource-ID", conversation.id);
    }

    private Thread addThread(Conversation conversation, String type, Map<String, Object> author, String body, List<String> files) {
        Thread thread = new Thread();
        thread.id = String.valueOf(ids.incrementAndGet());
        thread.createdAt = now();
        thread.authorType = type;
        thread.author = author;
        thread.body = body;
        thread.attachmentIds = files;
        // The customer has seen what they wrote themselves.
        thread.customerViewed = type.equals("customer");
        conversation.threads.add(thread);
        return thread;
    }

    private Map<String, Object> thread(Thread thread) {
        Map<String, Object> author = new LinkedHashMap<>(thread.author);
        author.put("type", thread.authorType);
        List<Object> files = new ArrayList<>();
        for (String id : thread.attachmentIds) {
            Attachment a = attachments.get(id);
            files.add(obj("id", a.id, "filename", a.filename, "mimeType", a.mimeType, "createdAt", a.createdAt,
                    "url", server.url("/files/" + a.id).toString()));
        }
        return obj("id", thread.id, "createdAt", thread.createdAt, "body", thread.body, "type", "message",
                "customerViewed", thread.customerViewed, "preview", preview(plain(thread.body)),
                "createdBy", author, "attachments", files);
    }

    private Map<String, Object> conversationPreview(Conversation c) {
        Thread first = c.threads.get(0);
        Thread last = c.threads.get(c.threads.size() - 1);
        return obj("id", c.id, "threadCount", c.threads.size(), "subject", c.subject,
                "firstThread", threadPreview(first), "lastThread", threadPreview(last),
                "participants", participants(c));
    }

    private Map<String, Object> threadPreview(Thread thread) {
        Map<String, Object> author = new LinkedHashMap<>(thread.author);
        author.put("type", thread.authorType);
        return obj("id", thread.id, "preview", preview(plain(thread.body)), "createdAt", thread.createdAt, "createdBy", author,
                "customerViewed", thread.customerViewed);
    }

    private static List<Object> participants(Conversation c) {
        Map<Object, Object> byName = new LinkedHashMap<>();
        for (Thread thread : c.threads) {
            if (thread.authorType.equals("user")) byName.putIfAbsent(thread.author.get("name"), thread.author);
        }
        return new ArrayList<>(byName.values());
    }

    private List<Conversation> own(Beacon beacon, String email) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : beacon.conversations.values()) {
            if (c.owner.equals(email)) list.add(c);
        }
        Collections.reverse(list);
        return list;
    }

    private static List<Thread> newestFirst(Conversation conversation) {
        List<Thread> list = new ArrayList<>(conversation.threads);
        Collections.reverse(list);
        return list;
    }

    private <T> Map<String, Object> page(List<T> all, RecordedRequest request, java.util.function.Function<T, Object> item) {
        String asked = request.getRequestUrl().queryParameter("page");
        int page = Math.max(1, asked == null ? 1 : Integer.parseInt(asked));
        int size = pageSize;
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(item.apply(all.get(i)));
        int pages = (all.size() + size - 1) / size;
        return obj("items", items, "paging", obj("page", page, "pages", pages, "pageSize", size, "count", all.size()));
    }

    /** The ids of uploaded attachments, or null if one is unknown. */
    private List<String> attachmentIds(Object list) {
        List<String> files = new ArrayList<>();
        if (list instanceof List) {
            for (Object id : (List<?>) list) {
                String key = id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id);
                if (!attachments.containsKey(key)) return null;
                files.add(key);
            }
        }
        return files;
    }

    private static Map<String, Object> customerPerson(Beacon beacon, String email) {
        Object name = beacon.customers.get(email) == null ? null : beacon.customers.get(email).get("name");
        return person(name == null || name.toString().isBlank() ? email : name.toString());
    }

    private static Map<String, Object> person(String name) {
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("[\\s@.]+")) {
            if (!word.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
        }
        return obj("name", name, "initials", initials.toString());
    }

    /** The email of "Beacon Email=…,Signature=…" or "Beacon Email=…,DeviceId=…". */
    static String email(String authorization) {
        if (authorization == null || !authorization.startsWith("Beacon ")) return null;
        for (String pair : authorization.substring(7).split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("Email") && kv[1].contains("@")) return kv[1].toLowerCase(Locale.ROOT);
        }
        return null;
    }

    /** The public url of a docs article. */
    public String articleUrl(String id) {
        return server.url("/docs/article/" + id).toString();
    }

    private Beacon beacon(String beaconId) {
        Beacon beacon = beacons.get(beaconId);
        if (beacon == null) throw new IllegalArgumentException("Register the beacon first: " + beaconId);
        return beacon;
    }

    static Object body(RecordedRequest request) throws IOException {
        Buffer body = request.getBody().clone();
        return body.size() == 0 ? null : json.fromJson(body.readUtf8());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        if (value == null) return new LinkedHashMap<>();
        if (!(value instanceof Map)) throw new IllegalArgumentException("Expected a JSON object");
        return (Map<String, Object>) value;
    }

    static MockResponse ok(Object value) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(value));
    }

    static MockResponse error(int status, String title) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(json.toJson(obj("status", status, "title", title)));
    }

    private static MockResponse file(Attachment attachment) {
        if (attachment == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", attachment.mimeType).setBody(new Buffer().write(attachment.bytes));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    private static String preview(String text) {
        return text.length() <= 120 ? text : text.substring(0, 117) + "...";
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
