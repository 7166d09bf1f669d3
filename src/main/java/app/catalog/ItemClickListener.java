/*
 * One click listener class that serves three click kinds, chosen by the action code. The receiver
 * and argument types depend on that code: 0 expects a ContentAdapter and a ContentCard, 1 expects
 * a DetailActivity and a URL string, and any other code expects a ContentAdapter and a
 * PlayerOption. A pairing that does not match fails its cast when clicked.
 */
package app.catalog;

import android.view.View;

import br.com.dratalor.data.ContentCard;
import br.com.dratalor.data.PlayerOption;
import br.com.dratalor.ui.DetailActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final Object receiver;
    public final int action;
    public final Object argument;

    public ItemClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ContentActionHandler) ((ContentAdapter) this.receiver).host).invoke((ContentCard) this.argument);
                return;
            case 1:
                int i = DetailActivity.ZERO;
                ((DetailActivity) this.receiver).loadDetail((String) this.argument);
                return;
            default:
                ((ContentActionHandler) ((ContentAdapter) this.receiver).host).invoke((PlayerOption) this.argument);
                return;
        }
    }
}
