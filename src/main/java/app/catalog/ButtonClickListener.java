/*
 * Handles two kinds of click on the main screen, chosen by the kind given at construction. Kind 0
 * runs a search with the current text of the EditText held by binding.n. Any other kind refreshes
 * the card list, shows the progress bar, hides the bound TextView and reloads the home content
 * through the activity's loadHome.
 */
package app.catalog;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dratalor.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Only 0 is tested, so every other value, such as 1 or 7, takes
     * the reload path.
     */
    public final int kind;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                databinding.ScreenBinding binding = mainActivity.binding;
                // The activity sets binding later. While it is still null, this call throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainActivity.search(((EditText) binding.n).getText().toString());
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                RecyclerView.Adapter cardAdapter = mainActivity2.cardAdapter;
                if (cardAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
                    throw null;
                }
                // The adapter is told its data changed first. Then visibility 0 (View.VISIBLE)
                // shows the progress bar and 8 (View.GONE) removes the bound TextView, all before
                // loadHome is called.
                cardAdapter.notifyDataSetChanged();
                databinding.ScreenBinding binding2 = mainActivity2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding2.k).setVisibility(0);
                databinding.ScreenBinding binding3 = mainActivity2.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding3.j).setVisibility(8);
                mainActivity2.loadHome();
                break;
        }
    }
}
