/*
 * Stands in for the Stellplatz app's own backend (the server behind
 * com.obvovia.stellplatz.utils.GlobalConstants), which can't be had. One program on the JDK's
 * com.sun.net.httpserver, JDK only, so it also runs on its own:
 *     java stubs/server/src/main/java/stubserver/StubServer.java 8765 [stubs/server/data.json]
 * It serves the GlobalConstants URLs that the app's screens reach, with the methods, parameters and
 * JSON the app uses, checks the Basic auth the app sends, and keeps its state in memory, seeded
 * from stubs/server/data.json.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    /**
     * The Basic auth the app sends: GlobalConstants.BASIC_AUTH_USER and GlobalConstants.BASIC_AUTH_PASSWORD.
     */
    private static final String AUTHORIZATION = "Basic "
            + Base64.getEncoder().encodeToString("stellplatz-app:stub-server-secret".getBytes(StandardCharsets.UTF_8));

    /**
     * Dates of comments and photos, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC);

    private final HttpServer mHttpServer;

    /**
     * The seed data. What no request changes (place info, FAQ, forms) is served from it.
     */
    private final Map<String, Object> mSeed;
    private final Map<Long, Place> mPlaces = new LinkedHashMap<>();
    private final Map<Long, Comment> mComments = new LinkedHashMap<>();
    private final Map<Long, Photo> mPhotos = new LinkedHashMap<>();
    private final Map<String, UserCollection> mCollections = new LinkedHashMap<>();
    private final Map<String, String> mUuidsByDevice = new HashMap<>();
    private final Map<String, Set<String>> mNewsletter = new HashMap<>();
    private final Map<String, Integer> mRequestCounts = new HashMap<>();
    private long mNextCommentId;
    private long mNextCollectionId = 1;

    /**
     * Binds to the loopback address only and seeds the state from dataFile. Serves after start().
     */
    public StubServer(int port, Path dataFile) throws IOException {
        mSeed = map(Json.parse(Files.readString(dataFile)));
        for (Object o : seedList("places")) {
            Place place = new Place();
            place.attributes = new LinkedHashMap<>(map(o));
            place.id = toLong(place.attributes.get("id"));
            place.lastModified = Instant.parse((String) place.attributes.remove("last_modified"));
            mPlaces.put(place.id, place);
        }
        for (Object o : seedList("comments")) {
            Map<String, Object> m = map(o);
            Comment comment = seedEntry(new Comment(), m);
            comment.uuid = (String) m.get("uuid");
            comment.name = (String) m.get("name");
            comment.text = (String) m.get("comment");
            comment.fee = (String) m.get("fee");
            comment.rating = (int) toLong(m.get("rating"));
            mComments.put(comment.id, comment);
            mNextCommentId = Math.max(mNextCommentId, comment.id + 1);
        }
        for (Object o : seedList("photos")) {
            Map<String, Object> m = map(o);
            Photo photo = seedEntry(new Photo(), m);
            photo.width = (int) toLong(m.get("width"));
            photo.height = (int) toLong(m.get("height"));
            photo.position = (int) toLong(m.get("position"));
            mPhotos.put(photo.id, photo);
        }
        for (Object o : seedList("collections")) {
            Map<String, Object> m = map(o);
            UserCollection collection = new UserCollection();
            collection.id = (String) m.get("id");
            collection.owner = (String) m.get("owner");
            collection.placeIds.addAll(longs(m.get("stellplatzIds")));
            mCollections.put(collection.id, collection);
        }
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttpServer.createContext("/", this::handle);
    }

    /**
     * Arguments: the port (default 8765), then the data file (default stubs/server/data.json).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        new StubServer(port, data).start();
        System.out.println("Stellplatz stub server on http://127.0.0.1:" + port + "/ (data " + data + ")");
    }

    public void start() {
        mHttpServer.start();
    }

    public void stop() {
        mHttpServer.stop(0);
    }

    // ---------------------------------------------------------------- state read by tests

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

    public synchronized Set<String> newsletterSubscribers(String list) {
        return new LinkedHashSet<>(mNewsletter.getOrDefault(list, Set.of()));
    }

    /**
     * How many requests reached the path (e.g. "/comments/summary"), refused ones included.
     */
    public synchronized int requests(String path) {
        return mRequestCounts.getOrDefault(path, 0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                mRequestCounts.merge(request.path, 1, Integer::sum);
            }
            response = route(request);
        } catch (HttpError e) {
            response = Response.text(e.status, e.getMessage());
        } catch (RuntimeException e) {
            response = Response.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // No keep-alive: a test's server is gone before the next test's connections open.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /**
     * Every endpoint wants the app's Basic auth, except the two the app calls without it (place
     * info, image files).
     */
    private Response route(Request r) {
        String p = r.path;
        switch (p) {
            case "/stellplatz/get": return call(r, "POST", true, this::getPlace);
            case "/stellplatz/all": return call(r, "GET", true, this::getPlaces);
            case "/stellplatz/info": return call(r, "GET", false, this::getPlaceInfo);
            case "/comments/get": return call(r, "POST", true, this::getComments);
            case "/comments/latest": return call(r, "POST", true, this::getLatestComments);
            case "/comments/add": return call(r, "POST", true, this::addComment);
            case "/comments/like": return call(r, "POST", true, req -> like(mComments, "commentId", req));
            case "/comments/summary": return call(r, "GET", true, this::getCommentsSummary);
            case "/images/get": return call(r, "POST", true, this::getPhotos);
            case "/images/latest": return call(r, "POST", true, this::getLatestPhotos);
            case "/images/like": return call(r, "POST", true, req -> like(mPhotos, "imageId", req));
            case "/user/update": return call(r, "PUT", true, this::updateUser);
            case "/collections/create": return call(r, "PUT", true, this::createCollection);
            case "/collections/add": return call(r, "PUT", true, req -> changeCollection(req, true));
            case "/collections/remove": return call(r, "PUT", true, req -> changeCollection(req, false));
            case "/collections/sync": return call(r, "PUT", true, this::syncCollections);
            case "/newsletter/subscribe": return call(r, "PUT", true, this::subscribeNewsletter);
            case "/faq": return call(r, "GET", true, req -> Response.json(byLanguage("faq", req)));
            case "/reverse-trial/feedback-form": return call(r, "GET", true, req -> Response.json(byLanguage("reverse_trial_feedback", req)));
            default:
                if (p.startsWith("/images/file/")) return call(r, "GET", false, this::getImageFile);
                throw new HttpError(404, "no such endpoint: " + p);
        }
    }

    private Response call(Request r, String method, boolean authRequired, Function<Request, Response> endpoint) {
        if (authRequired && !AUTHORIZATION.equals(r.authorization)) {
            throw new HttpError(401, "unauthorized");
        }
        if (!r.method.equals(method)) {
            throw new HttpError(405, method + " expected");
        }
        synchronized (this) {
            return endpoint.apply(r);
        }
    }

    // ---------------------------------------------------------------- places

    /**
     * Body {"id":"<id>"} (GetStellplatzHandler). Answers the place object.
     */
    private Response getPlace(Request r) {
        return Response.json(placeJson(place(r.json().get("id"))));
    }

    /**
     * ?country=SE&lastModified=yyyy-MM-ddTHH:mm:ss.SSSZ (SyncStellplatzHandler). A lastModified at
     * the epoch (a first sync) gets all active places of the country with delta false; a later one
     * every place of the country changed since then, inactive ones included, with delta true.
     */
    private Response getPlaces(Request r) {
        String lastModified = r.query.get("lastModified");
        Instant since = lastModified == null ? Instant.EPOCH : Instant.parse(lastModified);
        boolean delta = since.isAfter(Instant.EPOCH);
        List<Object> places = new ArrayList<>();
        for (Place place : mPlaces.values()) {
            if (place.attributes.get("country").equals(r.query.get("country"))
                    && (delta ? !place.lastModified.isBefore(since) : place.isActive())) {
                places.add(placeJson(place));
            }
        }
        return Response.json(object("stellplatzes", places, "delta", delta));
    }

    /**
     * ?stellplatzId=<id> (PlaceInfoHandler).
     */
    private Response getPlaceInfo(Request r) {
        Place place = place(r.query.get("stellplatzId"));
        Map<String, Object> answer = details(place);
        answer.put("is_premium", place.attributes.get("is_premium"));
        return Response.json(answer);
    }

    private Place place(Object id) {
        Place place = mPlaces.get(toLong(id));
        if (place == null) throw new HttpError(404, "no such place");
        return place;
    }

    /**
     * The place's seeded info (contact details, description, season) and its booking address.
     */
    private Map<String, Object> details(Place place) {
        Object info = map(mSeed.get("place_info")).get(String.valueOf(place.id));
        Map<String, Object> details = info == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map(info));
        if (place.attributes.get("book_address") != null) {
            details.put("book_address", place.attributes.get("book_address"));
        }
        return details;
    }

    private Map<String, Object> placeJson(Place place) {
        List<Integer> ratings = ratings(place.id);
        Map<String, Object> json = new LinkedHashMap<>(place.attributes);
        json.put("rating", average(ratings));
        json.put("rating_count", ratings.size());
        return json;
    }

    /**
     * The ratings (1-5) of the place's comments; 0 means a comment without one.
     */
    private List<Integer> ratings(long placeId) {
        List<Integer> ratings = new ArrayList<>();
        for (Comment comment : commentsOf(placeId)) {
            if (comment.rating > 0) ratings.add(comment.rating);
        }
        return ratings;
    }

    /**
     * The mean to one decimal; 0 without ratings.
     */
    private static double average(List<Integer> ratings) {
        return Math.round(ratings.stream().mapToInt(Integer::intValue).average().orElse(0) * 10) / 10.0;
    }

    // ---------------------------------------------------------------- comments

    /**
     * Form id=<place>&uuid=<uuid> (CommentHandler): the place's comments, newest first.
     */
    private Response getComments(Request r) {
        Map<String, String> form = r.form();
        List<Object> list = new ArrayList<>();
        for (Comment comment : commentsOf(toLong(form.get("id")))) {
            list.add(commentJson(comment, form.get("uuid"), false));
        }
        return Response.json(object("comments", list));
    }

    /**
     * ?uuid=<uuid> (LatestCommentsFragment): the comments of all places, newest first, with the
     * place fields.
     */
    private Response getLatestComments(Request r) {
        List<Object> list = new ArrayList<>();
        for (Comment comment : newestFirst(mComments.values())) {
            list.add(commentJson(comment, r.query.get("uuid"), true));
        }
        return Response.json(object("comments", list));
    }

    /**
     * JSON {"id" (edit only), "stellplatz_id", "name", "comment", "fee", "rating" (if > 0), "uuid"}
     * (CommentWriteActivity).
     */
    private Response addComment(Request r) {
        Map<String, Object> json = r.json();
        Place place = place(json.get("stellplatz_id"));
        Comment comment;
        if (json.get("id") != null) {
            comment = mComments.get(toLong(json.get("id")));
            if (comment == null) throw new HttpError(404, "no such comment");
        } else {
            comment = new Comment();
            comment.id = mNextCommentId++;
            comment.placeId = place.id;
            comment.uuid = (String) json.get("uuid");
            mComments.put(comment.id, comment);
        }
        int rating = json.get("rating") == null ? 0 : (int) toLong(json.get("rating"));
        comment.date = Instant.now();
        if (comment.rating != rating) {
            // The place's rating changed, so the next delta sync sends it.
            place.lastModified = comment.date;
        }
        comment.name = (String) json.get("name");
        comment.text = (String) json.get("comment");
        comment.fee = (String) json.get("fee");
        comment.rating = rating;
        return Response.json(object("id", comment.id));
    }

    /**
     * ?place_id=<id>&locale=<lang> (DetailCommentsFragment): a summary in the app's markup, built
     * from the place's stored comments, dated by the newest one.
     */
    private Response getCommentsSummary(Request r) {
        long placeId = toLong(r.query.get("place_id"));
        List<Comment> comments = commentsOf(placeId);
        if (comments.isEmpty()) throw new HttpError(404, "no comments to summarise");
        List<Integer> ratings = ratings(placeId);
        StringBuilder summary = new StringBuilder("**" + comments.size() + " reviews**");
        if (!ratings.isEmpty()) {
            summary.append(", average rating **").append(average(ratings)).append("** of 5");
        }
        summary.append(".\n__What campers say:__");
        for (Comment comment : comments) {
            if (!comment.text.isEmpty()) {
                int end = comment.text.indexOf(". ");
                String firstSentence = end < 0 ? comment.text : comment.text.substring(0, end + 1);
                summary.append("\n- ").append(firstSentence).append(" (").append(comment.name).append(")");
            }
        }
        String updatedAt = DateTimeFormatter.RFC_1123_DATE_TIME.format(comments.get(0).date.atOffset(ZoneOffset.UTC));
        return Response.json(object("summary", summary.toString(), "updated_at", updatedAt));
    }

    private List<Comment> commentsOf(long placeId) {
        List<Comment> list = newestFirst(mComments.values());
        list.removeIf(comment -> comment.placeId != placeId);
        return list;
    }

    private Map<String, Object> commentJson(Comment comment, String uuid, boolean withPlace) {
        Map<String, Object> json = entryJson(comment, uuid, withPlace);
        json.put("name", comment.name);
        json.put("rating", comment.rating);
        json.put("comment", comment.text);
        json.put("fee", comment.fee);
        json.put("editable", comment.uuid != null && comment.uuid.equals(uuid) ? 1 : 0);
        return json;
    }

    // ---------------------------------------------------------------- photos

    /**
     * Form id=<place>&uuid=<uuid> (UrlHandler): the place's photos in their order.
     */
    private Response getPhotos(Request r) {
        Map<String, String> form = r.form();
        long placeId = toLong(form.get("id"));
        List<Photo> photos = new ArrayList<>(mPhotos.values());
        photos.removeIf(photo -> photo.placeId != placeId);
        photos.sort(Comparator.comparingInt((Photo photo) -> photo.position).thenComparing(photo -> photo.id));
        List<Object> list = new ArrayList<>();
        for (Photo photo : photos) {
            list.add(photoJson(photo, form.get("uuid"), r.baseUrl, false));
        }
        return Response.json(object("urls", list));
    }

    /**
     * ?uuid=<uuid> (LatestPhotosFragment): the photos of all places, newest first, with the place
     * fields.
     */
    private Response getLatestPhotos(Request r) {
        List<Object> list = new ArrayList<>();
        for (Photo photo : newestFirst(mPhotos.values())) {
            list.add(photoJson(photo, r.query.get("uuid"), r.baseUrl, true));
        }
        return Response.json(object("urls", list));
    }

    private Map<String, Object> photoJson(Photo photo, String uuid, String baseUrl, boolean withPlace) {
        Map<String, Object> json = entryJson(photo, uuid, withPlace);
        json.put("url", baseUrl + "images/file/" + photo.id + ".png");
        json.put("width", photo.width);
        json.put("height", photo.height);
        json.put("position", photo.position);
        return json;
    }

    /**
     * /images/file/<photo id>.png: a small PNG of one colour, taken from the name.
     */
    private Response getImageFile(Request r) {
        String name = r.path.substring("/images/file/".length());
        Set<String> names = new HashSet<>();
        mPhotos.keySet().forEach(id -> names.add(id + ".png"));
        if (!names.contains(name)) throw new HttpError(404, "no such image");

        int[] pixels = new int[64 * 48];
        Arrays.fill(pixels, 0x606e64 + (name.hashCode() & 0x3f3f3f));
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 48, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Response(200, "image/png", png.toByteArray());
    }

    // ---------------------------------------------------------------- comments and photos

    private static <T extends Entry> List<T> newestFirst(Collection<T> entries) {
        List<T> list = new ArrayList<>(entries);
        list.sort(Comparator.comparing((T entry) -> entry.date).thenComparing(entry -> entry.id).reversed());
        return list;
    }

    private Map<String, Object> entryJson(Entry entry, String uuid, boolean withPlace) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", entry.id);
        json.put("date_updated", DATE_TIME.format(entry.date));
        json.put("likes", entry.likes.size());
        json.put("liked", entry.likes.contains(uuid));
        if (withPlace) {
            Map<String, Object> place = mPlaces.get(entry.placeId).attributes;
            json.put("stellplatz_id", entry.placeId);
            json.put("stellplatz_name", place.get("name"));
            json.put("stellplatz_type", place.get("type"));
            json.put("stellplatz_city", place.get("city"));
            json.put("stellplatz_country", place.get("country"));
        }
        return json;
    }

    /**
     * JSON {"commentId" or "imageId", "userUUID", "like"} (CommentHandler.likeComment,
     * UrlHandler.likeImage): one like per user.
     */
    private static Response like(Map<Long, ? extends Entry> entries, String idKey, Request r) {
        Map<String, Object> json = r.json();
        Entry entry = entries.get(toLong(json.get(idKey)));
        if (entry == null) throw new HttpError(404, "no such comment or photo");
        if (Boolean.TRUE.equals(json.get("like"))) {
            entry.likes.add((String) json.get("userUUID"));
        } else {
            entry.likes.remove(json.get("userUUID"));
        }
        return Response.json(object("likes", entry.likes.size()));
    }

    private static <T extends Entry> T seedEntry(T entry, Map<String, Object> m) {
        entry.id = toLong(m.get("id"));
        entry.placeId = toLong(m.get("stellplatz_id"));
        entry.date = Instant.from(DATE_TIME.parse((String) m.get("date_updated")));
        for (Object uuid : (List<?>) m.get("likes")) {
            entry.likes.add((String) uuid);
        }
        return entry;
    }

    // ---------------------------------------------------------------- users and favourites

    /**
     * JSON {"uuid", "firebaseId", "isPremium", "os", "deviceId"} (UserHandler). A user without a
     * uuid gets the one of their device, or else a new one.
     */
    private Response updateUser(Request r) {
        Map<String, Object> json = r.json();
        String deviceId = (String) json.get("deviceId");
        String uuid = (String) json.get("uuid");
        if (uuid == null) uuid = mUuidsByDevice.get(deviceId);
        if (uuid == null) uuid = UUID.randomUUID().toString();
        if (deviceId != null) mUuidsByDevice.put(deviceId, uuid);
        return Response.json(object("user", object("uuid", uuid)));
    }

    /**
     * JSON {"uuid", "stellplatzIds", "deviceId", "os"} (CollectionsHandler.createCollection).
     */
    private Response createCollection(Request r) {
        Map<String, Object> json = r.json();
        UserCollection collection = newCollection(owner(json));
        collection.placeIds.addAll(longs(json.get("stellplatzIds")));
        return Response.json(object("user_collection", collectionJson(collection)));
    }

    /**
     * JSON {"uuid", "collectionId", "stellplatzIds", "deviceId", "os"} (CollectionsHandler add and
     * remove).
     */
    private Response changeCollection(Request r, boolean add) {
        Map<String, Object> json = r.json();
        UserCollection collection = collectionFor(owner(json), json.get("collectionId"));
        if (add) {
            collection.placeIds.addAll(longs(json.get("stellplatzIds")));
        } else {
            collection.placeIds.removeAll(longs(json.get("stellplatzIds")));
        }
        return Response.json(object("user_collection", collectionJson(collection)));
    }

    /**
     * JSON {"deviceId", "uuid", "os", "collections":[{"collectionId", "stellplatzIds"}]}
     * (SyncStellplatzHandler): the sent ids join the stored collection, and the answer holds every
     * collection of the user, so favourites kept on the server mark the rows of this device too.
     * Removing goes through /collections/remove only.
     */
    private Response syncCollections(Request r) {
        Map<String, Object> json = r.json();
        String owner = owner(json);
        for (Object o : (List<?>) json.get("collections")) {
            Map<String, Object> sent = map(o);
            collectionFor(owner, sent.get("collectionId")).placeIds.addAll(longs(sent.get("stellplatzIds")));
        }
        List<Object> answer = new ArrayList<>();
        for (UserCollection collection : collectionsOf(owner)) {
            answer.add(collectionJson(collection));
        }
        return Response.json(object("user_collections", answer));
    }

    /**
     * The collection of that id, or else the owner's first one, made when there is none.
     */
    private UserCollection collectionFor(String owner, Object collectionId) {
        UserCollection collection = mCollections.get(String.valueOf(collectionId));
        if (collection != null) return collection;
        List<UserCollection> own = collectionsOf(owner);
        return own.isEmpty() ? newCollection(owner) : own.get(0);
    }

    private UserCollection newCollection(String owner) {
        UserCollection collection = new UserCollection();
        while (mCollections.containsKey("c-" + mNextCollectionId)) mNextCollectionId++;
        collection.id = "c-" + mNextCollectionId;
        collection.owner = owner;
        mCollections.put(collection.id, collection);
        return collection;
    }

    private List<UserCollection> collectionsOf(String owner) {
        List<UserCollection> list = new ArrayList<>(mCollections.values());
        list.removeIf(collection -> !collection.owner.equals(owner));
        return list;
    }

    private static Map<String, Object> collectionJson(UserCollection collection) {
        List<Object> places = new ArrayList<>();
        for (Long id : collection.placeIds) {
            places.add(object("id", id));
        }
        return object("id", collection.id, "stellplatz", places);
    }

    /**
     * The user a favourites request is for: its uuid, or else its device id.
     */
    private static String owner(Map<String, Object> json) {
        Object owner = json.get("uuid") != null ? json.get("uuid") : json.get("deviceId");
        if (owner == null) throw new HttpError(400, "uuid or deviceId required");
        return (String) owner;
    }

    // ---------------------------------------------------------------- newsletter, forms, ads

    /**
     * JSON {"email", "list"} (NewsletterHandler): stores the address; answers the text OK.
     */
    private Response subscribeNewsletter(Request r) {
        Map<String, Object> json = r.json();
        mNewsletter.computeIfAbsent((String) json.get("list"), list -> new LinkedHashSet<>()).add((String) json.get("email"));
        return Response.text(200, "OK");
    }

    /**
     * ?lang=<code> (FAQ, ReverseTrialHandler): the seed's entry for the language, English when
     * there is none.
     */
    private Object byLanguage(String key, Request r) {
        Map<String, Object> byLanguage = map(mSeed.get(key));
        return byLanguage.getOrDefault(r.query.get("lang"), byLanguage.get("en"));
    }

    // ---------------------------------------------------------------- helpers

    private static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static List<Long> longs(Object values) {
        List<Long> ids = new ArrayList<>();
        for (Object o : (List<?>) values) {
            ids.add(toLong(o));
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private List<Object> seedList(String key) {
        return (List<Object>) mSeed.getOrDefault(key, List.of());
    }

    /**
     * A JSON object of the given keys and values, in that order.
     */
    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static final class Place {
        long id;
        Instant lastModified;
        Map<String, Object> attributes;

        boolean isActive() {
            return Boolean.TRUE.equals(attributes.get("is_active"));
        }
    }

    /**
     * What comments and photos share.
     */
    private static class Entry {
        long id;
        long placeId;
        Instant date;
        final Set<String> likes = new LinkedHashSet<>();
    }

    private static final class Comment extends Entry {
        String uuid;
        String name;
        String text;
        String fee;
        int rating;
    }

    private static final class Photo extends Entry {
        int width;
        int height;
        int position;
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
        final String authorization;
        final String body;
        /**
         * The server's own address as the client reached it, ending in "/"; image URLs use it.
         */
        final String baseUrl;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        /**
         * The body as form fields (id=1001&uuid=...).
         */
        Map<String, String> form() {
            return parseForm(body);
        }

        Map<String, Object> json() {
            return map(Json.parse(body));
        }

        private static Map<String, String> parseForm(String text) {
            Map<String, String> fields = new HashMap<>();
            if (text == null || text.isEmpty()) return fields;
            for (String pair : text.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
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

        static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A small JSON reader and writer: objects become LinkedHashMaps, arrays ArrayLists, integral
     * numbers Longs and other numbers Doubles.
     */
    private static final class Json {
        private final String mText;
        private int mPos;

        private Json(String text) {
            mText = text;
        }

        static Object parse(String text) {
            return new Json(text).value();
        }

        private Object value() {
            skipSpace();
            char c = mText.charAt(mPos);
            if (c == '{') {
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
            if (c == '[') {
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
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (mText.startsWith(word, mPos)) {
                    mPos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = mPos;
            while (mPos < mText.length() && "+-0123456789.eE".indexOf(mText.charAt(mPos)) >= 0) mPos++;
            String number = mText.substring(start, mPos);
            if (number.isEmpty()) throw new IllegalArgumentException("unexpected character at " + start);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c = mText.charAt(mPos++); c != '"'; c = mText.charAt(mPos++)) {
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
            return sb.toString();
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
                String separator = "";
                sb.append('{');
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    sb.append(separator);
                    write(sb, String.valueOf(entry.getKey()));
                    sb.append(':');
                    write(sb, entry.getValue());
                    separator = ",";
                }
                sb.append('}');
            } else if (value instanceof Iterable) {
                String separator = "";
                sb.append('[');
                for (Object item : (Iterable<?>) value) {
                    sb.append(separator);
                    write(sb, item);
                    separator = ",";
                }
                sb.append(']');
            } else {
                String s = value.toString();
                sb.append('"');
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
