// Stand-in for the app's backend (not to be had): the account, profile, follow, notification and message routes of the API server stand-in.
package com.zalvozo.apistub;

import com.zalvozo.apistub.ApiStubServer.Refusal;
import com.zalvozo.apistub.ApiStubServer.Req;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the account, profile, follow, notification and private-message routes, all answering from
 * one shared Store. register installs each route on the given server. Invalid input is answered by
 * throwing a refusal, and signup and profile edits put per-field errors under code 1000. Sign-up
 * and Facebook connect both create accounts through signUp, and login and connect build the same
 * response through loginJson. Follower, following, notification and message lists are returned
 * through page, with notifications and messages listed newest first.
 */
class UserRoutes extends Routes {

    UserRoutes(Store store) {
        super(store);
    }

    @Override
    void register(ApiStubServer server) {
        server.route("/login", r -> {
            if (r.str("email").isEmpty() || r.str("password").isEmpty()) {
                throw refuse("Email and password are required");
            }
            String token = store.login(r.str("email"), r.str("password"));
            if (token == null) {
                throw refuse("Wrong email or password");
            }
            return loginJson(store.users.get(store.sessions.get(token)), token);
        });
        server.route("/signup", r -> {
            signUp(r.str("email"), r.str("username"), r.str("password"));
            return null;
        });
        server.route("/forget", r -> {
            if (r.str("email").isEmpty()) {
                throw refuse("Email is required");
            }
            if (store.userByEmail(r.str("email")) == null) {
                throw refuse("No account uses this email");
            }
            return null;
        });
        server.route("/connect", this::connect);
        server.route("/user/editPassword", r -> {
            Store.User u = user(r.me());
            if (!u.password.equals(r.str("old_password"))) {
                throw refuse("The current password is wrong");
            }
            if (r.str("password").length() < 6) {
                throw refuse("The new password must have at least 6 characters");
            }
            u.password = r.str("password");
            return null;
        });
        server.route("/user/edit", this::edit);
        server.route("/user/editInit", r -> {
            Store.User u = user(r.me());
            Map<String, Object> m = map("email", u.email, "gender", u.gender);
            m.putAll(u.profile);
            return m;
        });
        server.route("/user/avatar", r -> {
            Store.User u = user(r.me());
            BufferedImage img = Store.decode(r.files.get("file"));
            if (img == null) {
                throw refuse("The file is not an image");
            }
            u.avatar = Store.encode(img, "png");
            u.avatarVersion++;
            return store.avatarUrl(u);
        });
        server.route("/user/{id}", r -> {
            Store.User u = user(r.id(0));
            Map<String, Object> m = userJson(u, r.userId);
            m.put("image_num", photos(p -> p.status == 1 && p.ownerId == u.id, LATEST).size());
            m.put("follower_num", store.followers(u.id).size());
            m.put("following_num", u.following.size());
            return m;
        });
        server.route("/user/{id}/follow", r -> {
            long me = r.me();
            Store.User target = user(r.id(0));
            checkAction(r.str("action"));
            if (target.id == me) {
                throw refuse("You cannot follow yourself");
            }
            return store.follow(me, target.id, r.str("action").equals("do"));
        });
        server.route("/user/{id}/following", r -> users(new ArrayList<>(user(r.id(0)).following), r));
        server.route("/user/{id}/follower", r -> users(store.followers(user(r.id(0)).id), r));
        server.route("/my/following", r -> users(new ArrayList<>(user(r.me()).following), r));
        server.route("/my/follower", r -> users(store.followers(r.me()), r));
        server.route("/my/notifications", r -> {
            long me = r.me();
            List<Store.Notification> list = new ArrayList<>();
            for (Store.Notification n : store.notifications) {
                if (n.userId == me) {
                    list.add(0, n);
                }
            }
            return page("notifications", list, r.page(), n -> map("id", n.id,
                    "message_template", n.template, "operator_id", n.operatorId,
                    "operator_name", store.users.get(n.operatorId).username, "object_type", n.objectType,
                    "object_id", n.objectId, "object_name", n.objectName, "is_read", n.read ? 1 : 0,
                    "created_at", n.createdAt));
        });
        server.route("/my/notification/{id}/read", r -> {
            long me = r.me();
            for (Store.Notification n : store.notifications) {
                if (n.id == r.id(0) && n.userId == me) {
                    n.read = true;
                    return null;
                }
            }
            throw refuse("Notification not found");
        });
        server.route("/my/notifications/readAll", r -> {
            long me = r.me();
            for (Store.Notification n : store.notifications) {
                n.read |= n.userId == me;
            }
            return null;
        });
        server.route("/my/messages", r -> {
            long me = r.me();
            boolean out = r.params.containsKey("outbox");
            List<Store.Message> list = new ArrayList<>();
            for (Store.Message m : store.messages) {
                if ((out ? m.fromId : m.toId) == me && !m.deletedBy.contains(me)) {
                    list.add(0, m);
                }
            }
            return page("messages", list, r.page(), m -> messageJson(m, out ? m.toId : m.fromId, me));
        });
        server.route("/user/{id}/pm", r -> {
            long me = r.me();
            Store.User to = user(r.id(0));
            if (to.id == me) {
                throw refuse("You cannot send a message to yourself");
            }
            if (r.str("content").isEmpty()) {
                throw refuse("Message cannot be empty");
            }
            return messageJson(store.sendMessage(me, to.id, r.str("content"), r.num("rid")), to.id, me);
        });
        server.route("/message/{id}/delete", r -> {
            long me = r.me();
            for (Store.Message m : store.messages) {
                if (m.id == r.id(0) && (m.fromId == me || m.toId == me) && m.deletedBy.add(me)) {
                    return null;
                }
            }
            throw refuse("Message not found");
        });
    }

    Map<String, Object> loginJson(Store.User u, String token) {
        Map<String, Object> m = userJson(u, u.id);
        m.put("email", u.email);
        m.put("token", token);
        return m;
    }

    Object users(List<Long> ids, Req r) {
        return page("users", ids, r.page(), id -> userJson(store.users.get(id), r.userId));
    }

    Object messageJson(Store.Message m, long otherId, long viewer) {
        return map("id", m.id, "content", m.content, "created_at", m.createdAt,
                "user", userJson(store.users.get(otherId), viewer));
    }

    /** Creates an account, or refuses with per-field errors (a SignUpErrorBean). */
    Store.User signUp(String email, String username, String password) {
        Map<String, String[]> errors = new LinkedHashMap<>();
        if (email.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", new String[]{email.isEmpty() ? "Email is required" : "Enter a valid email"});
        } else if (store.userByEmail(email) != null) {
            errors.put("email", new String[]{"This email is already registered"});
        }
        if (username.isEmpty()) {
            errors.put("username", new String[]{"Username is required"});
        } else if (store.userByName(username) != null) {
            errors.put("username", new String[]{"This username is taken"});
        }
        if (password.length() < 6) {
            errors.put("password", new String[]{"Password must have at least 6 characters"});
        }
        if (!errors.isEmpty()) {
            throw new Refusal(1000, errors.values().iterator().next()[0], errors);
        }
        return store.addUser(store.newId(), email, username, password);
    }

    /**
     * Facebook sign-in. A linked identity signs in; an unlinked one gets code 301 with the email
     * its token carries ("standin." + URL-safe Base64 of the email); with username and password it
     * becomes a new account with that email, linked to that identity.
     */
    Object connect(Req r) {
        String uid = r.str("uid");
        String token = r.str("token");
        if (uid.isEmpty() || !token.startsWith("standin.")) {
            throw refuse("Facebook sign-in failed");
        }
        for (Store.User u : store.users.values()) {
            if (uid.equals(u.fbUid)) {
                return loginJson(u, store.newSession(u));
            }
        }
        String email = new String(Base64.getUrlDecoder().decode(token.substring(8)), StandardCharsets.UTF_8);
        if (!r.params.containsKey("username")) {
            throw new Refusal(301, "Create an account to connect this Facebook identity", map("email", email));
        }
        Store.User u = signUp(email, r.str("username"), r.str("password"));
        u.fbUid = uid;
        return loginJson(u, store.newSession(u));
    }

    /** Profile edit: checks every given field and changes nothing unless all are valid. */
    Object edit(Req r) {
        Store.User u = user(r.me());
        Map<String, String[]> errors = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey(), v = e.getValue().trim();
            String error = null;
            if (k.equals("gender")) {
                error = v.matches("[012]") ? null : "Select a valid choice.";
            } else if (k.equals("first_name") && v.isEmpty()) {
                error = "This field is required.";
            } else if (k.equals("first_name") || k.equals("last_name")) {
                error = v.length() > 30 ? "Ensure this field has no more than 30 characters." : null;
            } else if (k.equals("about_me")) {
                error = v.length() > 300 ? "Ensure this field has no more than 300 characters." : null;
            } else if (k.equals("paypal_account")) {
                error = v.isEmpty() || v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? null : "Enter a valid email address.";
            } else if (k.endsWith("_url")) {
                error = v.isEmpty() || v.matches("https?://\\S+") ? null : "Enter a valid URL.";
            }
            if (error != null) {
                errors.put(k, new String[]{error});
            }
        }
        if (!errors.isEmpty()) {
            throw new Refusal(1000, errors.values().iterator().next()[0], errors);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("gender")) {
                u.gender = Integer.parseInt(e.getValue().trim());
            } else if (Store.PROFILE_FIELDS.contains(e.getKey())) {
                u.profile.put(e.getKey(), e.getValue().trim());
            }
        }
        return null;
    }
}
