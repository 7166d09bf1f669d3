/*
 * Runs the home screen, with a horizontal row of categories, a three-column grid of content cards,
 * a search field and a cast button. onCreate builds the binding by hand, fills the category
 * adapter from Scraper, attaches the listeners and calls loadHome. loadHome and search each show
 * the progress bar and hide the error text, then pass the fetch to a coroutine on the lifecycle
 * scope. onResume checks the subscription each time the screen comes back and opens
 * AssinaturaActivity when it is not valid.
 */
package br.com.dratalor.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.gms.cast.framework.CastButtonFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ButtonClickListener;
import app.catalog.ContentActionHandler;
import app.catalog.ContentAdapter;
import app.catalog.HomeLoader;
import app.catalog.OptionAdapter;
import app.catalog.SearchEditorActionListener;
import app.catalog.SearchResultsLoader;

import br.com.dratalor.AssinaturaActivity;
import br.com.dratalor.LicenseManager;
import br.com.dratalor.data.Scraper;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import listeners.ListScrollListener;

import databinding.ScreenBinding;

import java.util.List;

public final class MainActivity extends AppCompatActivity {
    public ScreenBinding binding;
    public ContentAdapter cardAdapter;
    public OptionAdapter categoryAdapter;
    /**
     * Starts as EmptyList.INSTANCE until onCreate reads the categories from Scraper.
     */
    public List categories = EmptyList.INSTANCE;
    public boolean hasLoaded;
    public String query = "";
    public boolean isPending;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is inflated without a parent, and setContentView later casts it to LinearLayout, so
        // the layout's root must be a LinearLayout.
        View root = getLayoutInflater().inflate(2131558429, null, false);
        requireView(root, 2131361882);
        requireView(root, 2131361939);
        RecyclerView categoryList = (RecyclerView) requireView(root, 2131361941);
        RecyclerView cardList = (RecyclerView) requireView(root, 2131361967);
        TextView errorText = (TextView) requireView(root, 2131362028);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131362155);
        requireView(root, 2131362157);
        MediaRouteButton castButton = (MediaRouteButton) requireView(root, 2131362184);
        ImageButton searchButton = (ImageButton) requireView(root, 2131362370);
        EditText searchInput = (EditText) requireView(root, 2131362371);
        requireView(root, 2131362448);
        // The binding is filled by hand, and the rest of the class reaches each view through these
        // fields and casts it back to its own type.
        binding = new ScreenBinding();
        binding.h = categoryList;
        binding.i = cardList;
        binding.j = errorText;
        binding.k = progressBar;
        binding.l = castButton;
        binding.m = searchButton;
        binding.n = searchInput;
        setContentView((LinearLayout) root);

        // Connects the cast button to the Cast framework so that it can show and pick cast
        // devices.
        CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) binding.l);

        // Categorias
        categories = Scraper.INSTANCE.getCategories();

        cardAdapter = new ContentAdapter(new ContentActionHandler(this, 0));
        ((RecyclerView) binding.i).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) binding.i).setAdapter(cardAdapter);

        categoryAdapter = new OptionAdapter(new ContentActionHandler(this, 1));
        // Orientation 0 lays the categories out in a single horizontal row, not reversed.
        LinearLayoutManager catLayout = new LinearLayoutManager(this, 0, false);
        ((RecyclerView) binding.h).setLayoutManager(catLayout);
        ((RecyclerView) binding.h).setAdapter(categoryAdapter);
        // Replace the adapter's items so the categories are not duplicated, then notify it through
        // notifyDataSetChanged().
        categoryAdapter.options.clear();
        categoryAdapter.options.addAll(categories);
        categoryAdapter.notifyDataSetChanged();

        ((EditText) binding.n).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((ImageButton) binding.m).setOnClickListener(new ButtonClickListener(this, 0));
        ((TextView) binding.j).setOnClickListener(new ButtonClickListener(this, 1));
        ((RecyclerView) binding.i).addOnScrollListener(new ListScrollListener(1, this));
        // The first load starts only after every adapter and listener is in place.
        loadHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate and on every later resume, so a subscription that becomes
        // invalid while the app is in the background is caught the next time this screen returns.
        if (!LicenseManager.isAssinaturaValida(this)) {
            startActivity(new Intent(this, AssinaturaActivity.class));
            // Finishing removes this screen from the back stack, so going back from the
            // subscription screen does not land here.
            finish();
        }
    }

    public final void loadHome() {
        // The grid is emptied first, so cards from an earlier home load or search are not mixed
        // with the new ones.
        cardAdapter.clear();
        ((ProgressBar) binding.k).setVisibility(0);
        ((TextView) binding.j).setVisibility(8);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoader(this));
    }

    public static final int ZERO = 0;

    public final void search(String q) {
        // Example: "  drama " becomes "drama", and a query made only of spaces becomes empty.
        String trimmed = StringsKt.trim((CharSequence) q).toString();
        if (trimmed.length() == 0) {
            // An empty query only clears the grid; no load starts, and the progress bar and error
            // text keep their current state.
            cardAdapter.clear();
        } else {
            ((ProgressBar) binding.k).setVisibility(0);
            ((TextView) binding.j).setVisibility(8);
            // The loader receives the trimmed text, not the raw input.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResultsLoader(this, trimmed));
        }
    }

    // Busca uma view obrigatória do layout ou falha indicando qual ID está faltando
    private static View requireView(View root, int id) {
        // The view is searched for among the root's descendants by resource ID.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric ID into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
