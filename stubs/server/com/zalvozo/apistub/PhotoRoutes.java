// Stand-in for the app's backend (not to be had): the photo, collection, upload, vote and file routes of the API server stand-in.
package com.zalvozo.apistub;

import com.zalvozo.apistub.ApiStubServer.Raw;
import com.zalvozo.apistub.ApiStubServer.Req;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

class PhotoRoutes extends Routes {

    static final List<Map<String, Object>> VOTE_REASONS = Arrays.asList(
            map("code", "blurry", "title", "Blurry or out of focus"),
            map("code", "low_quality", "title", "Low quality or badly exposed"),
            map("code", "copyright", "title", "Not the uploader's own work"),
            map("code", "inappropriate", "title", "Inappropriate content"));

    PhotoRoutes(Store store) {
        super(store);
    }

    @Override
    void register(ApiStubServer server) {
        server.route("/", r -> photoPage(photos(p -> p.status == 1, LATEST), r.page(), r.userId));
        server.route("/init", r -> init());
        server.route("/search", this::search);
        server.route("/tag", this::tag);
        server.route("/camera", r -> {
            if (!Store.CAMERAS.containsKey((int) r.num("id"))) {
                throw refuse("Camera not found");
            }
            return photoPage(photos(p -> p.status == 1 && p.cameraId == r.num("id"), LATEST), r.page(), r.userId);
        });
        server.route("/image/{id}", this::detail);
        server.route("/image/{id}/get", this::downloadUrl);
        server.route("/image/{id}/like", r -> {
            long me = r.me();
            checkAction(r.str("action"));
            return store.like(me, published(r.id(0)).id, r.str("action").equals("do"));
        });
        server.route("/image/{id}/collect", this::collect);
        server.route("/image/{id}/comments", r -> page("comments", comments(photo(r.id(0), r.userId).id),
                r.page(), c -> map("id", c.id, "content", c.content, "created_at", c.createdAt,
                        "user", userJson(store.users.get(c.userId), r.userId))));
        server.route("/image/{id}/comment", r -> {
            long me = r.me();
            Store.Photo p = published(r.id(0));
            if (r.str("content").isEmpty()) {
                throw refuse("Comment cannot be empty");
            }
            Store.Comment c = store.comment(me, p.id, r.str("content"));
            return map("id", c.id, "content", c.content, "created_at", c.createdAt, "user", userJson(user(me), me));
        });
        server.route("/user/{id}/images", r -> {
            long owner = user(r.id(0)).id;
            return photoPage(photos(p -> p.status == 1 && p.ownerId == owner, LATEST), r.page(), r.userId);
        });
        server.route("/my/images", r -> {
            long me = r.me();
            return photoPage(photos(p -> p.ownerId == me && p.status != 0, LATEST), r.page(), me);
        });
        server.route("/my/upload", r -> {
            long me = r.me();
            return photoPage(photos(p -> p.ownerId == me && p.status == 9, LATEST), r.page(), me);
        });
        server.route("/user/upload", this::upload);
        server.route("/user/upload/commit", this::commit);
        server.route("/user/upload/delete", r -> {
            Store.Photo p = store.photos.get(r.num("id"));
            if (p == null || p.ownerId != r.me() || p.status != 9) {
                throw refuse("Only your own photos waiting for a description can be deleted");
            }
            store.photos.remove(p.id);
            for (Store.Collection c : store.collections.values()) {
                c.photoIds.remove(p.id);
            }
            return null;
        });
        server.route("/user/qualityPending", r -> pending(r.me()));
        server.route("/user/qualityVoting", this::vote);
        server.route("/user/{id}/collections", r -> {
            long owner = user(r.id(0)).id;
            List<Object> list = new ArrayList<>();
            for (Store.Collection c : store.collections.values()) {
                if (c.ownerId == owner) {
                    list.add(collectionJson(c, r.num("image_id"), r.userId));
                }
            }
            return list;
        });
        server.route("/collection/{id}", r -> {
            Store.Collection c = collection(r.id(0));
            List<Store.Photo> list = new ArrayList<>();
            for (long id : c.photoIds) {
                if (store.photos.get(id).status == 1) {
                    list.add(0, store.photos.get(id));
                }
            }
            Map<String, Object> m = photoPage(list, r.page(), r.userId);
            m.put("extra", collectionJson(c, 0, r.userId));
            return m;
        });
        server.route("/collection/add", r -> {
            long me = r.me();
            if (r.str("title").isEmpty()) {
                throw refuse("Title cannot be empty");
            }
            return collectionJson(store.addCollection(me, r.str("title"), r.str("description")), 0, me);
        });
        server.route("/collection/{id}/edit", r -> {
            Store.Collection c = collection(r.id(0));
            if (c.ownerId != r.me()) {
                throw refuse("You can only edit your own collections");
            }
            if (r.str("title").isEmpty()) {
                throw refuse("Title cannot be empty");
            }
            c.title = r.str("title");
            c.description = r.str("description");
            return collectionJson(c, 0, r.userId);
        });
        server.route("/files/photo/(\\d+)(?:\\.(\\d+x\\d+))?\\.jpg", r -> {
            Store.Photo p = store.photos.get(r.id(0));
            return file("image/jpeg", p == null ? null : store.photoBytes(p, r.ids.get(1)));
        });
        // Download links carry a dashed file name: the app names the saved file from its last dash-separated parts.
        server.route("/files/download/zalvozo-cc0-photo-(\\d+)-(original|\\d+x\\d+)-download\\.jpg", r -> {
            Store.Photo p = store.photos.get(r.id(0));
            return file("image/jpeg", p == null ? null : store.photoBytes(p, r.ids.get(1).replace("original", "")));
        });
        server.route("/files/avatar/(\\d+)\\.\\d+\\.png", r -> {
            Store.User u = store.users.get(r.id(0));
            return file("image/png", u == null ? null : u.avatar);
        });
    }

    static Raw file(String type, byte[] bytes) {
        return bytes == null ? new Raw(404, "text/plain", "Not found".getBytes()) : new Raw(200, type, bytes);
    }

    Object init() {
        Store.Photo top = photos(p -> p.status == 1, POPULAR).get(0);
        List<String> colors = new ArrayList<>();
        for (String c : Store.COLORS) {
            colors.add("#" + c);
        }
        return map("latestVersion", "1.0", "needUpgrade", false,
                "slogan", map("title", "Snap . Zoom", "subTitle", "Share your creative world",
                        "background", store.photoUrl(top, "")),
                "filterColors", colors,
                "languages", Arrays.asList(map("code", "en", "name", "English"),
                        map("code", "zh", "name", "\u7b80\u4f53\u4e2d\u6587")));
    }

    /** Whether a photo matches a keyword (in its description or a tag) and a colour (hex, '#' optional). */
    static boolean matches(Store.Photo p, String q, String color) {
        String key = q.toLowerCase();
        boolean keyOk = key.isEmpty() || p.content.toLowerCase().contains(key);
        for (String t : p.tags) {
            keyOk |= t.contains(key);
        }
        String hex = color.replace("#", "").toUpperCase();
        return keyOk && (hex.isEmpty() || p.colors.contains(hex));
    }

    Object search(Req r) {
        String order = r.str("order");
        List<Store.Photo> list = photos(p -> p.status == 1 && matches(p, r.str("q"), r.str("color")),
                order.equals("popular") ? POPULAR : LATEST);
        if (order.equals("random")) {
            // The same seed for every page of one query, so pages do not repeat photos.
            Collections.shuffle(list, new Random(r.str("q").hashCode() * 31L + r.str("color").hashCode()));
        }
        return photoPage(list, r.page(), r.userId);
    }

    Object tag(Req r) {
        String name = null;
        for (Map.Entry<String, Integer> e : store.tagIds.entrySet()) {
            if (e.getValue() == r.num("id")) {
                name = e.getKey();
            }
        }
        if (name == null) {
            throw refuse("Tag not found");
        }
        String tag = name;
        return photoPage(photos(p -> p.status == 1 && p.tags.contains(tag) && matches(p, r.str("q"), r.str("color")),
                LATEST), r.page(), r.userId);
    }

    Object detail(Req r) {
        Store.Photo p = photo(r.id(0), r.userId);
        p.views++;
        Map<String, Object> m = photoJson(p, r.userId);
        List<Object> tags = new ArrayList<>();
        for (String t : p.tags) {
            tags.add(map("id", store.tagId(t), "name", t));
        }
        List<Object> related = new ArrayList<>();
        for (Store.Photo o : photos(o -> o.status == 1 && o.id != p.id && !Collections.disjoint(o.tags, p.tags), POPULAR)) {
            if (related.size() < 6) {
                related.add(photoJson(o, r.userId));
            }
        }
        String camera = Store.CAMERAS.get(p.cameraId);
        m.put("camera", camera == null ? "" : camera);
        m.put("comments", comments(p.id).size());
        m.put("views", p.views);
        m.put("downloads", p.downloads);
        m.put("content", p.content);
        m.put("tags", tags);
        m.put("related", related);
        m.put("resolutions", map("android", p.sizes));
        return m;
    }

    Object downloadUrl(Req r) {
        Store.Photo p = photo(r.id(0), r.userId);
        String size = r.str("size");
        if (!size.isEmpty() && !p.sizes.contains(size)) {
            throw refuse("Unknown size: " + size);
        }
        p.downloads++;
        return store.base + "files/download/zalvozo-cc0-photo-" + p.id + "-" + (size.isEmpty() ? "original" : size) + "-download.jpg";
    }

    Object collect(Req r) {
        long me = r.me();
        Store.Photo p = published(r.id(0));
        checkAction(r.str("action"));
        Store.Collection c = store.collections.get(r.num("collection_id"));
        if (c == null || c.ownerId != me) {
            throw refuse("Collection not found");
        }
        store.collect(me, c.id, p.id, r.str("action").equals("do"));
        return map("favorites", store.favorites(p.id), "is_collected", store.collectedBy(me, p.id) ? 1 : 0);
    }

    Object upload(Req r) {
        long me = r.me();
        BufferedImage img = Store.decode(r.files.get("file"));
        if (img == null) {
            throw refuse("The file is not an image");
        }
        Store.Photo p = store.addPhoto(store.newId(), me, img, img.getWidth(), img.getHeight());
        p.status = 9;
        p.colors = Collections.singletonList(nearestColor(img));
        return photoJson(p, me);
    }

    /** The filter colour closest to the image's average colour. */
    static String nearestColor(BufferedImage img) {
        long[] sum = new long[3];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                sum[0] += (rgb >> 16) & 255;
                sum[1] += (rgb >> 8) & 255;
                sum[2] += rgb & 255;
            }
        }
        long n = (long) img.getWidth() * img.getHeight();
        String best = null;
        long bestDist = Long.MAX_VALUE;
        for (String c : Store.COLORS) {
            int v = Integer.parseInt(c, 16);
            long dr = sum[0] / n - ((v >> 16) & 255), dg = sum[1] / n - ((v >> 8) & 255), db = sum[2] / n - (v & 255);
            if (dr * dr + dg * dg + db * db < bestDist) {
                bestDist = dr * dr + dg * dg + db * db;
                best = c;
            }
        }
        return best;
    }

    Object commit(Req r) {
        long me = r.me();
        Store.Photo p = store.photos.get(r.num("id"));
        if (p == null || p.ownerId != me || p.status != 9) {
            throw refuse("Only your own photos waiting for a description can be committed");
        }
        if (r.str("content").isEmpty()) {
            throw refuse("Description cannot be empty");
        }
        if (r.str("tags").replace(",", "").trim().isEmpty()) {
            throw refuse("Add at least one tag");
        }
        p.content = r.str("content");
        store.setTags(p, r.str("tags"));
        p.status = 8;
        return null;
    }

    /** The next photo under vote the user may vote on (not their own, not voted yet), or null. */
    Object pending(long me) {
        for (Store.Photo p : photos(p -> p.status == 8 && p.ownerId != me && !p.votes.containsKey(me), LATEST)) {
            return map("id", p.id, "url", store.photoUrl(p, ""), "tags", p.tags, "reasons", VOTE_REASONS);
        }
        return null;
    }

    Object vote(Req r) {
        long me = r.me();
        String act = r.str("act");
        if (!Arrays.asList("accept", "neutral", "reject").contains(act)) {
            throw refuse("Unknown vote: " + act);
        }
        Store.Photo p = store.photos.get(r.num("id"));
        if (p == null || p.status != 8) {
            throw refuse("This photo is not under vote");
        }
        if (p.ownerId == me) {
            throw refuse("You cannot vote on your own photo");
        }
        if (p.votes.containsKey(me)) {
            throw refuse("You have already voted on this photo");
        }
        boolean knownReason = r.str("reason").isEmpty();
        for (Map<String, Object> reason : VOTE_REASONS) {
            knownReason |= reason.get("code").equals(r.str("reason"));
        }
        if (!knownReason) {
            throw refuse("Unknown reason: " + r.str("reason"));
        }
        p.votes.put(me, act);
        p.voteReasons.put(me, r.str("reason"));
        if (Collections.frequency(p.votes.values(), "accept") >= Store.VOTES_TO_DECIDE) {
            p.status = 1;
        } else if (Collections.frequency(p.votes.values(), "reject") >= Store.VOTES_TO_DECIDE) {
            p.status = 0;
        }
        return pending(me);
    }

    List<Store.Comment> comments(long photoId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.photoId == photoId) {
                list.add(0, c);
            }
        }
        return list;
    }

    Store.Collection collection(long id) {
        Store.Collection c = store.collections.get(id);
        if (c == null) {
            throw refuse("Collection not found");
        }
        return c;
    }

    Map<String, Object> collectionJson(Store.Collection c, long imageId, long viewer) {
        String cover = "";
        for (long id : c.photoIds) {
            cover = store.photoUrl(store.photos.get(id), "");
        }
        return map("id", c.id, "title", c.title, "description", c.description,
                "image_num", c.photoIds.size(), "follower_num", 0, "isCollected", c.photoIds.contains(imageId),
                "cover", cover, "user", userJson(store.users.get(c.ownerId), viewer));
    }
}
