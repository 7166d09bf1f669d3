/*
 * Shows a list of Pair options as single-label rows. It marks the row at `selectedPosition` as
 * selected and gives it its own text color. Each row is bound to a PositionClickListener carrying
 * the adapter, its position and code 1.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import java.util.ArrayList;

import listeners.PositionClickListener;

import recycler.CardListAdapter;
import recycler.ItemViewHolder;

/**
 * selectedPosition defaults to 0, so the first row is highlighted until it is changed. Each entry
 * is a Pair whose first value is the displayed text.
 */
public final class OptionAdapter extends CardListAdapter {
    public final ContentActionHandler listener;
    public final ArrayList options;
    public int selectedPosition;

    public OptionAdapter(ContentActionHandler contentActionHandler) {
        this.listener = contentActionHandler;
        this.options = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
        Pair entry = (Pair) this.options.get(position);
        TextView textView = labelViewHolder.labelView;
        textView.setText((CharSequence) entry.getFirst());
        // Selected state and color both come from the same position comparison, so they always
        // agree; every other row gets the second color.
        textView.setSelected(position == this.selectedPosition);
        textView.setTextColor(position == this.selectedPosition ? textView.getContext().getColor(2131100490) : textView.getContext().getColor(2131100487));
        // A new listener is made on each bind, so after a rebind it carries the row's current
        // position.
        labelViewHolder.itemView.setOnClickListener(new PositionClickListener(this, position, 1));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558466, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new LabelViewHolder(inflate);
    }
}
