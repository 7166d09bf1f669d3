/*
 * Resolves the playable URL for the player screen as a coroutine body. When invokeSuspend runs, it
 * reads the activity's postId, postType and episodeNumber, passes them to Scraper.fetchPlayerUrl
 * and returns that result.
 */
package app.catalog;

import br.com.dratalor.data.Scraper;
import br.com.dratalor.ui.PlayerActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchPlayerUrlJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivity player;

    /**
     * Arity 2 matches invoke's two arguments, the scope and the continuation.
     */
    public FetchPlayerUrlJob(PlayerActivity playerActivity, Continuation continuation) {
        super(2, continuation);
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
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Scraper scraper = Scraper.INSTANCE;
            PlayerActivity playerActivity = this.player;
            return scraper.fetchPlayerUrl(playerActivity.postId, playerActivity.postType, playerActivity.episodeNumber);
        } catch (Exception unused) {
            // Any Exception yields null, so a null result covers a failed lookup as well as any
            // null the scraper itself returns.
            return null;
        }
    }
}
