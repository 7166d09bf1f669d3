package app.catalog;

import br.com.dratalor.data.ListResult;
import br.com.dratalor.data.Scraper;

import D3.CoroutineScope;
import j3.Unit;
import k3.EmptyList;
import m3.Continuation;
import o3.SuspendLambda;
import v3.Function2;

/**
 * Runs Scraper.fetchHome. create ignores its receiver argument and builds a fresh job for every
 * invocation.
 */
public final class FetchHomeJob extends SuspendLambda implements Function2 {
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
        com.google.android.gms.internal.cast.n_2.I(obj);
        try {
            listResult = Scraper.INSTANCE.fetchHome();
        } catch (Exception unused) {
            // Any exception becomes an empty ListResult, so callers see an empty list rather than
            // an error.
            listResult = new ListResult(EmptyList.INSTANCE, false, null, 6, null);
        }
        return listResult;
    }

    public FetchHomeJob(Continuation continuation) {
        super(continuation);
    }
}
