/*
 * Stand-in for Tiny's FileCallback (image compression library, not served by any registry).
 * Answered on the main thread with the compressed file's path, or isSuccess false, a null path and
 * the cause.
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
