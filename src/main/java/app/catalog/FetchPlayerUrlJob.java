package app.catalog;

import br.com.dratalor.data.Scraper;
import br.com.dratalor.ui.PlayerActivity;

import D3.CoroutineScope;
import j3.Unit;
import m3.Continuation;
import o3.SuspendLambda;
import v3.Function2;

public final class FetchPlayerUrlJob extends SuspendLambda implements Function2 {
    public final PlayerActivity player;

    public FetchPlayerUrlJob(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.player = playerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchPlayerUrlJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchPlayerUrlJob(this.player, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.cast.n_2.I(obj);
        try {
            Scraper scraper = Scraper.INSTANCE;
            PlayerActivity playerActivity = this.player;
            // Post ID, type and episode number are read from the activity when the job runs.
            return scraper.fetchPlayerUrl(playerActivity.postId, playerActivity.postType, playerActivity.episodeNumber);
        } catch (Exception unused) {
            // Any exception returns null, so the caller must treat null as a failed lookup.
            return null;
        }
    }
}
