/*
 * No-op adapter for QBEntityCallback: a caller subclasses it and overrides only onSuccess or
 * onError, and the outcome it does not override is ignored.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * A QBEntityCallback that does nothing unless a method is overridden.
 */
public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {

    @Override
    public void onSuccess(T result, Bundle params) {
    }

    @Override
    public void onError(QBResponseException responseException) {
    }
}
