package app.catalog;

import br.com.dratalor.data.ListResult;
import br.com.dratalor.data.Scraper;
import br.com.dratalor.ui.MainActivity;

import D3.CoroutineScope;
import j3.Unit;
import k3.EmptyList;
import m3.Continuation;
import o3.SuspendLambda;
import v3.Function2;

public final class FetchListJob extends SuspendLambda implements Function2 {
    public final MainActivity activity;

    public FetchListJob(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchListJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The activity reference is carried into each new instance.
        return new FetchListJob(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ListResult listResult;
        com.google.android.gms.internal.cast.n_2.I(obj);
        try {
            // The query is read from the activity when the job runs, not when it is created. If
            // the query changes in between, the newer one is fetched.
            listResult = Scraper.INSTANCE.fetchList(this.activity.query);
        } catch (Exception unused) {
            // Failures of any kind yield an empty ListResult, which looks the same as a search
            // with no results.
            listResult = new ListResult(EmptyList.INSTANCE, false, null, 6, null);
        }
        return listResult;
    }
}
