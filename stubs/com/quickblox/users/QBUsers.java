// Stand-in for the QuickBlox users API (not served here): an in-process service that keeps the
// users in memory. Sign-up gives each new login an id and answers 422 for a login that exists;
// sign-in checks login and password.
package com.quickblox.users;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

public class QBUsers {

    private static final Map<String, QBUser> users = new HashMap<>();

    /**
     * Both signUp and signIn call back at once on the caller's thread, where the SDK sends a
     * network request and answers later.
     */
    public static void signUp(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser created;
        synchronized (users) {
            if (users.containsKey(user.getLogin())) {
                created = null;
            } else {
                created = copy(user);
                created.setId(users.size() + 1);
                users.put(user.getLogin(), created);
            }
        }
        if (created == null) {
            callback.onError(new QBResponseException(422, "login has already been taken"));
        } else {
            callback.onSuccess(copy(created), null);
        }
    }

    public static void signIn(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser found = check(user);
        if (found == null) {
            callback.onError(new QBResponseException(401, "Unauthorized"));
        } else {
            callback.onSuccess(copy(found), null);
        }
    }

    /** The stored user whose login and password match, else null. */
    public static QBUser check(QBUser user) {
        synchronized (users) {
            QBUser found = users.get(user.getLogin());
            return found != null && found.getPassword().equals(user.getPassword()) ? found : null;
        }
    }

    private static QBUser copy(QBUser user) {
        QBUser copy = new QBUser();
        copy.setId(user.getId());
        copy.setLogin(user.getLogin());
        copy.setPassword(user.getPassword());
        copy.setTags(user.getTags());
        return copy;
    }
}
