/*
 * Shows the detail screen for one catalog item and lists its entries. onCreate inflates the
 * layout, keeps its views in a ScreenBinding, reads the detail_url and title extras, wires the
 * back, cast, refresh and retry controls, and starts the first load. loadDetail runs at startup,
 * on pull-to-refresh and on a tap on the error text. Each call shows the progress bar and launches
 * a DetailLoader coroutine on the activity's lifecycle scope, which is cancelled when the activity
 * is destroyed.
 */
package br.com.dratalor.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.gms.cast.framework.CastButtonFactory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.catalog.ContentActionHandler;
import app.catalog.ContentAdapter;
import app.catalog.DetailLoader;

import br.com.dratalor.data.DetailInfo;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import databinding.ScreenBinding;

/**
 * Tela de detalhes do filme/série.
 */
public final class DetailActivity extends AppCompatActivity {
    public ScreenBinding binding;
    public ContentAdapter playerAdapter;
    public DetailInfo detailInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and attached later through setContentView, which
        // casts it to LinearLayout, so the layout's root must be a LinearLayout.
        View root = getLayoutInflater().inflate(2131558428, null, false);
        ImageButton backButton = (ImageButton) requireView(root, 2131361891);
        TextView titleText = (TextView) requireView(root, 2131361994);
        TextView errorText = (TextView) requireView(root, 2131362028);
        requireView(root, 2131362113);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131362155);
        MediaRouteButton castButton = (MediaRouteButton) requireView(root, 2131362184);
        RecyclerView playerList = (RecyclerView) requireView(root, 2131362334);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) requireView(root, 2131362347);
        // The binding is filled by hand, and later code reaches each view through these fields and
        // casts it back to its own type.
        binding = new ScreenBinding();
        binding.h = backButton;
        binding.j = titleText;
        binding.i = errorText;
        binding.k = progressBar;
        binding.l = castButton;
        binding.m = playerList;
        binding.n = refreshLayout;
        setContentView((LinearLayout) root);

        // Connects the cast button to the Cast framework so that it can show and pick cast
        // devices.
        CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) binding.l);

        String detailUrl = getIntent().getStringExtra("detail_url");
        // Without a detail URL there is nothing to load, so the screen closes before any listener
        // or adapter is set up.
        if (detailUrl == null) { finish(); return; }
        String title = getIntent().getStringExtra("title");
        // A missing title falls back to an empty string, so the header is blank instead of the
        // screen closing.
        if (title == null) title = "";

        ((TextView) binding.j).setText(title);

        ((ImageButton) binding.h).setOnClickListener(v -> finish());

        playerAdapter = new ContentAdapter(new ContentActionHandler(this, 2), (byte) 0);
        ((RecyclerView) binding.m).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) binding.m).setAdapter(playerAdapter);

        ((SwipeRefreshLayout) binding.n).setOnRefreshListener(() -> loadDetail(detailUrl));
        ((TextView) binding.i).setOnClickListener(v -> loadDetail(detailUrl));

        // The URL captured here is the same one the refresh and retry listeners reload.
        loadDetail(detailUrl);
    }

    public final void loadDetail(String url) {
        ((ProgressBar) binding.k).setVisibility(0);
        ((TextView) binding.i).setVisibility(8);
        ((SwipeRefreshLayout) binding.n).setRefreshing(false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailLoader(this, url));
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

    public static final int ZERO = 0;
}
