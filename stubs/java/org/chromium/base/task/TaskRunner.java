// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

/** Runs posted tasks. */
public interface TaskRunner {
    /** Posts task to run after delay milliseconds. */
    void a(Runnable task, long delay);
}
