// Stand-in for the app's backend (not to be had): the in-memory state of the API server stand-in.
package com.zalvozo.apistub;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Users, sessions, photos (with their real image bytes), tags, likes, collections, comments,
 * follows, messages, notifications and votes. Callers hold the store's lock (ApiStubServer
 * synchronizes every request on it). Times are Unix seconds.
 */
public class Store {

    /** Profile text fields, in the order /user/editInit and /user/edit use. */
    static final List<String> PROFILE_FIELDS = Arrays.asList("first_name", "last_name", "about_me",
            "website_url", "paypal_account", "twitter_url", "facebook_url", "google_plus_url",
            "weibo_url", "instagram_url");
    /** The filter colours of /init, as hex without '#'. */
    static final List<String> COLORS = Arrays.asList("E53935", "FB8C00", "FDD835", "43A047",
            "00ACC1", "1E88E5", "D81B60", "8E24AA");
    static final Map<Integer, String> CAMERAS = new LinkedHashMap<>();
    /** A photo under vote leaves it after this many accepts (status 1) or rejects (status 0). */
    static final int VOTES_TO_DECIDE = 2;

    static {
        CAMERAS.put(1, "Canon EOS 5D Mark IV");
        CAMERAS.put(2, "Nikon D750");
        CAMERAS.put(3, "Sony A7 III");
        CAMERAS.put(4, "iPhone X");
    }

    public static class User {
        public long id;
        public String email, username, password, fbUid;
        public int gender;
        public final Map<String, String> profile = new LinkedHashMap<>();
        public byte[] avatar;
        public int avatarVersion;
        /** Ids of the users this one follows, in follow order. */
        public final Set<Long> following = new LinkedHashSet<>();
    }

    public static class Photo {
        public long id, ownerId, createdAt;
        public int status, cameraId, width, height, views, downloads;
        public String content = "";
        public List<String> tags = new ArrayList<>();
        public List<String> colors = new ArrayList<>();
        public List<String> sizes = new ArrayList<>();
        public final Set<Long> likes = new LinkedHashSet<>();
        /** voter id to "accept", "neutral" or "reject". */
        public final Map<Long, String> votes = new LinkedHashMap<>();
        /** voter id to the reason code given with a reject ("" for none). */
        public final Map<Long, String> voteReasons = new LinkedHashMap<>();
        byte[] original;
        final Map<String, byte[]> sized = new HashMap<>();
    }

    public static class Collection {
        public long id, ownerId;
        public String title, description;
        /** Photo ids in the order they were added. */
        public final Set<Long> photoIds = new LinkedHashSet<>();
    }

    public static class Comment {
        public long id, photoId, userId, createdAt;
        public String content;
    }

    public static class Message {
        public long id, fromId, toId, replyId, createdAt;
        public String content;
        public final Set<Long> deletedBy = new HashSet<>();
    }

    public static class Notification {
        public long id, userId, operatorId, objectId, createdAt;
        public String template, objectType, objectName;
        public boolean read;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    public final Map<Long, Photo> photos = new LinkedHashMap<>();
    public final Map<String, Integer> tagIds = new LinkedHashMap<>();
    public final Map<Long, Collection> collections = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    private long nextId = 100;
    private long clock = 1700000000L;
    private boolean seeded;
    /** "http://127.0.0.1:port/", set once the server is bound. */
    String base = "";

    long newId() {
        return nextId++;
    }

    /** Seeded items are an hour apart from a fixed start; later items take the real time. */
    long now() {
        return clock = Math.max(clock + 1, seeded ? System.currentTimeMillis() / 1000 : clock + 3600);
    }

    // ---- seeding ----

    void seed() {
        User alice = addUser(1, "alice@example.com", "alice", "secret1");
        User bob = addUser(2, "bob@example.com", "bob", "secret2");
        User carol = addUser(3, "carol@example.com", "carol", "secret3");
        alice.profile.put("first_name", "Alice");
        alice.profile.put("last_name", "Liddell");
        alice.profile.put("about_me", "I shoot skies and flowers.");
        alice.gender = 2;
        bob.profile.put("website_url", "https://bob.example.com");
        String[][] seeds = {
                // owner, status, camera, w x h, colours, description, tags
                {"1", "1", "1", "640x427", "E53935,FB8C00", "Red sunset over the sea", "sunset,sea,sky"},
                {"2", "1", "2", "480x640", "43A047,FDD835", "Green forest trail", "forest,nature,green"},
                {"3", "1", "3", "640x427", "1E88E5,00ACC1", "Blue lake in the morning", "lake,nature,sky"},
                {"1", "1", "4", "600x600", "FDD835,43A047", "Yellow flowers in spring", "flowers,spring,nature"},
                {"2", "1", "1", "640x360", "8E24AA,1E88E5", "City lights at night", "city,night"},
                {"3", "1", "2", "480x640", "FB8C00,E53935", "Orange autumn leaves", "autumn,leaves,nature"},
                {"1", "1", "3", "600x600", "D81B60,FDD835", "Pink blossom close-up", "flowers,macro"},
                {"2", "1", "1", "640x427", "8E24AA,D81B60", "Purple mountain at dusk", "mountain,sky,dusk"},
                {"3", "1", "4", "640x360", "00ACC1,1E88E5", "Cyan beach waves", "beach,sea"},
                {"1", "1", "2", "640x427", "FB8C00,FDD835", "Desert dunes", "desert,sand"},
                {"2", "1", "3", "480x640", "1E88E5,8E24AA", "Snowy peak", "mountain,snow"},
                {"3", "1", "1", "640x427", "E53935,43A047", "Red barn in a field", "farm,field"},
                {"1", "1", "4", "600x600", "43A047,00ACC1", "Green tea leaves", "tea,green,macro"},
                {"2", "1", "2", "640x427", "1E88E5,E53935", "Blue door in the old town", "city,door"},
                {"3", "8", "3", "480x640", "D81B60,8E24AA", "Street portrait", "street,portrait"},
                {"2", "8", "1", "600x600", "FB8C00,8E24AA", "Morning coffee", "coffee,morning"},
                {"1", "8", "2", "640x427", "00ACC1,43A047", "Old stone bridge", "bridge,river"},
                {"1", "9", "0", "640x427", "FDD835,D81B60", "", ""},
                {"2", "9", "0", "480x640", "43A047,8E24AA", "", ""},
        };
        long id = 1;
        for (String[] s : seeds) {
            String[] wh = s[3].split("x");
            List<String> colors = Arrays.asList(s[4].split(","));
            Photo p = addPhoto(id++, Long.parseLong(s[0]), gradient(Integer.parseInt(wh[0]),
                    Integer.parseInt(wh[1]), colors), Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
            p.status = Integer.parseInt(s[1]);
            p.cameraId = Integer.parseInt(s[2]);
            p.colors = colors;
            p.content = s[5];
            setTags(p, s[6]);
        }
        like(1, 2, true);
        like(1, 3, true);
        like(2, 1, true);
        like(2, 3, true);
        like(2, 4, true);
        like(3, 1, true);
        like(3, 2, true);
        like(3, 5, true);
        Collection favs = addCollection(1, "Favourites", "Photos I love");
        collect(1, favs.id, 2, true);
        collect(1, favs.id, 3, true);
        collect(1, addCollection(1, "Skies", "").id, 8, true);
        Collection nature = addCollection(2, "Nature", "Green and calm");
        collect(2, nature.id, 3, true);
        collect(2, nature.id, 4, true);
        collect(2, nature.id, 6, true);
        collect(3, addCollection(3, "Sea", "").id, 1, true);
        comment(2, 1, "Beautiful colours!");
        comment(3, 1, "Love it");
        comment(1, 3, "So calm");
        follow(1, 2, true);
        follow(2, 1, true);
        follow(3, 1, true);
        sendMessage(2, 1, "Hi Alice, great sunset!", 0);
        sendMessage(1, 2, "Thanks Bob!", 0);
        sendMessage(3, 1, "Can I use your sunset photo?", 0);
        seeded = true;
    }

    User addUser(long id, String email, String username, String password) {
        User u = new User();
        u.id = id;
        u.email = email;
        u.username = username;
        u.password = password;
        for (String f : PROFILE_FIELDS) {
            u.profile.put(f, "");
        }
        u.avatar = encode(gradient(96, 96, Arrays.asList(COLORS.get((int) (id * 3) % COLORS.size()),
                COLORS.get((int) (id * 3 + 4) % COLORS.size()))), "png");
        users.put(id, u);
        return u;
    }

    Photo addPhoto(long id, long ownerId, BufferedImage img, int width, int height) {
        Photo p = new Photo();
        p.id = id;
        p.ownerId = ownerId;
        p.createdAt = now();
        p.width = width;
        p.height = height;
        p.original = encode(img, "jpg");
        for (int div = 2; div <= 4; div *= 2) {
            p.sizes.add(Math.max(1, width / div) + "x" + Math.max(1, height / div));
        }
        photos.put(id, p);
        return p;
    }

    void setTags(Photo p, String commaTags) {
        p.tags = new ArrayList<>();
        for (String t : commaTags.split(",")) {
            String name = t.trim().toLowerCase();
            if (!name.isEmpty() && !p.tags.contains(name)) {
                p.tags.add(name);
                tagId(name);
            }
        }
    }

    int tagId(String name) {
        Integer id = tagIds.get(name);
        if (id == null) {
            tagIds.put(name, id = tagIds.size() + 1);
        }
        return id;
    }

    Collection addCollection(long ownerId, String title, String description) {
        Collection c = new Collection();
        c.id = newId();
        c.ownerId = ownerId;
        c.title = title;
        c.description = description;
        collections.put(c.id, c);
        return c;
    }

    // ---- sessions ----

    public String login(String email, String password) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email) && u.password.equals(password)) {
                return newSession(u);
            }
        }
        return null;
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    // ---- actions (each makes the notifications it causes) ----

    int like(long userId, long photoId, boolean like) {
        Photo p = photos.get(photoId);
        if (like && p.likes.add(userId)) {
            notify(p.ownerId, userId, "%o% liked your photo %n%", "image", p.id, photoName(p));
        } else if (!like) {
            p.likes.remove(userId);
        }
        return p.likes.size();
    }

    void collect(long userId, long collectionId, long photoId, boolean add) {
        Set<Long> ids = collections.get(collectionId).photoIds;
        if (add) {
            ids.add(photoId);
        } else {
            ids.remove(photoId);
        }
    }

    Comment comment(long userId, long photoId, String content) {
        Comment c = new Comment();
        c.id = newId();
        c.photoId = photoId;
        c.userId = userId;
        c.content = content;
        c.createdAt = now();
        comments.add(c);
        Photo p = photos.get(photoId);
        notify(p.ownerId, userId, "%o% commented on your photo %n%", "image", p.id, photoName(p));
        return c;
    }

    int follow(long userId, long targetId, boolean follow) {
        User u = users.get(userId);
        User target = users.get(targetId);
        if (follow && u.following.add(targetId)) {
            notify(targetId, userId, "%o% started following you", "user", targetId, target.username);
        } else if (!follow) {
            u.following.remove(targetId);
        }
        return followers(targetId).size();
    }

    Message sendMessage(long fromId, long toId, String content, long replyId) {
        Message m = new Message();
        m.id = newId();
        m.fromId = fromId;
        m.toId = toId;
        m.content = content;
        m.replyId = replyId;
        m.createdAt = now();
        messages.add(m);
        return m;
    }

    void notify(long userId, long operatorId, String template, String type, long objectId, String objectName) {
        if (userId == operatorId) {
            return;
        }
        Notification n = new Notification();
        n.id = newId();
        n.userId = userId;
        n.operatorId = operatorId;
        n.template = template;
        n.objectType = type;
        n.objectId = objectId;
        n.objectName = objectName;
        n.createdAt = now();
        notifications.add(n);
    }

    // ---- queries ----

    String photoName(Photo p) {
        return p.content.isEmpty() ? "#" + p.id : p.content;
    }

    List<Long> followers(long userId) {
        List<Long> ids = new ArrayList<>();
        for (User u : users.values()) {
            if (u.following.contains(userId)) {
                ids.add(u.id);
            }
        }
        return ids;
    }

    /** Whether the user keeps the photo in any of their collections. */
    boolean collectedBy(long userId, long photoId) {
        for (Collection c : collections.values()) {
            if (c.ownerId == userId && c.photoIds.contains(photoId)) {
                return true;
            }
        }
        return false;
    }

    /** How many users keep the photo in a collection. */
    int favorites(long photoId) {
        Set<Long> owners = new HashSet<>();
        for (Collection c : collections.values()) {
            if (c.photoIds.contains(photoId)) {
                owners.add(c.ownerId);
            }
        }
        return owners.size();
    }

    // ---- images ----

    String photoUrl(Photo p, String size) {
        return base + "files/photo/" + p.id + (size == null || size.isEmpty() ? "" : "." + size) + ".jpg";
    }

    String avatarUrl(User u) {
        return base + "files/avatar/" + u.id + "." + u.avatarVersion + ".png";
    }

    /** The JPEG of a photo at one of its sizes ("" or null for the original), or null. */
    byte[] photoBytes(Photo p, String size) {
        if (size == null || size.isEmpty()) {
            return p.original;
        }
        if (!p.sizes.contains(size)) {
            return null;
        }
        byte[] bytes = p.sized.get(size);
        if (bytes == null) {
            String[] wh = size.split("x");
            BufferedImage scaled = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(decode(p.original), 0, 0, scaled.getWidth(), scaled.getHeight(), null);
            g.dispose();
            p.sized.put(size, bytes = encode(scaled, "jpg"));
        }
        return bytes;
    }

    /** A diagonal gradient through the given colours (hex without '#'). */
    static BufferedImage gradient(int w, int h, List<String> colors) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color a = new Color(Integer.parseInt(colors.get(0), 16));
        Color b = new Color(Integer.parseInt(colors.get(colors.size() - 1), 16));
        g.setPaint(new GradientPaint(0, 0, a, w, h, b));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }

    /** Decodes image bytes, or returns null when they are not an image ImageIO reads. */
    static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encode(BufferedImage img, String format) {
        if (format.equals("jpg") && img.getType() != BufferedImage.TYPE_INT_RGB) {
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, Color.WHITE, null);
            g.dispose();
            img = rgb;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
