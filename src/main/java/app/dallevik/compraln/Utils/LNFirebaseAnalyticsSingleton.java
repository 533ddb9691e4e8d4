/*
 * Holds one process-wide FirebaseAnalytics instance. setmFirebaseAnalytics must run with a Context
 * before the getter is read, because the field starts null and the getter never creates it.
 */
package app.dallevik.compraln.Utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LNFirebaseAnalyticsSingleton {
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    private LNFirebaseAnalyticsSingleton() {
    }


    public static FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static void setmFirebaseAnalytics(Context c) {
        LNFirebaseAnalyticsSingleton.mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
    }
}
