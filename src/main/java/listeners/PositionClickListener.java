package listeners;

import android.view.View;

import app.catalog.OptionAdapter;

/**
 * The kind picks the action. 1 hands the bound position to the adapter's listener; no other kind
 * is registered.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(OptionAdapter optionAdapter, int position, int kind) {
        this.adapter = optionAdapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                this.adapter.listener.invoke(Integer.valueOf(this.position));
                break;
        }
    }
}
