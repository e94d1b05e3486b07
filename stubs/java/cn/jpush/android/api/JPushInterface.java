/*
 * Stand-in for JPush's JPushInterface (push service SDK, not served by any registry).
 * It pushes nothing: it only keeps the state the app sets (stopped flag, alias) so that the app's
 * calls work and tests can read that state back through isPushStopped() and getAlias().
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    private static volatile boolean stopped;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty, unlike JPush's init, which starts its push service.
     */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Keeps the alias and answers the callback with code 0 on the main thread. */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        // Always answers code 0 without contacting any server; the JPush SDK passes on the
        // server's answer, which can be a nonzero error code.
        alias = newAlias;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.gotResult(0, newAlias, Collections.<String>emptySet());
            }
        });
    }

    /** No tags are ever set through this stand-in, so there is nothing to clean. */
    public static void cleanTags(Context context, int sequence) {
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }
}
