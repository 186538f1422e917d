// Stand-in for Branch's React Native module (a link and marketing service): it logs the link it gets.
package io.branch.rnbranch;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

public class RNBranchModule {

    public static void initSession(Uri uri, Activity reactActivity) {
        // Only logs; Branch's starts a session.
        Log.i("RNBranch", "initSession " + uri);
    }
}
