/*
 * Stand-in for JPush's TagAliasCallback (push service SDK, not served by any registry).
 * JPushInterface.setAlias answers through it on the main thread.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the alias was set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
