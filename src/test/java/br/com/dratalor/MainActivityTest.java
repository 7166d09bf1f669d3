/*
 * Drives MainActivity under Robolectric against TestSite: the home load, card grid, categories,
 * search, paging and the subscription check on resume. home() never resumes the screen, while the
 * tests that call setup() show that resuming is what checks the subscription. The subscription
 * flag is static and shared, so it is reset after every test. Views come through the untyped
 * binding: h is the category list, i the card grid, j the info text, k the spinner, l the cast
 * button, m the search button and n the search field.
 */
package br.com.dratalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CardViewHolder;
import app.catalog.ContentActionHandler;
import app.catalog.ContentAdapter;
import app.catalog.LabelViewHolder;

import billing.Subscriptions;

import br.com.dratalor.data.ContentCard;
import br.com.dratalor.data.ContentType;
import br.com.dratalor.ui.DetailActivity;
import br.com.dratalor.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void pointAtSite() {
        // Called before each test. The result is unused here, and the links checked below are
        // built from the same call.
        TestSite.url();
    }

    @After
    public void unsubscribe() {
        // The flag is a static field that outlives a test, so a test that turns it on must not
        // leak that into the next one.
        Subscriptions.set(false);
    }

    /** Created, started and shown but not resumed: the licence gate stays closed. */
    private static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().start().visible().get();
        // Waits until the first page has filled the adapter, so callers start with cards present.
        TestSite.await(() -> !a.cardAdapter.items.isEmpty());
        return a;
    }

    private static List<String> titles(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (Object card : a.cardAdapter.items) out.add(((ContentCard) card).getTitle());
        return out;
    }

    private static RecyclerView.ViewHolder row(Object list, int position) {
        RecyclerView view = (RecyclerView) list;
        // Rows exist only after a layout pass, so the holder may be null until the list has laid
        // out.
        TestSite.await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void launcherOpensMainScreenWithItsViews() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The screen is created and started but not resumed, so no subscription check runs and the
        // first load is still in flight. The spinner is shown and the info text hidden.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).create().start().get();
        assertTrue(a.binding.n instanceof EditText);
        assertTrue(a.binding.m instanceof ImageButton);
        assertTrue(a.binding.l instanceof MediaRouteButton);
        // The category list is already filled right after create, before any network reply.
        assertEquals(17, ((RecyclerView) a.binding.h).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((ProgressBar) a.binding.k).getVisibility());
        assertEquals(View.GONE, ((TextView) a.binding.j).getVisibility());
    }

    @Test
    public void resumeWithoutSubscriptionOpensSubscriptionScreenAndFinishes() {
        // setup() also resumes. With no subscription set, the screen starts the subscription
        // screen and finishes itself.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AssinaturaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resumeWithSubscriptionStays() {
        Subscriptions.set(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeShowsFirstPageOfCardsWithThumbnails() {
        MainActivity a = home();
        assertEquals(6, a.cardAdapter.items.size());
        // The first page has a next link, so isPending is set and query holds that link, which
        // ends in /page/2/.
        assertTrue(a.isPending);
        assertTrue(a.query.endsWith("/page/2/"));
        CardViewHolder first = (CardViewHolder) row(a.binding.i, 0);
        assertEquals("A Última Travessia", first.titleView.getText().toString());
        assertEquals("2021", first.subtitleView.getText().toString());
        assertEquals("HD", first.qualityView.getText().toString());
        // The thumbnail loads asynchronously, so the test waits for the drawable to appear.
        TestSite.await(() -> first.thumbView.getDrawable() != null);
        // Zona de Ação has no quality: its badge is hidden.
        assertEquals(View.GONE, ((CardViewHolder) row(a.binding.i, 2)).qualityView.getVisibility());
    }

    @Test
    public void cardBindingMarksSeriesAndUsesPlaceholderWithoutThumb() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        // ContentActionHandler with kind 0 handles card taps. The adapter is driven by hand here,
        // with no grid or network.
        ContentAdapter adapter = new ContentAdapter(new ContentActionHandler(a, 0));
        List<ContentCard> cards = new ArrayList<>();
        cards.add(new ContentCard("Série X", "2020", "", "u", "HD", "", ContentType.SERIES));
        adapter.setItems(cards);
        CardViewHolder holder = (CardViewHolder) adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        // For a series card the badge reads SÉRIE and stays visible.
        assertEquals("SÉRIE", holder.qualityView.getText().toString());
        assertEquals(View.VISIBLE, holder.qualityView.getVisibility());
        // With an empty thumbnail link the holder shows the placeholder drawable and hides the
        // spinner straight away.
        assertEquals(R.drawable.thumb_placeholder, shadowOf(holder.thumbView.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, holder.progressView.getVisibility());
    }

    @Test
    public void filterRebuildsShownCardsFromTheFullList() {
        MainActivity a = home();
        // A shown item is removed and the filter is applied again. applyFilter rebuilds items from
        // fullList, so all six come back.
        a.cardAdapter.items.remove(0);
        a.cardAdapter.applyFilter();
        assertEquals(6, a.cardAdapter.items.size());
        assertEquals(a.cardAdapter.fullList, a.cardAdapter.items);
    }

    @Test
    public void emptySearchShowsInfoTextAndTappingItReloadsHome() {
        MainActivity a = home();
        // A query with no matches empties the grid and shows the info text. Tapping the text hides
        // it and reloads the six home cards.
        a.search("zzz");
        TextView info = (TextView) a.binding.j;
        TestSite.await(() -> info.getVisibility() == View.VISIBLE);
        assertTrue(a.cardAdapter.items.isEmpty());
        info.performClick();
        assertEquals(View.GONE, info.getVisibility());
        TestSite.await(() -> a.cardAdapter.items.size() == 6);
    }

    @Test
    public void resultsLandingAfterAnEarlierEmptySearchHideInfoText() throws InterruptedException {
        MainActivity a = home();
        a.search("zzz");
        // The empty search's result is back and waits on the main looper while a second search starts.
        Thread.sleep(1000);
        // The empty result came back first and is still queued. Once the second search's two
        // matches land, the info text must end hidden.
        a.search("ação");
        TestSite.await(() -> a.cardAdapter.items.size() == 2);
        assertEquals(View.GONE, ((TextView) a.binding.j).getVisibility());
    }

    @Test
    public void choosingCategoryHighlightsItAndLoadsItsList() {
        MainActivity a = home();
        LabelViewHolder start = (LabelViewHolder) row(a.binding.h, 0);
        assertEquals("Início", start.labelView.getText().toString());
        assertTrue(start.labelView.isSelected());
        assertEquals(a.getColor(R.color.category_text_selected), start.labelView.getCurrentTextColor());
        // Position 2 is the series category here. After the tap the grid holds five cards, and all
        // of them have type SERIES.
        row(a.binding.h, 2).itemView.performClick();
        // selectedPosition changes as soon as the row is tapped. The row's highlight follows only
        // after rebinding, hence the wait below.
        assertEquals(2, a.categoryAdapter.selectedPosition);
        TestSite.await(() -> a.cardAdapter.items.size() == 5);
        for (Object card : a.cardAdapter.items) assertEquals(ContentType.SERIES, ((ContentCard) card).getType());
        LabelViewHolder series = (LabelViewHolder) row(a.binding.h, 2);
        TestSite.await(series.labelView::isSelected);
        // The row that was selected before goes back to the plain text color.
        assertEquals(a.getColor(R.color.category_text), ((LabelViewHolder) row(a.binding.h, 0)).labelView.getCurrentTextColor());
    }

    @Test
    public void tappingHighlightedCategoryStartsNoLoad() {
        MainActivity a = home();
        ProgressBar progress = (ProgressBar) a.binding.k;
        TestSite.await(() -> progress.getVisibility() == View.GONE);
        // Tapping the row that is already selected starts nothing: the spinner stays hidden and
        // the six cards stay.
        row(a.binding.h, 0).itemView.performClick();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(6, a.cardAdapter.items.size());
    }

    @Test
    public void searchButtonShowsResults() {
        MainActivity a = home();
        ((EditText) a.binding.n).setText("  ação ");
        ((ImageButton) a.binding.m).performClick();
        // A query padded with spaces still finds both titles, listed in this order.
        TestSite.await(() -> a.cardAdapter.items.size() == 2);
        assertEquals(List.of("Operação Relâmpago", "Zona de Ação"), titles(a));
    }

    @Test
    public void keyboardSearchWithEmptyQueryOnlyClearsGrid() {
        MainActivity a = home();
        ProgressBar progress = (ProgressBar) a.binding.k;
        TestSite.await(() -> progress.getVisibility() == View.GONE);
        EditText field = (EditText) a.binding.n;
        field.setText("   ");
        // A blank query is sent as editor action 3. It only empties the grid and starts no load.
        field.onEditorAction(3);
        // The home list has a next page: a layout pass and the IO pool get time to (wrongly) append it.
        assertTrue(a.isPending);
        // The 1.5 second window gives any layout pass or background work time to append. The grid
        // must still be empty after it.
        long end = System.currentTimeMillis() + 1500;
        TestSite.await(() -> System.currentTimeMillis() > end);
        assertTrue(a.cardAdapter.items.isEmpty());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void scrollingToEndAppendsNextPage() {
        MainActivity a = home();
        ((RecyclerView) a.binding.i).scrollBy(0, 1000);
        // Scrolling 1000 pixels reaches the end of the six cards and loads the next page. At least
        // 12 cards means page 2 was appended to fullList and shown.
        TestSite.await(() -> a.cardAdapter.items.size() >= 12);
        assertEquals(a.cardAdapter.items, a.cardAdapter.fullList);
        // Positions 0 to 5 are page 1, so position 8 is the third card of page 2.
        assertEquals("A Máquina Quebrada", ((ContentCard) a.cardAdapter.items.get(8)).getTitle());
    }

    @Test
    public void tappingCardOpensDetailWithLinkAndTitle() {
        MainActivity a = home();
        row(a.binding.i, 0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // detail_url and title are the same extras that DetailActivityTest's open passes in.
        assertEquals(TestSite.url() + "/filme/a-ultima-travessia/", next.getStringExtra("detail_url"));
        assertEquals("A Última Travessia", next.getStringExtra("title"));
    }

    @Test
    public void cardWithoutLinkShowsToastAndOpensNothing() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        // A card with an empty link shows a toast and starts no screen.
        new ContentActionHandler(a, 0).invoke(new ContentCard("Sem link", "", "", "", "", "", ContentType.MOVIE));
        assertEquals("Sem link disponível", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
