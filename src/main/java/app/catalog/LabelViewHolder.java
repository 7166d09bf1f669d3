package app.catalog;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import recycler.ItemViewHolder;

/**
 * Holds the single text view of an option label row, looked up once and checked for null so that a
 * layout without it fails at construction.
 */
public final class LabelViewHolder extends ItemViewHolder {
    public final TextView labelView;

    public LabelViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131361940);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.labelView = (TextView) findViewById;
    }
}
