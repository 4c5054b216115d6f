/*
 * Test helper that waits on a condition by advancing the main looper's fake clock in 10 ms steps
 * and sleeping 2 ms of real time between checks. The sleep lets real background threads make
 * progress, and the idling runs whatever they post back to the main thread. nextStartedActivity
 * builds on until by waiting until the shadow application has recorded a started activity intent.
 */
package tortelor.indiangirlchat.video.cuckoo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper, the fake clock and the real background threads move on together. */
final class Idle {

    /**
     * Checks done before any idling, so a condition that already holds returns true at once.
     * Otherwise it returns false once realMillis of wall-clock time pass without done holding; the
     * fake clock's progress has no bearing on the timeout.
     */
    static boolean until(BooleanSupplier done, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return true;
    }

    /** The next activity that the app starts, or null when none is started in time. */
    static Intent nextStartedActivity(long realMillis) throws InterruptedException {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, realMillis);
        // The result of until is not used here: peek leaves the intent queued, and this call
        // removes and returns it, or gives null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
