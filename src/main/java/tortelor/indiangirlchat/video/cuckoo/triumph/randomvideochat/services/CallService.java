/*
 * Started service that runs a QuickBlox chat login for a caller: start puts the user and a
 * PendingIntent into the service intent, onStartCommand takes them out and begins the login, and
 * whichever callback fires sends the outcome back through that PendingIntent.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

/**
 * Logs the user in to QuickBlox chat and answers the caller through its pending result with
 * result code 1002, "login_result" and "login_error_message".
 */
public class CallService extends Service {

    private static final String EXTRA_QB_USER = "qb_user";
    private static final String EXTRA_PENDING_INTENT = "pending_intent";
    public static final int LOGIN_RESULT_CODE = 1002;

    public static void start(Context context, QBUser qbUser, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, CallService.class);
        intent.putExtra(EXTRA_QB_USER, qbUser);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are needed here, and start always supplies them; the user goes to login
        // unchanged.
        final PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        QBUser qbUser = (QBUser) intent.getSerializableExtra(EXTRA_QB_USER);
        QBChatService.getInstance().login(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                sendResult(pendingIntent, true, null);
            }

            @Override
            public void onError(QBResponseException e) {
                sendResult(pendingIntent, false, e.getMessage());
            }
        });
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, so a login that was in progress is not retried.
        return START_NOT_STICKY;
    }

    /**
     * On success the error message extra is null; login_result tells the two outcomes apart.
     */
    private void sendResult(PendingIntent pendingIntent, boolean isSuccess, String errorMessage) {
        Intent result = new Intent()
                .putExtra("login_result", isSuccess)
                .putExtra("login_error_message", errorMessage);
        try {
            // send merges these extras into the intent the caller wrapped and delivers it with
            // LOGIN_RESULT_CODE, which is how the login screen's onActivityResult gets both.
            pendingIntent.send(this, LOGIN_RESULT_CODE, result);
        } catch (PendingIntent.CanceledException e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is reached only through startService.
        return null;
    }
}
