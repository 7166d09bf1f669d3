/*
 * Holds the views of one player-option row in ContentAdapter's option mode: a numbered label, the
 * option name and a shared detail line. All four lookups are checked for null, so a layout missing
 * any of these ids fails when the holder is built.
 */
package app.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import recycler.ItemViewHolder;

public final class OptionViewHolder extends ItemViewHolder {
    public final TextView labelView;
    public final TextView nameView;
    public final TextView detailView;

    public OptionViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131362333);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.labelView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362336);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362335);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.detailView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362337);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById4;
    }
}
