/*
 * Runs a callback at most once per instance. The flag is set before the callback is invoked, so a
 * callback that throws is never retried.
 */
package app.comment;

import kotlin.jvm.functions.Function0;

public final class OnceRunner {
    private boolean hasRun;

    public final synchronized void invokeOnce(Function0 call) {
        if (call == null) {
            throw new NullPointerException("call is marked non-null but is null");
        }
        if (this.hasRun) {
            return;
        }
        this.hasRun = true;
        call.invoke();
    }
}
