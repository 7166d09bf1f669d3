/*
 * A coroutine body that fetches a detail page for one URL when the coroutine is started. `create`
 * binds the same URL to a new continuation. `invoke` builds that copy and runs its body at once
 * with Unit. The body calls the scraper's detail fetch and returns its result. Any Exception
 * becomes a null result instead of propagating.
 */
package app.catalog;

import kotlin.coroutines.Continuation;

import br.com.dratalor.data.Scraper;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DetailFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String detailUrl;

    public DetailFetchContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.detailUrl = str;
    }

    @Override
    public final Continuation create(Object value, Continuation consumer) {
        return new DetailFetchContinuation(this.detailUrl, consumer);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetailFetchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, it is rethrown here before any fetch is
        // attempted.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            return Scraper.INSTANCE.fetchDetail(this.detailUrl);
        } catch (Exception e) {
            // Null is the only failure signal the caller gets; the exception itself is dropped.
            return null;
        }
    }
}
