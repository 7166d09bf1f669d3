package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's adapters. Both calls tell the list that its whole content changed.
 */
public abstract class CardListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
