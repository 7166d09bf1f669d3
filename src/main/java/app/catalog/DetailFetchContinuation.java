package app.catalog;

import async.Continuation;

import br.com.dratalor.data.Scraper;

import core.Unit;

import functions.CoroutineBlock;

import scope.CoroutineScope;

import tasks.SuspendLambda;

public final class DetailFetchContinuation extends SuspendLambda implements CoroutineBlock {
    public final String detailUrl;

    /**
     * Holds the URL for a single fetch. create copies it onto a new continuation, so every run
     * fetches the same URL.
     */
    public DetailFetchContinuation(String str, Continuation continuation) {
        super(continuation);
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

    /**
     * Any Exception from the fetch gives null, so callers must treat null as a failed fetch.
     * Errors are not caught and still propagate.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.cast.n_2.I(obj);
        try {
            return Scraper.INSTANCE.fetchDetail(this.detailUrl);
        } catch (Exception e) {
            return null;
        }
    }
}
