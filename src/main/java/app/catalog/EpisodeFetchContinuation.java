/*
 * A coroutine body that looks up the player for one episode URL. `create` copies the URL into a
 * fresh instance bound to the given continuation. `invoke` builds that instance and runs its body
 * directly with Unit. The body returns whatever the scraper's episode-player fetch yields. Any
 * Exception is caught and returned as null.
 */
package app.catalog;

import kotlin.coroutines.Continuation;

import br.com.dratalor.data.Scraper;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EpisodeFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String episodeUrl;

    public EpisodeFetchContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.episodeUrl = str;
    }

    @Override
    public final Continuation create(Object value, Continuation consumer) {
        return new EpisodeFetchContinuation(this.episodeUrl, consumer);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpisodeFetchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the scraper is called.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            return Scraper.INSTANCE.fetchEpisodePlayer(this.episodeUrl);
        } catch (Exception e) {
            // Callers must treat null as "fetch failed"; the cause is not kept.
            return null;
        }
    }
}
