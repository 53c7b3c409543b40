// Stand-in for the app's backend (not to be had): what the route groups of the API server stand-in share.
package com.zalvozo.apistub;

import com.zalvozo.apistub.ApiStubServer.Refusal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Lookups that refuse unknown ids, paging, and the JSON views of users and photos as the app's beans
 * read them (field names are the beans' Gson names). A view depends on who asks (viewer 0 = nobody).
 */
abstract class Routes {

    static final int PAGE_SIZE = 10;
    static final Comparator<Store.Photo> LATEST = (a, b) -> a.createdAt != b.createdAt
            ? Long.compare(b.createdAt, a.createdAt) : Long.compare(b.id, a.id);
    static final Comparator<Store.Photo> POPULAR = Comparator.<Store.Photo>comparingInt(p -> -p.likes.size()).thenComparing(LATEST);

    final Store store;

    Routes(Store store) {
        this.store = store;
    }

    abstract void register(ApiStubServer server);

    static Refusal refuse(String msg) {
        return new Refusal(1000, msg, null);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static void checkAction(String action) {
        if (!action.equals("do") && !action.equals("undo")) {
            throw refuse("Unknown action: " + action);
        }
    }

    Store.User user(long id) {
        Store.User u = store.users.get(id);
        if (u == null) {
            throw refuse("User not found");
        }
        return u;
    }

    /** A photo the viewer may see: not discarded, and waiting for a description only to its owner. */
    Store.Photo photo(long id, long viewer) {
        Store.Photo p = store.photos.get(id);
        if (p == null || p.status == 0 || (p.status == 9 && p.ownerId != viewer)) {
            throw refuse("Photo not found");
        }
        return p;
    }

    /** A published photo (status 1), as liking, collecting and commenting need. */
    Store.Photo published(long id) {
        Store.Photo p = store.photos.get(id);
        if (p == null || p.status != 1) {
            throw refuse("Photo not found");
        }
        return p;
    }

    /** One page of a list under key, with pageEnd true on the last page. */
    static <T> Map<String, Object> page(String key, List<T> all, int page, Function<T, Object> view) {
        List<Object> items = new ArrayList<>();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            items.add(view.apply(all.get(i)));
        }
        return map(key, items, "pageEnd", from + PAGE_SIZE >= all.size());
    }

    /** A PhotoListBean page: images, pageEnd and numbers (the total). */
    Map<String, Object> photoPage(List<Store.Photo> all, int page, long viewer) {
        Map<String, Object> m = page("images", all, page, p -> photoJson(p, viewer));
        m.put("numbers", all.size());
        return m;
    }

    Map<String, Object> userJson(Store.User u, long viewer) {
        // A user who is gone (no longer in the store) is sent as no user at all.
        if (u == null) {
            return null;
        }
        Store.User me = store.users.get(viewer);
        return map("id", u.id, "username", u.username, "avatar", store.avatarUrl(u),
                "is_following", me != null && me.following.contains(u.id) ? 1 : 0);
    }

    Map<String, Object> photoJson(Store.Photo p, long viewer) {
        return map("id", p.id, "url", store.photoUrl(p, ""), "width", p.width, "height", p.height,
                "user", userJson(store.users.get(p.ownerId), viewer),
                "is_liked", p.likes.contains(viewer) ? 1 : 0,
                "is_collected", store.collectedBy(viewer, p.id) ? 1 : 0,
                "likes", p.likes.size(), "favorites", store.favorites(p.id),
                "status_code", p.status, "created_at", p.createdAt);
    }

    /** Photos matching a filter, in the given order. */
    List<Store.Photo> photos(java.util.function.Predicate<Store.Photo> filter, Comparator<Store.Photo> order) {
        List<Store.Photo> list = new ArrayList<>();
        for (Store.Photo p : store.photos.values()) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        list.sort(order);
        return list;
    }
}
