/*
 * Thin wrapper that hands QuickBlox sign-up and sign-in straight to QBUsers, which answers through
 * the given callback.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

/**
 * Runs the QuickBlox user requests of the screens.
 */
public class QBResRequestExecutor {

    public void signUpNewUser(QBUser newUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signUp(newUser, callback);
    }

    public void signInUser(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(user, callback);
    }
}
