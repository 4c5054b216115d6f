// Stand-in for the QuickBlox SDK (not served here): keeps the app credentials it is given.
package com.quickblox.core;

import android.content.Context;

/**
 * Holds the credentials given to init on one shared instance; each getter returns null before
 * init.
 */
public class QBSettings {

    private static final QBSettings instance = new QBSettings();
    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;

    public static QBSettings getInstance() {
        return instance;
    }

    public QBSettings init(Context context, String applicationId, String authorizationKey,
                           String authorizationSecret) {
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getAuthorizationSecret() {
        return authorizationSecret;
    }
}
