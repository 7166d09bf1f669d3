/*
 * Fetches the home listing as a coroutine body. invoke builds a fresh instance through create and
 * runs its invokeSuspend, which calls Scraper.fetchHome and returns the ListResult.
 */
package app.catalog;

import br.com.dratalor.data.ListResult;
import br.com.dratalor.data.Scraper;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchHomeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchHomeJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchHomeJob(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ListResult listResult;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            listResult = Scraper.INSTANCE.fetchHome();
        } catch (Exception unused) {
            // Any Exception from the fetch becomes a ListResult with an empty list, false and an
            // empty string, so the caller gets a value instead of the exception. Errors still
            // propagate.
            listResult = new ListResult(EmptyList.INSTANCE, false, "");
        }
        return listResult;
    }

    public FetchHomeJob(Continuation continuation) {
        super(2, continuation);
    }
}
