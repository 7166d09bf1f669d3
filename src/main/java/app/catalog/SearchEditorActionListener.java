/*
 * Runs a search from the keyboard. When the editor reports the search action, the current text of
 * the EditText held by binding.n is passed to MainActivity.search.
 */
package app.catalog;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dratalor.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // 3 is the IME "search" action
        if (actionId == 3) {
            MainActivity mainActivity = this.activity;
            databinding.ScreenBinding binding = mainActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainActivity.search(((EditText) binding.n).getText().toString());
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run. Any other action returns false and is left to the default handling.
            handled = true;
        } else {
            int defaultZero = MainActivity.ZERO;
            handled = false;
        }
        return handled;
    }
}
