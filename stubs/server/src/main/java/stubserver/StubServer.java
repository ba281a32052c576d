/*
 * Stands in for the Stellplatz app's own backend (the server behind
 * com.obvovia.stellplatz.utils.GlobalConstants), which can't be had. One program on the JDK's
 * com.sun.net.httpserver, JDK only, so it also runs on its own:
 *     java stubs/server/src/main/java/stubserver/StubServer.java 8765 [stubs/server/data.json]
 * It serves every URL of GlobalConstants with the methods, parameters and JSON the app uses, checks
 * the Basic auth the app sends, and keeps its state in memory, seeded from stubs/server/data.json.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /**
     * The Basic auth the app sends: the same values as GlobalConstants.u and GlobalConstants.p.
     */
    public static final String USER = "stellplatz-app";
    public static final String PASSWORD = "stub-server-secret";

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    /**
     * The facility keys of a place object, each "Y" or "N".
     */
    static final String[] FACILITIES = {"wc", "shower", "electricity", "fee", "year_round_open", "store",
            "latrine_emptying", "greywater", "near_sea", "rv_allowed", "caravan_allowed", "drinking_water", "wifi",
            "golf", "washing_facilities", "coffee_shop", "trash_emptying", "restaurant", "swimming", "pets_allowed",
            "hiking", "bbq", "playground", "animals_to_see", "local_tourist_attraction"};

    /**
     * Length of the newest-first lists across places.
     */
    static final int LATEST_LIMIT = 30;

    /**
     * Dates of comments and photos, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC);

    private final HttpServer mHttpServer;
    private final ExecutorService mExecutor;
    private final int mPort;

    private final Map<Long, Place> mPlaces = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> mPlaceInfo = new HashMap<>();
    private final List<Map<String, Object>> mEvents = new ArrayList<>();
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, UserCollection> mCollections = new LinkedHashMap<>();
    private final Map<Long, Comment> mComments = new LinkedHashMap<>();
    private final Map<Long, Photo> mPhotos = new LinkedHashMap<>();
    private final Map<String, Set<String>> mNewsletter = new HashMap<>();
    private final Map<String, Integer> mRequestCounts = new HashMap<>();
    private Map<String, Object> mFaq;
    private Map<String, Object> mReverseTrialFeedback;
    private Map<String, Object> mServerParameters;
    private List<Object> mAds;
    private List<Object> mInvitations;
    private List<Object> mDisplayRates;
    private long mNextCommentId;
    private long mNextCollectionId = 1;

    /**
     * Binds to the loopback address only and seeds the state from dataFile. Serves after start().
     */
    public StubServer(int port, Path dataFile) throws IOException {
        seed(Json.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mPort = mHttpServer.getAddress().getPort();
        mExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        mHttpServer.setExecutor(mExecutor);
        mHttpServer.createContext("/", this::handle);
    }

    /**
     * Arguments: the port (default 8765), then the data file (default stubs/server/data.json).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        StubServer server = new StubServer(port, data);
        server.start();
        System.out.println("Stellplatz stub server on http://127.0.0.1:" + server.port() + "/ (data " + data + ")");
    }

    public void start() {
        mHttpServer.start();
    }

    public void stop() {
        mHttpServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mPort;
    }

    // ---------------------------------------------------------------- state read by tests

    /**
     * The place object as the server sends it, or null.
     */
    public synchronized Map<String, Object> place(long id) {
        Place place = mPlaces.get(id);
        return place == null ? null : placeJson(place);
    }

    /**
     * Switches a place on or off, as an editor would; the change counts as a modification.
     */
    public synchronized void setPlaceActive(long id, boolean active) {
        Place place = mPlaces.get(id);
        place.attributes.put("is_active", active);
        place.lastModified = Instant.now();
    }

    public synchronized List<Long> commentIds(long placeId) {
        List<Long> ids = new ArrayList<>();
        for (Comment comment : commentsOf(placeId)) {
            ids.add(comment.id);
        }
        return ids;
    }

    public synchronized String commentText(long commentId) {
        return mComments.get(commentId).text;
    }

    public synchronized int commentLikes(long commentId) {
        return mComments.get(commentId).likes.size();
    }

    public synchronized int photoLikes(long photoId) {
        return mPhotos.get(photoId).likes.size();
    }

    /**
     * The place ids of every collection of the user (uuid, or device id when the user sent none).
     */
    public synchronized Set<Long> favourites(String user) {
        Set<Long> ids = new LinkedHashSet<>();
        for (UserCollection collection : collectionsOf(user)) {
            ids.addAll(collection.placeIds);
        }
        return ids;
    }

    public synchronized boolean hasUser(String uuid) {
        return mUsers.containsKey(uuid);
    }

    public synchronized String uuidOfDevice(String deviceId) {
        User user = userOfDevice(deviceId);
        return user == null ? null : user.uuid;
    }

    public synchronized Set<String> newsletterSubscribers(String list) {
        return new LinkedHashSet<>(mNewsletter.getOrDefault(list, Collections.emptySet()));
    }

    /**
     * How many requests reached the path (e.g. "/comments/summary"), refused ones included.
     */
    public synchronized int requests(String path) {
        return mRequestCounts.getOrDefault(path, 0);
    }

    // ---------------------------------------------------------------- seed

    private void seed(Map<String, Object> data) {
        for (Object o : list(data, "places")) {
            Map<String, Object> attributes = new LinkedHashMap<>(asMap(o));
            Place place = new Place();
            place.id = asLong(attributes.get("id"));
            place.lastModified = Instant.parse((String) attributes.remove("last_modified"));
            place.attributes = attributes;
            mPlaces.put(place.id, place);
        }
        for (Map.Entry<String, Object> entry : asMap(data.get("place_info")).entrySet()) {
            mPlaceInfo.put(Long.parseLong(entry.getKey()), asMap(entry.getValue()));
        }
        for (Object o : list(data, "events")) {
            mEvents.add(asMap(o));
        }
        for (Object o : list(data, "users")) {
            Map<String, Object> m = asMap(o);
            User user = new User();
            user.uuid = (String) m.get("uuid");
            user.deviceId = (String) m.get("deviceId");
            user.os = (String) m.get("os");
            mUsers.put(user.uuid, user);
        }
        for (Object o : list(data, "collections")) {
            Map<String, Object> m = asMap(o);
            UserCollection collection = new UserCollection();
            collection.id = (String) m.get("id");
            collection.owner = (String) m.get("owner");
            for (Object id : (List<?>) m.get("stellplatzIds")) {
                collection.placeIds.add(asLong(id));
            }
            mCollections.put(collection.id, collection);
        }
        for (Object o : list(data, "comments")) {
            Map<String, Object> m = asMap(o);
            Comment comment = new Comment();
            comment.id = asLong(m.get("id"));
            comment.placeId = asLong(m.get("stellplatz_id"));
            comment.uuid = (String) m.get("uuid");
            comment.name = (String) m.get("name");
            comment.text = (String) m.get("comment");
            comment.fee = (String) m.get("fee");
            comment.rating = (int) asLong(m.get("rating"));
            comment.date = parseDateTime((String) m.get("date_updated"));
            for (Object uuid : (List<?>) m.get("likes")) {
                comment.likes.add((String) uuid);
            }
            mComments.put(comment.id, comment);
            mNextCommentId = Math.max(mNextCommentId, comment.id + 1);
        }
        for (Object o : list(data, "photos")) {
            Map<String, Object> m = asMap(o);
            Photo photo = new Photo();
            photo.id = asLong(m.get("id"));
            photo.placeId = asLong(m.get("stellplatz_id"));
            photo.width = (int) asLong(m.get("width"));
            photo.height = (int) asLong(m.get("height"));
            photo.position = (int) asLong(m.get("position"));
            photo.date = parseDateTime((String) m.get("date_updated"));
            for (Object uuid : (List<?>) m.get("likes")) {
                photo.likes.add((String) uuid);
            }
            mPhotos.put(photo.id, photo);
        }
        for (Map.Entry<String, Object> entry : asMap(data.get("newsletter")).entrySet()) {
            Set<String> addresses = new LinkedHashSet<>();
            for (Object address : (List<?>) entry.getValue()) {
                addresses.add((String) address);
            }
            mNewsletter.put(entry.getKey(), addresses);
        }
        mFaq = asMap(data.get("faq"));
        mReverseTrialFeedback = asMap(data.get("reverse_trial_feedback"));
        mServerParameters = asMap(data.get("server_parameters"));
        mAds = list(data, "ads");
        mInvitations = list(data, "invitations");
        mDisplayRates = list(data, "display_rates");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange, mPort);
            synchronized (this) {
                mRequestCounts.merge(request.path, 1, Integer::sum);
            }
            response = route(request);
        } catch (HttpError e) {
            response = Response.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            response = Response.error(500, String.valueOf(e));
        }
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", response.contentType);
        // No keep-alive: a test's server is gone before the next test's connections open.
        headers.set("Connection", "close");
        if (response.status == 401) {
            headers.set("WWW-Authenticate", "Basic realm=\"stellplatz\"");
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /**
     * Every endpoint wants the app's Basic auth, except the two the app calls without it (place
     * info, image files), which still refuse a wrong Authorization header.
     */
    private Response route(Request r) {
        String p = r.path;
        switch (p) {
            case "/stellplatz/get": return call(r, "POST", true, this::getPlace);
            case "/stellplatz/all": return call(r, "GET", true, this::getPlaces);
            case "/stellplatz/info": return call(r, "GET", false, this::getPlaceInfo);
            case "/stellplatz/rating": return call(r, "POST", true, this::getAverageRating);
            case "/comments/get": return call(r, "POST", true, this::getComments);
            case "/comments/latest": return call(r, "POST", true, this::getLatestComments);
            case "/comments/add": return call(r, "POST", true, this::addComment);
            case "/comments/like": return call(r, "POST", true, this::likeComment);
            case "/comments/summary": return call(r, "GET", true, this::getCommentsSummary);
            case "/images/get": return call(r, "POST", true, this::getPhotos);
            case "/images/latest": return call(r, "POST", true, this::getLatestPhotos);
            case "/images/like": return call(r, "POST", true, this::likePhoto);
            case "/user/update": return call(r, "PUT", true, this::updateUser);
            case "/collections/create": return call(r, "PUT", true, this::createCollection);
            case "/collections/add": return call(r, "PUT", true, req -> changeCollection(req, true));
            case "/collections/remove": return call(r, "PUT", true, req -> changeCollection(req, false));
            case "/collections/sync": return call(r, "PUT", true, this::syncCollections);
            case "/newsletter/subscribe": return call(r, "PUT", true, this::subscribeNewsletter);
            case "/faq": return call(r, "GET", true, this::getFaq);
            case "/reverse-trial/feedback-form": return call(r, "GET", true, this::getReverseTrialFeedbackForm);
            case "/ads/display-rates": return call(r, "GET", true, this::getDisplayRates);
            case "/server/parameters": return call(r, "POST", true, this::getServerParameters);
            default:
                if (p.startsWith("/images/file/")) return call(r, "GET", false, this::getImageFile);
                if (p.startsWith("/ads/image/")) return call(r, "GET", true, this::getAdvertisement);
                if (p.startsWith("/invitations/")) return call(r, "GET", true, this::getInvitation);
                throw new HttpError(404, "no such endpoint: " + p);
        }
    }

    private Response call(Request r, String method, boolean authRequired, Endpoint endpoint) {
        String auth = r.headers.getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        if (auth == null ? authRequired : !auth.equals(expected)) {
            throw new HttpError(401, "unauthorized");
        }
        if (!r.method.equals(method)) {
            throw new HttpError(405, method + " expected");
        }
        synchronized (this) {
            return endpoint.handle(r);
        }
    }

    // ---------------------------------------------------------------- places

    /**
     * Body {"id":"<id>"} (GetStellplatzHandler). Answers the place object.
     */
    private Response getPlace(Request r) {
        Place place = mPlaces.get(requireLong(r.json().get("id"), "id"));
        if (place == null) throw new HttpError(404, "no such place");
        return Response.json(placeJson(place));
    }

    /**
     * ?country=SE&lastModified=yyyy-MM-ddTHH:mm:ss.SSSZ. Without a lastModified after the epoch
     * (a first sync), all active places of the country with delta false; otherwise every place of
     * the country changed since then, inactive ones included, with delta true.
     */
    private Response getPlaces(Request r) {
        String country = r.query.get("country");
        if (country == null || country.isEmpty()) throw new HttpError(400, "country missing");
        Instant since = null;
        String lastModified = r.query.get("lastModified");
        if (lastModified != null && !lastModified.isEmpty()) {
            try {
                since = Instant.parse(lastModified);
            } catch (DateTimeParseException e) {
                throw new HttpError(400, "bad lastModified");
            }
            if (!since.isAfter(Instant.EPOCH)) since = null;
        }
        List<Object> result = new ArrayList<>();
        for (Place place : mPlaces.values()) {
            if (!country.equals(place.attributes.get("country"))) continue;
            boolean wanted = since == null ? place.isActive() : !place.lastModified.isBefore(since);
            if (wanted) result.add(placeJson(place));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stellplatzes", result);
        answer.put("delta", since != null);
        return Response.json(answer);
    }

    /**
     * ?stellplatzId=<id> (PlaceInfoHandler). Fields the place has no value for are left out.
     */
    private Response getPlaceInfo(Request r) {
        Place place = mPlaces.get(requireLong(r.query.get("stellplatzId"), "stellplatzId"));
        if (place == null) throw new HttpError(404, "no such place");
        Map<String, Object> answer = contactDetails(place);
        Map<String, Object> info = mPlaceInfo.getOrDefault(place.id, Collections.emptyMap());
        for (String key : new String[]{"reservation_url", "description", "season_start", "season_end"}) {
            if (info.get(key) != null) answer.put(key, info.get(key));
        }
        answer.put("is_premium", Boolean.TRUE.equals(place.attributes.get("is_premium")));
        return Response.json(answer);
    }

    /**
     * Form id=<id> (RatingHandler): the rating from the stored comments, contact details, events.
     */
    private Response getAverageRating(Request r) {
        long id = requireLong(r.form().get("id"), "id");
        Place place = mPlaces.get(id);
        if (place == null) throw new HttpError(404, "no such place");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rating", averageRating(id));
        answer.put("count", ratingCount(id));
        answer.putAll(contactDetails(place));
        List<Object> events = new ArrayList<>();
        for (Map<String, Object> event : mEvents) {
            if (asLong(event.get("stellplatz_id")) == id) events.add(event);
        }
        answer.put("events", events);
        return Response.json(answer);
    }

    private Map<String, Object> contactDetails(Place place) {
        Map<String, Object> info = mPlaceInfo.getOrDefault(place.id, Collections.emptyMap());
        Map<String, Object> details = new LinkedHashMap<>();
        for (String key : new String[]{"web_address", "phone", "email_address"}) {
            if (info.get(key) != null) details.put(key, info.get(key));
        }
        if (place.attributes.get("book_address") != null) {
            details.put("book_address", place.attributes.get("book_address"));
        }
        return details;
    }

    private Map<String, Object> placeJson(Place place) {
        Map<String, Object> json = new LinkedHashMap<>(place.attributes);
        for (String facility : FACILITIES) {
            json.putIfAbsent(facility, "N");
        }
        json.put("rating", averageRating(place.id));
        json.put("rating_count", ratingCount(place.id));
        json.put("date_updated", place.lastModified.toString());
        return json;
    }

    /**
     * Mean of the comments' ratings (1-5; 0 means none), to one decimal; 0 without ratings.
     */
    private double averageRating(long placeId) {
        int sum = 0;
        int count = 0;
        for (Comment comment : commentsOf(placeId)) {
            if (comment.rating > 0) {
                sum += comment.rating;
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0;
    }

    private int ratingCount(long placeId) {
        int count = 0;
        for (Comment comment : commentsOf(placeId)) {
            if (comment.rating > 0) count++;
        }
        return count;
    }

    // ---------------------------------------------------------------- comments

    /**
     * Form id=<place>&uuid=<uuid> (CommentHandler): the place's comments, newest first.
     */
    private Response getComments(Request r) {
        Map<String, String> form = r.form();
        long placeId = requireLong(form.get("id"), "id");
        List<Object> list = new ArrayList<>();
        for (Comment comment : commentsOf(placeId)) {
            list.add(commentJson(comment, form.get("uuid"), false));
        }
        return Response.json(Collections.singletonMap("comments", list));
    }

    /**
     * ?uuid=<uuid> (LatestCommentsFragment): the newest comments of active places, with the place
     * fields.
     */
    private Response getLatestComments(Request r) {
        List<Comment> all = new ArrayList<>();
        for (Comment comment : mComments.values()) {
            Place place = mPlaces.get(comment.placeId);
            if (place != null && place.isActive()) all.add(comment);
        }
        all.sort(Comparator.comparing((Comment c) -> c.date).thenComparing(c -> c.id).reversed());
        List<Object> list = new ArrayList<>();
        for (Comment comment : all.subList(0, Math.min(LATEST_LIMIT, all.size()))) {
            list.add(commentJson(comment, r.query.get("uuid"), true));
        }
        return Response.json(Collections.singletonMap("comments", list));
    }

    /**
     * JSON {"id" (edit only), "stellplatz_id", "name", "comment", "fee", "rating" (if > 0), "uuid"}
     * (CommentWriteActivity). Only the writer (same uuid) may edit. A name is required, and a
     * comment, a fee or a rating.
     */
    private Response addComment(Request r) {
        Map<String, Object> json = r.json();
        long placeId = requireLong(json.get("stellplatz_id"), "stellplatz_id");
        if (!mPlaces.containsKey(placeId)) throw new HttpError(404, "no such place");
        String name = trimmed(json.get("name"));
        String text = trimmed(json.get("comment"));
        String fee = trimmed(json.get("fee"));
        int rating = json.get("rating") == null ? 0 : (int) requireLong(json.get("rating"), "rating");
        String uuid = trimmed(json.get("uuid"));
        if (name.isEmpty()) throw new HttpError(400, "name missing");
        if (text.isEmpty() && fee.isEmpty() && rating == 0) throw new HttpError(400, "comment, fee or rating required");
        if (rating < 0 || rating > 5) throw new HttpError(400, "rating out of range");

        Comment comment;
        if (json.get("id") != null) {
            comment = mComments.get(requireLong(json.get("id"), "id"));
            if (comment == null || comment.placeId != placeId) throw new HttpError(404, "no such comment");
            if (uuid.isEmpty() || !uuid.equals(comment.uuid)) throw new HttpError(403, "not the writer");
        } else {
            comment = new Comment();
            comment.id = mNextCommentId++;
            comment.placeId = placeId;
            comment.uuid = uuid.isEmpty() ? null : uuid;
            mComments.put(comment.id, comment);
        }
        boolean ratingChanged = comment.rating != rating;
        comment.name = name;
        comment.text = text;
        comment.fee = fee;
        comment.rating = rating;
        comment.date = Instant.now();
        if (ratingChanged) {
            // The place's rating and rating_count changed, so the next delta sync sends it.
            mPlaces.get(placeId).lastModified = comment.date;
        }
        return Response.json(Collections.singletonMap("id", comment.id));
    }

    /**
     * JSON {"commentId", "userUUID", "like"} (CommentHandler.likeComment): one like per user.
     */
    private Response likeComment(Request r) {
        Map<String, Object> json = r.json();
        Comment comment = mComments.get(requireLong(json.get("commentId"), "commentId"));
        if (comment == null) throw new HttpError(404, "no such comment");
        return Response.json(like(comment.likes, json));
    }

    /**
     * ?place_id=<id>&locale=<lang> (DetailCommentsFragment): a summary in the app's markup, built
     * from the place's stored comments, dated by the newest one.
     */
    private Response getCommentsSummary(Request r) {
        long placeId = requireLong(r.query.get("place_id"), "place_id");
        if (!mPlaces.containsKey(placeId)) throw new HttpError(404, "no such place");
        List<Comment> comments = commentsOf(placeId);
        if (comments.isEmpty()) throw new HttpError(404, "no comments to summarise");

        StringBuilder summary = new StringBuilder();
        summary.append("**").append(comments.size()).append(comments.size() == 1 ? " review" : " reviews").append("**");
        int rated = ratingCount(placeId);
        if (rated > 0) {
            summary.append(", average rating **").append(averageRating(placeId)).append("** of 5 from ")
                    .append(rated).append(rated == 1 ? " rating" : " ratings");
        }
        summary.append(".\n__What campers say:__\n");
        int shown = 0;
        Set<String> fees = new LinkedHashSet<>();
        for (Comment comment : comments) {
            if (!comment.text.isEmpty() && shown < 5) {
                summary.append("- ").append(firstSentence(comment.text)).append(" (").append(comment.name).append(")\n");
                shown++;
            }
            if (!comment.fee.isEmpty()) fees.add(comment.fee);
        }
        if (!fees.isEmpty()) {
            summary.append("Fees mentioned: ").append(String.join(", ", fees)).append(".");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("summary", summary.toString().trim());
        answer.put("updated_at", DateTimeFormatter.RFC_1123_DATE_TIME.format(comments.get(0).date.atOffset(ZoneOffset.UTC)));
        return Response.json(answer);
    }

    private static String firstSentence(String text) {
        int end = text.indexOf(". ");
        return end < 0 ? text : text.substring(0, end + 1);
    }

    /**
     * The place's comments, newest first.
     */
    private List<Comment> commentsOf(long placeId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : mComments.values()) {
            if (comment.placeId == placeId) list.add(comment);
        }
        list.sort(Comparator.comparing((Comment c) -> c.date).thenComparing(c -> c.id).reversed());
        return list;
    }

    private Map<String, Object> commentJson(Comment comment, String uuid, boolean withPlace) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", comment.id);
        json.put("name", comment.name);
        json.put("rating", comment.rating);
        json.put("comment", comment.text);
        json.put("fee", comment.fee);
        json.put("editable", comment.uuid != null && comment.uuid.equals(uuid) ? 1 : 0);
        json.put("date_updated", DATE_TIME.format(comment.date));
        json.put("likes", comment.likes.size());
        json.put("liked", uuid != null && comment.likes.contains(uuid));
        if (withPlace) putPlaceFields(json, comment.placeId);
        return json;
    }

    private void putPlaceFields(Map<String, Object> json, long placeId) {
        Map<String, Object> place = mPlaces.get(placeId).attributes;
        json.put("stellplatz_id", placeId);
        json.put("stellplatz_name", place.get("name"));
        json.put("stellplatz_type", place.get("type"));
        json.put("stellplatz_city", place.get("city"));
        json.put("stellplatz_country", place.get("country"));
    }

    // ---------------------------------------------------------------- photos

    /**
     * Form id=<place>&uuid=<uuid> (UrlHandler): the place's photos in their order.
     */
    private Response getPhotos(Request r) {
        Map<String, String> form = r.form();
        long placeId = requireLong(form.get("id"), "id");
        List<Photo> photos = new ArrayList<>();
        for (Photo photo : mPhotos.values()) {
            if (photo.placeId == placeId) photos.add(photo);
        }
        photos.sort(Comparator.comparingInt((Photo p) -> p.position).thenComparing(p -> p.id));
        List<Object> list = new ArrayList<>();
        for (Photo photo : photos) {
            list.add(photoJson(photo, form.get("uuid"), r.baseUrl, false));
        }
        return Response.json(Collections.singletonMap("urls", list));
    }

    /**
     * ?uuid=<uuid> (LatestPhotosFragment): the newest photos of active places, with place fields.
     */
    private Response getLatestPhotos(Request r) {
        List<Photo> all = new ArrayList<>();
        for (Photo photo : mPhotos.values()) {
            Place place = mPlaces.get(photo.placeId);
            if (place != null && place.isActive()) all.add(photo);
        }
        all.sort(Comparator.comparing((Photo p) -> p.date).thenComparing(p -> p.id).reversed());
        List<Object> list = new ArrayList<>();
        for (Photo photo : all.subList(0, Math.min(LATEST_LIMIT, all.size()))) {
            list.add(photoJson(photo, r.query.get("uuid"), r.baseUrl, true));
        }
        return Response.json(Collections.singletonMap("urls", list));
    }

    /**
     * JSON {"imageId", "userUUID", "like"} (UrlHandler.likeImage): one like per user.
     */
    private Response likePhoto(Request r) {
        Map<String, Object> json = r.json();
        Photo photo = mPhotos.get(requireLong(json.get("imageId"), "imageId"));
        if (photo == null) throw new HttpError(404, "no such photo");
        return Response.json(like(photo.likes, json));
    }

    /**
     * /images/file/<photo id, ad id or invitation id>.png: a small plain PNG, coloured by the id and
     * shaped like the photo.
     */
    private Response getImageFile(Request r) {
        String name = r.path.substring("/images/file/".length());
        if (!name.endsWith(".png")) throw new HttpError(404, "no such image");
        String key = name.substring(0, name.length() - 4);
        int width = 64;
        int height = 64;
        Photo photo = key.matches("\\d+") ? mPhotos.get(Long.parseLong(key)) : null;
        if (photo != null) {
            double scale = 64.0 / Math.max(photo.width, photo.height);
            width = Math.max(1, (int) Math.round(photo.width * scale));
            height = Math.max(1, (int) Math.round(photo.height * scale));
        } else if (findById(mAds, key) == null && findById(mInvitations, key) == null) {
            throw new HttpError(404, "no such image");
        }
        return new Response(200, "image/png", Png.plain(width, height, key.hashCode()));
    }

    private Map<String, Object> photoJson(Photo photo, String uuid, String baseUrl, boolean withPlace) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", photo.id);
        json.put("url", baseUrl + "images/file/" + photo.id + ".png");
        json.put("date_updated", DATE_TIME.format(photo.date));
        json.put("width", photo.width);
        json.put("height", photo.height);
        json.put("position", photo.position);
        json.put("likes", photo.likes.size());
        json.put("liked", uuid != null && photo.likes.contains(uuid));
        if (withPlace) putPlaceFields(json, photo.placeId);
        return json;
    }

    private static Map<String, Object> like(Set<String> likes, Map<String, Object> json) {
        String user = trimmed(json.get("userUUID"));
        if (user.isEmpty()) throw new HttpError(400, "userUUID missing");
        if (!(json.get("like") instanceof Boolean)) throw new HttpError(400, "like missing");
        if ((Boolean) json.get("like")) {
            likes.add(user);
        } else {
            likes.remove(user);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("likes", likes.size());
        answer.put("liked", likes.contains(user));
        return answer;
    }

    // ---------------------------------------------------------------- users and favourites

    /**
     * JSON {"uuid", "firebaseId", "isPremium", "os", "deviceId"} (UserHandler). A known uuid, or
     * else a known device, keeps its user; otherwise a new user with a new uuid.
     */
    private Response updateUser(Request r) {
        Map<String, Object> json = r.json();
        String uuid = trimmed(json.get("uuid"));
        String deviceId = trimmed(json.get("deviceId"));
        User user = mUsers.get(uuid);
        if (user == null && uuid.isEmpty() && !deviceId.isEmpty()) user = userOfDevice(deviceId);
        if (user == null) {
            user = new User();
            user.uuid = uuid.isEmpty() ? UUID.randomUUID().toString() : uuid;
            mUsers.put(user.uuid, user);
        }
        if (!deviceId.isEmpty()) user.deviceId = deviceId;
        if (json.get("firebaseId") != null) user.firebaseId = (String) json.get("firebaseId");
        if (json.get("os") != null) user.os = (String) json.get("os");
        if (json.get("isPremium") instanceof Boolean) user.premium = (Boolean) json.get("isPremium");
        return Response.json(Collections.singletonMap("user", Collections.singletonMap("uuid", user.uuid)));
    }

    /**
     * JSON {"uuid", "stellplatzIds", "deviceId", "os"} (CollectionsHandler.createCollection).
     */
    private Response createCollection(Request r) {
        Map<String, Object> json = r.json();
        String owner = requireOwner(json);
        UserCollection collection = newCollection(owner);
        collection.placeIds.addAll(longs(json.get("stellplatzIds")));
        return Response.json(Collections.singletonMap("user_collection", collectionJson(collection)));
    }

    /**
     * JSON {"uuid", "collectionId" (may be absent: the user's first collection), "stellplatzIds",
     * "deviceId", "os"} (CollectionsHandler add/remove).
     */
    private Response changeCollection(Request r, boolean add) {
        Map<String, Object> json = r.json();
        String owner = requireOwner(json);
        UserCollection collection = collectionFor(owner, json.get("collectionId"));
        if (add) {
            collection.placeIds.addAll(longs(json.get("stellplatzIds")));
        } else {
            collection.placeIds.removeAll(longs(json.get("stellplatzIds")));
        }
        return Response.json(Collections.singletonMap("user_collection", collectionJson(collection)));
    }

    /**
     * JSON {"deviceId", "uuid", "os", "collections":[{"collectionId", "stellplatzIds"}]}
     * (SyncStellplatzHandler): the sent ids join the stored collection, and the answer holds every
     * collection of the user, so favourites kept on the server mark the rows of this device too.
     * Removing goes through /collections/remove only. Without uuid and device id there is no one
     * to store for, so the sent collections come back unstored.
     */
    private Response syncCollections(Request r) {
        Map<String, Object> json = r.json();
        if (!(json.get("collections") instanceof List)) throw new HttpError(400, "collections missing");
        String owner = owner(json);
        List<Object> answer = new ArrayList<>();
        for (Object o : (List<?>) json.get("collections")) {
            Map<String, Object> sent = asMap(o);
            UserCollection collection = owner == null ? new UserCollection() : collectionFor(owner, sent.get("collectionId"));
            collection.placeIds.addAll(longs(sent.get("stellplatzIds")));
            if (owner == null) answer.add(collectionJson(collection));
        }
        if (owner != null) {
            for (UserCollection collection : collectionsOf(owner)) {
                answer.add(collectionJson(collection));
            }
        }
        return Response.json(Collections.singletonMap("user_collections", answer));
    }

    private UserCollection collectionFor(String owner, Object collectionId) {
        if (collectionId != null) {
            UserCollection collection = mCollections.get(String.valueOf(collectionId));
            if (collection == null || !collection.owner.equals(owner)) throw new HttpError(404, "no such collection");
            return collection;
        }
        List<UserCollection> own = collectionsOf(owner);
        return own.isEmpty() ? newCollection(owner) : own.get(0);
    }

    private UserCollection newCollection(String owner) {
        UserCollection collection = new UserCollection();
        while (mCollections.containsKey("c-" + mNextCollectionId)) mNextCollectionId++;
        collection.id = "c-" + mNextCollectionId++;
        collection.owner = owner;
        mCollections.put(collection.id, collection);
        return collection;
    }

    private List<UserCollection> collectionsOf(String owner) {
        List<UserCollection> list = new ArrayList<>();
        for (UserCollection collection : mCollections.values()) {
            if (collection.owner.equals(owner)) list.add(collection);
        }
        return list;
    }

    private static Map<String, Object> collectionJson(UserCollection collection) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", collection.id);
        List<Object> places = new ArrayList<>();
        for (Long id : collection.placeIds) {
            places.add(Collections.singletonMap("id", id));
        }
        json.put("stellplatz", places);
        return json;
    }

    /**
     * The user a favourites request is for: its uuid, or else its device id; null for neither.
     */
    private static String owner(Map<String, Object> json) {
        String uuid = trimmed(json.get("uuid"));
        String deviceId = trimmed(json.get("deviceId"));
        return !uuid.isEmpty() ? uuid : !deviceId.isEmpty() ? deviceId : null;
    }

    private static String requireOwner(Map<String, Object> json) {
        String owner = owner(json);
        if (owner == null) throw new HttpError(400, "uuid or deviceId required");
        return owner;
    }

    private User userOfDevice(String deviceId) {
        for (User user : mUsers.values()) {
            if (deviceId.equals(user.deviceId)) return user;
        }
        return null;
    }

    // ---------------------------------------------------------------- newsletter, FAQ, forms, ads

    /**
     * JSON {"email", "list"} (NewsletterHandler): stores the address; answers the text OK.
     */
    private Response subscribeNewsletter(Request r) {
        Map<String, Object> json = r.json();
        String email = trimmed(json.get("email"));
        String list = trimmed(json.get("list"));
        if (list.isEmpty()) throw new HttpError(400, "list missing");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new Response(400, "text/plain; charset=utf-8", "INVALID_EMAIL".getBytes(StandardCharsets.UTF_8));
        }
        mNewsletter.computeIfAbsent(list, k -> new LinkedHashSet<>()).add(email.toLowerCase(Locale.ROOT));
        return new Response(200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * ?lang=<code>: the FAQ categories of the language, English when there is none.
     */
    private Response getFaq(Request r) {
        return Response.json(byLanguage(mFaq, r.query.get("lang")));
    }

    /**
     * ?lang=<code> (ReverseTrialHandler): {"title", "question", "logEventName", "responses":
     * [{"title", "code", "offeringId"}]}, English when the language has none.
     */
    private Response getReverseTrialFeedbackForm(Request r) {
        return Response.json(byLanguage(mReverseTrialFeedback, r.query.get("lang")));
    }

    private static Object byLanguage(Map<String, Object> byLanguage, String lang) {
        Object value = lang == null ? null : byLanguage.get(lang);
        return value != null ? value : byLanguage.get("en");
    }

    /**
     * /ads/image/<format> (InternalAdsHandler).
     */
    private Response getAdvertisement(Request r) {
        String format = r.path.substring("/ads/image/".length());
        for (Object o : mAds) {
            Map<String, Object> ad = asMap(o);
            if (format.equals(ad.get("imageFormat"))) {
                Map<String, Object> answer = new LinkedHashMap<>(ad);
                answer.put("imageURL", r.baseUrl + "images/file/" + ad.get("id") + ".png");
                return Response.json(answer);
            }
        }
        throw new HttpError(404, "no advertisement for " + format);
    }

    /**
     * /invitations/<type> (InvitationHandler).
     */
    private Response getInvitation(Request r) {
        String type = r.path.substring("/invitations/".length());
        for (Object o : mInvitations) {
            Map<String, Object> invitation = asMap(o);
            if (type.equals(invitation.get("type"))) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", invitation.get("id"));
                answer.put("imageURL", r.baseUrl + "images/file/" + invitation.get("id") + ".png");
                answer.put("redirectLink", invitation.get("redirectLink"));
                return Response.json(answer);
            }
        }
        throw new HttpError(404, "no invitation for " + type);
    }

    /**
     * CampaignAdsDisplayRateHandler: {"displayRates":[{"advertisement_type", "display_rate"}]}.
     */
    private Response getDisplayRates(Request r) {
        return Response.json(Collections.singletonMap("displayRates", mDisplayRates));
    }

    /**
     * Form package_name=<package> (ServerParametersHandler).
     */
    private Response getServerParameters(Request r) {
        String packageName = r.form().get("package_name");
        Object parameters = packageName == null ? null : mServerParameters.get(packageName.toLowerCase(Locale.ROOT));
        if (parameters == null) throw new HttpError(404, "unknown package");
        return Response.json(parameters);
    }

    private static Map<String, Object> findById(List<Object> list, String id) {
        for (Object o : list) {
            if (id.equals(asMap(o).get("id"))) return asMap(o);
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static Instant parseDateTime(String text) {
        return Instant.from(DATE_TIME.parse(text));
    }

    private static long requireLong(Object value, String name) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " missing or not a number");
        }
    }

    private static List<Long> longs(Object value) {
        if (!(value instanceof List)) throw new HttpError(400, "stellplatzIds missing");
        List<Long> ids = new ArrayList<>();
        for (Object o : (List<?>) value) {
            ids.add(requireLong(o, "stellplatzIds"));
        }
        return ids;
    }

    private static String trimmed(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static long asLong(Object value) {
        return ((Number) value).longValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (!(value instanceof Map)) throw new HttpError(400, "object expected");
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    private interface Endpoint {
        Response handle(Request request);
    }

    private static final class Place {
        long id;
        Instant lastModified;
        Map<String, Object> attributes;

        boolean isActive() {
            return Boolean.TRUE.equals(attributes.get("is_active"));
        }
    }

    private static final class Comment {
        long id;
        long placeId;
        String uuid;
        String name;
        String text;
        String fee;
        int rating;
        Instant date;
        final Set<String> likes = new LinkedHashSet<>();
    }

    private static final class Photo {
        long id;
        long placeId;
        int width;
        int height;
        int position;
        Instant date;
        final Set<String> likes = new LinkedHashSet<>();
    }

    private static final class User {
        String uuid;
        String deviceId;
        String firebaseId;
        String os;
        boolean premium;
    }

    private static final class UserCollection {
        String id;
        String owner;
        final Set<Long> placeIds = new LinkedHashSet<>();
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final String body;
        /**
         * The server's own address as the client reached it, ending in "/"; photo URLs use it.
         */
        final String baseUrl;

        Request(HttpExchange exchange, int port) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = headers.getFirst("Host");
            baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
        }

        /**
         * The body as form fields (id=1001&uuid=...).
         */
        Map<String, String> form() {
            return parseForm(body);
        }

        Map<String, Object> json() {
            try {
                return Json.parseObject(body);
            } catch (IllegalArgumentException e) {
                throw new HttpError(400, "JSON object expected: " + e.getMessage());
            }
        }

        private static Map<String, String> parseForm(String text) {
            Map<String, String> fields = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) return fields;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Response error(int status, String message) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.write(Collections.singletonMap("error", message)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A small JSON reader and writer: objects become LinkedHashMaps, arrays ArrayLists, integral
     * numbers Longs and other numbers Doubles.
     */
    static final class Json {
        private final String mText;
        private int mPos;

        private Json(String text) {
            mText = text;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> parseObject(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.mPos != text.length()) throw new IllegalArgumentException("trailing text at " + json.mPos);
            if (!(value instanceof Map)) throw new IllegalArgumentException("not an object");
            return (Map<String, Object>) value;
        }

        private Object value() {
            skipSpace();
            if (mPos >= mText.length()) throw new IllegalArgumentException("unexpected end");
            char c = mText.charAt(mPos);
            switch (c) {
                case '{': {
                    mPos++;
                    Map<String, Object> map = new LinkedHashMap<>();
                    skipSpace();
                    if (peek('}')) return map;
                    do {
                        skipSpace();
                        String key = string();
                        skipSpace();
                        expect(':');
                        map.put(key, value());
                        skipSpace();
                    } while (peek(','));
                    expect('}');
                    return map;
                }
                case '[': {
                    mPos++;
                    List<Object> list = new ArrayList<>();
                    skipSpace();
                    if (peek(']')) return list;
                    do {
                        list.add(value());
                        skipSpace();
                    } while (peek(','));
                    expect(']');
                    return list;
                }
                case '"':
                    return string();
                case 't':
                    return word("true", Boolean.TRUE);
                case 'f':
                    return word("false", Boolean.FALSE);
                case 'n':
                    return word("null", null);
                default:
                    return number();
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (mPos >= mText.length()) throw new IllegalArgumentException("unterminated string");
                char c = mText.charAt(mPos++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = mText.charAt(mPos++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(mText.substring(mPos, mPos + 4), 16));
                        mPos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        private Object number() {
            int start = mPos;
            while (mPos < mText.length() && "+-0123456789.eE".indexOf(mText.charAt(mPos)) >= 0) mPos++;
            String n = mText.substring(start, mPos);
            if (n.isEmpty()) throw new IllegalArgumentException("unexpected character at " + start);
            try {
                if (n.matches("-?\\d+")) return Long.parseLong(n);
                return Double.parseDouble(n);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad number " + n);
            }
        }

        private Object word(String word, Object value) {
            if (!mText.startsWith(word, mPos)) throw new IllegalArgumentException("unexpected text at " + mPos);
            mPos += word.length();
            return value;
        }

        private boolean peek(char c) {
            if (mPos < mText.length() && mText.charAt(mPos) == c) {
                mPos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw new IllegalArgumentException("'" + c + "' expected at " + mPos);
        }

        private void skipSpace() {
            while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) mPos++;
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    writeString(sb, String.valueOf(entry.getKey()));
                    sb.append(':');
                    write(sb, entry.getValue());
                }
                sb.append('}');
            } else if (value instanceof Iterable) {
                sb.append('[');
                boolean first = true;
                for (Object item : (Iterable<?>) value) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, item);
                }
                sb.append(']');
            } else {
                writeString(sb, value.toString());
            }
        }

        private static void writeString(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c == '\n') {
                    sb.append("\\n");
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    /**
     * Writes a one-colour RGB PNG.
     */
    static final class Png {
        static byte[] plain(int width, int height, int seed) {
            // A muted colour from the seed, so different photos look different.
            int red = 90 + (seed & 0x7f);
            int green = 110 + ((seed >> 8) & 0x7f);
            int blue = 100 + ((seed >> 16) & 0x7f);
            byte[] raw = new byte[height * (1 + width * 3)];
            int i = 0;
            for (int y = 0; y < height; y++) {
                raw[i++] = 0; // filter type: none
                for (int x = 0; x < width; x++) {
                    raw[i++] = (byte) red;
                    raw[i++] = (byte) green;
                    raw[i++] = (byte) blue;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.writeBytes(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB, deflate, no filter, no interlace
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
            writeInt(out, data.length);
            out.writeBytes(typeBytes);
            out.writeBytes(data);
            CRC32 crc = new CRC32();
            crc.update(typeBytes);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int value) {
            out.write(value >>> 24);
            out.write(value >>> 16);
            out.write(value >>> 8);
            out.write(value);
        }
    }
}
