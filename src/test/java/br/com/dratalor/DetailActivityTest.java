/*
 * Runs DetailActivity under Robolectric against pages from TestSite's URL and checks what the
 * detail screen lists and what its taps start. open puts a detail link and a title in the intent,
 * resumes the screen and waits for the spinner to go, so each test starts after the first load.
 * Views are read through the untyped binding fields: m is the option list, i the error text, j the
 * title text, k the spinner and h the back button. Player taps are checked through the extras of
 * the next started intent.
 */
package br.com.dratalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ContentActionHandler;
import app.catalog.OptionViewHolder;

import br.com.dratalor.data.PlayerOption;
import br.com.dratalor.ui.DetailActivity;
import br.com.dratalor.ui.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Before
    public void pointAtSite() {
        // Called before each test. The result is unused here, and every link below is built from
        // the same call.
        TestSite.url();
    }

    private static DetailActivity open(String path, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("detail_url", TestSite.url() + path).putExtra("title", title);
        // setup() runs create through resume. The wait on the spinner means callers see the loaded
        // list or the error, not the loading state.
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TestSite.await(() -> ((ProgressBar) a.binding.k).getVisibility() == View.GONE);
        return a;
    }

    private static List<String> names(DetailActivity a) {
        List<String> out = new ArrayList<>();
        // Adapter items are held as Object, so each one is cast to PlayerOption.
        for (Object option : a.playerAdapter.items) out.add(((PlayerOption) option).getName());
        return out;
    }

    private static OptionViewHolder row(DetailActivity a, int position) {
        RecyclerView list = (RecyclerView) a.binding.m;
        // Rows exist only after a layout pass, so the holder can be null at first and the test
        // waits for it.
        TestSite.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (OptionViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static TextView errorText(DetailActivity a) {
        return (TextView) a.binding.i;
    }

    @Test
    public void filmListsSourcesWzFirstThenTrailersThenTheRest() {
        DetailActivity a = open("/filme/a-ultima-travessia/", "A Última Travessia");
        // The expected order is WZ Player first, then the trailer, then the other sources.
        assertEquals(List.of("WZ Player", "Trailer", "Dublado", "Legendado"), names(a));
        OptionViewHolder first = row(a, 0);
        // The label counts from 1 while positions count from 0, so row 0 reads Fonte 1.
        assertEquals("Fonte 1", first.labelView.getText().toString());
        assertEquals("WZ Player", first.nameView.getText().toString());
        // A film source's detail line repeats the title from the intent, which also fills the
        // title text j.
        assertEquals("A Última Travessia", first.detailView.getText().toString());
        assertEquals("A Última Travessia", ((TextView) a.binding.j).getText().toString());
        assertEquals(View.GONE, errorText(a).getVisibility());
    }

    @Test
    public void seriesListsItsEpisodes() {
        DetailActivity a = open("/serie/cidade-submersa/", "Cidade Submersa");
        assertEquals(4, a.playerAdapter.items.size());
        PlayerOption first = (PlayerOption) a.playerAdapter.items.get(0);
        // Each episode option carries its episode page as the embed link, not a player link.
        assertEquals(TestSite.url() + "/episodio/cidade-submersa-1x1/", first.getEmbedUrl());
        // The fourth option has index 3, so this index counts from 0.
        assertEquals(3, ((PlayerOption) a.playerAdapter.items.get(3)).getIndex());
    }

    @Test
    public void titleWithoutSourcesShowsNoPlayersMessage() {
        DetailActivity a = open("/filme/raizes-do-cerrado/", "Raízes do Cerrado");
        assertTrue(a.playerAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, errorText(a).getVisibility());
        assertEquals(a.getString(R.string.no_players), errorText(a).getText().toString());
    }

    @Test
    public void failedLoadShowsErrorAndTappingItReloads() {
        DetailActivity a = open("/filme/nao-existe/", "Nada");
        assertEquals(View.VISIBLE, errorText(a).getVisibility());
        assertEquals(a.getString(R.string.load_failed), errorText(a).getText().toString());
        // Tapping the error hides it and shows the spinner at once, before any reply. The page is
        // still missing, so the error comes back.
        errorText(a).performClick();
        assertEquals(View.GONE, errorText(a).getVisibility());
        assertEquals(View.VISIBLE, ((ProgressBar) a.binding.k).getVisibility());
        TestSite.await(() -> errorText(a).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backButtonAndMissingLinkCloseTheScreen() {
        DetailActivity a = open("/filme/zona-de-acao/", "Zona de Ação");
        ((ImageButton) a.binding.h).performClick();
        assertTrue(a.isFinishing());
        // Built with no extras and only created: the screen finishes during create and never makes
        // its adapter, so playerAdapter stays null.
        DetailActivity noLink = Robolectric.buildActivity(DetailActivity.class).create().get();
        assertTrue(noLink.isFinishing());
        assertEquals(null, noLink.playerAdapter);
    }

    @Test
    public void tappingFilmSourceOpensPlayerWithPost() {
        DetailActivity a = open("/filme/a-ultima-travessia/", "A Última Travessia");
        row(a, 0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // A film source opens the player with post fields instead of an embed link: post id 101,
        // type movie and nume 3.
        assertEquals("101", next.getStringExtra("post_id"));
        assertEquals("movie", next.getStringExtra("post_type"));
        assertEquals("3", next.getStringExtra("nume"));
        assertEquals("A Última Travessia", next.getStringExtra("title"));
        assertEquals("WZ Player", next.getStringExtra("player_name"));
        assertFalse(next.getBooleanExtra("is_series", true));
    }

    @Test
    public void tappingEpisodeOpensPlayerWithPreferredHostLink() {
        DetailActivity a = open("/serie/cidade-submersa/", "Cidade Submersa");
        row(a, 0).itemView.performClick();
        // An episode tap makes a request first, so the intent arrives later. peek waits without
        // taking it, then get takes it.
        TestSite.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The player gets the embed page found for episode 1x1, and the title gains the episode
        // name after a dash.
        assertEquals(TestSite.url() + "/embed/embedplay/cidade-submersa-1x1/", next.getStringExtra("embed_url"));
        assertEquals("Cidade Submersa - Episódio 1", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("is_series", false));
    }

    @Test
    public void episodeWithoutPlayerShowsError() {
        DetailActivity a = open("/serie/cidade-submersa/", "Cidade Submersa");
        // ContentActionHandler with kind 2 acts on a PlayerOption. This option points at an
        // episode page that does not exist, and its other fields are empty strings.
        new ContentActionHandler(a, 2).invoke(new PlayerOption("Episódio 9", 0, "", "", "", TestSite.url() + "/episodio/cidade-submersa-9x9/"));
        TestSite.await(() -> errorText(a).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_player), errorText(a).getText().toString());
        // A failed episode lookup opens no player.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void seriesSourceWithoutEpisodeLinkOpensPlayerDirectly() {
        DetailActivity a = open("/serie/sombras-do-porto/", "Sombras do Porto");
        PlayerOption option = (PlayerOption) a.playerAdapter.items.get(0);
        assertEquals("WZ Player", option.getName());
        // This series source has no episode link, so the player starts at once with post id 205
        // and type tv, and no wait is needed.
        new ContentActionHandler(a, 2).invoke(option);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("205", next.getStringExtra("post_id"));
        assertEquals("tv", next.getStringExtra("post_type"));
        assertTrue(next.getBooleanExtra("is_series", false));
    }
}
