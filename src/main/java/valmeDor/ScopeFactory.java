/*
 * Builds a coroutine scope whose context joins the given job with the IO dispatcher, so coroutines
 * launched in it run on IO threads, and cancelling the job cancels them.
 */
package valmeDor;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScopeFactory {
    public static CoroutineScope createScope(CompletableJob job) {
        return CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }
}
