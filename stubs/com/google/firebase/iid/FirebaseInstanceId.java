// Stand-in for Firebase (the push service): its served library no longer has FirebaseInstanceIdService.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The id and the token are made once, at random, and kept.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mId = UUID.randomUUID().toString();
    private final String mToken = mId + ":" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return mId;
    }

    /**
     * Never null here; Firebase's can be null before a token exists.
     */
    public String getToken() {
        return mToken;
    }
}
