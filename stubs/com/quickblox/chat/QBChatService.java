// Stand-in for the QuickBlox chat service (not served here): chat login checks login and
// password against the users that QBUsers keeps.
package com.quickblox.chat;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {

    private static final QBChatService instance = new QBChatService();

    public static QBChatService getInstance() {
        return instance;
    }

    /**
     * Answers at once on the caller's thread from the users in QBUsers' memory, where the SDK
     * connects to the chat server.
     */
    public void login(QBUser user, QBEntityCallback<Void> callback) {
        if (QBUsers.check(user) == null) {
            callback.onError(new QBResponseException(401, "Unauthorized"));
        } else {
            callback.onSuccess(null, null);
        }
    }
}
