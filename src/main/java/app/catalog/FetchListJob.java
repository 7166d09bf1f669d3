/*
 * Fetches a listing for the main screen's current query as a coroutine body. create copies the
 * activity reference into each new instance. invokeSuspend passes activity.query to
 * Scraper.fetchList and returns the ListResult.
 */
package app.catalog;

import br.com.dratalor.data.ListResult;
import br.com.dratalor.data.Scraper;
import br.com.dratalor.ui.MainActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FetchListJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchListJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchListJob(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ListResult listResult;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // The query is read when the body runs, not when the job is built, so if the query
            // changes in between, the newer value is fetched.
            listResult = Scraper.INSTANCE.fetchList(this.activity.query);
        } catch (Exception unused) {
            // A failed fetch falls back to a ListResult with an empty list, false and an empty
            // string.
            listResult = new ListResult(EmptyList.INSTANCE, false, "");
        }
        return listResult;
    }
}
