/*
 * Holds the child views of one content card row so the adapter can bind a card without searching
 * the layout again. The holder looks up a thumbnail, a loading spinner and three text views once,
 * when it is built. The adapter then reads and writes them through the public final fields.
 */
package app.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import recycler.ItemViewHolder;

public final class CardViewHolder extends ItemViewHolder {
    public final ImageView thumbView;
    public final ProgressBar progressView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView qualityView;

    public CardViewHolder(View view) {
        super(view);
        // Each lookup is checked for null before the cast, so a layout that lacks any of these ids
        // fails when the holder is built rather than later at bind time.
        View findViewById = view.findViewById(2131362342);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131362129);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.progressView = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(2131362471);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.titleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362429);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.subtitleView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131362348);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.qualityView = (TextView) findViewById5;
    }
}
