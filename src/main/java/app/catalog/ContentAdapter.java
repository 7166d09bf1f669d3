/*
 * One list adapter that serves two row kinds, chosen for good by which constructor runs. Mode 0
 * shows ContentCard rows whose thumbnails load through Glide. Any other mode shows PlayerOption
 * rows labelled by their position. `items` is always what gets displayed. In mode 0, `fullList`
 * keeps the unfiltered copy that `applyFilter` draws from; in mode 1 it holds the string shown as
 * every option's detail. Row clicks go through ItemClickListener to the ContentActionHandler in
 * `host`. `setItems`, `clear` and `applyFilter` each rebuild `items` and then call
 * `notifyChanged`.
 */
package app.catalog;

import activity.HostActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dratalor.data.ContentCard;
import br.com.dratalor.data.ContentType;
import br.com.dratalor.data.PlayerOption;

import kotlin.jvm.internal.Intrinsics;

import collections.LookupMap;

import common.ActionRunnable;

import fragments.ChildManager;
import fragments.FragmentHost;
import fragments.HostedFragment;

import kotlin.jvm.functions.Function1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import recycler.CardListAdapter;
import recycler.ItemViewHolder;

import request.RequestOptionsBase;

import retrieval.ManagerRetriever;

import target.ImageTarget;

import kotlin.text.StringsKt;

import transform.CropTransform;
import transform.FitTransform;
import transform.InsideTransform;
import transform.ScaleStrategy;

import util.Checks;
import util.Util;

public final class ContentAdapter extends CardListAdapter {
    /**
     * 0 selects card rows and any other value selects option rows; every switch below branches on
     * it, and each constructor sets it once.
     */
    public final int mode;
    /**
     * Receives the clicked ContentCard (click action 0) or PlayerOption (click action 2) through
     * ItemClickListener.
     */
    public final Function1 host;
    public final ArrayList items;
    /**
     * Typed Serializable because it holds an ArrayList in mode 0 but a String in mode 1; the casts
     * in binding, `setItems`, `clear` and `applyFilter` only succeed when the mode matches.
     */
    public Serializable fullList;

    /**
     * The byte parameter only tells this overload apart from the other constructor; it builds an
     * option-row adapter whose `fullList` starts as a String.
     */
    public ContentAdapter(ContentActionHandler contentActionHandler, byte b) {
        this.mode = 1;
        this.host = contentActionHandler;
        this.items = new ArrayList();
        this.fullList = "";
    }

    @Override
    public final int getItemCount() {
        // Both branches count `items`, so the row count is the displayed list, which may be
        // narrower than `fullList` after filtering.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ArrayList currentItems = this.items;
        switch (this.mode) {
            case 0:
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                ContentCard contentCard = (ContentCard) currentItems.get(position);
                cardViewHolder.titleView.setText(contentCard.getTitle());
                cardViewHolder.subtitleView.setText(contentCard.getSubtitle());
                TextView qualityView = cardViewHolder.qualityView;
                qualityView.setText(contentCard.getQuality());
                // The quality badge is VISIBLE (0) only when the quality text has non-whitespace
                // content; otherwise it is GONE (8) and takes no space.
                if (!StringsKt.isBlank(contentCard.getQuality())) {
                    qualityView.setVisibility(0);
                } else {
                    qualityView.setVisibility(8);
                }
                // Series cards override the rule above: the badge is forced visible with a fixed
                // label, whatever the quality text was.
                if (contentCard.getType() == ContentType.SERIES) {
                    qualityView.setVisibility(0);
                    qualityView.setText("SÉRIE");
                }
                // The spinner is shown first; a blank thumb URL swaps in a placeholder drawable
                // and hides the spinner at once, so no load starts.
                cardViewHolder.progressView.setVisibility(0);
                if (StringsKt.isBlank(contentCard.getThumb())) {
                    cardViewHolder.thumbView.setImageResource(2131231073);
                    cardViewHolder.progressView.setVisibility(8);
                } else {
                    // Resolves a request manager tied to the narrowest lifecycle that owns the
                    // image view: an owning fragment, else the host activity, else the application
                    // context.
                    final ImageView imageView = cardViewHolder.thumbView;
                    Context context = imageView.getContext();
                    Checks.notNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    ManagerRetriever retriever = com.bumptech.glide.b_2.a(context).l;
                    retriever.getClass();
                    char[] charTable = Util.charTable;
                    com.bumptech.glide.m_2 requestManager;
                    // Off the main thread only the application-wide request manager is used.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        requestManager = retriever.forContext(imageView.getContext().getApplicationContext());
                    } else {
                        Checks.notNull(imageView.getContext(), "Unable to obtain a request manager for a view without a Context");
                        Activity activity = ManagerRetriever.findActivity(imageView.getContext());
                        if (activity == null) {
                            requestManager = retriever.forContext(imageView.getContext().getApplicationContext());
                        } else if (activity instanceof HostActivity) {
                            HostActivity hostActivity = (HostActivity) activity;
                            LookupMap viewMap = retriever.viewMap;
                            // `viewMap` is a scratch map shared through the retriever, mapping
                            // fragment views to fragments. It is emptied before filling and again
                            // after the search, so entries from one bind never leak into the next
                            // and no views stay referenced.
                            viewMap.clear();
                            ManagerRetriever.collectViews(hostActivity.controller().manager.fragmentList(), viewMap);
                            View contentView = hostActivity.findViewById(android.R.id.content);
                            HostedFragment fragment = null;
                            // Walk up the view tree to find the fragment that owns the image view.
                            for (View current = imageView; !current.equals(contentView); current = (View) current.getParent()) {
                                fragment = (HostedFragment) viewMap.getOrDefault(current, null);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            viewMap.clear();
                            if (fragment != null) {
                                Checks.notNull(fragment.context(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    requestManager = retriever.forContext(fragment.context().getApplicationContext());
                                } else {
                                    FragmentHost fragmentHost = fragment.host;
                                    // The tracker is only told about the fragment's activity when
                                    // the fragment currently has a host with an activity.
                                    if ((fragmentHost == null ? null : fragmentHost.activity) != null) {
                                        HostActivity hostOfFragment = fragmentHost != null ? fragmentHost.activity : null;
                                        retriever.tracker.track(hostOfFragment);
                                    }
                                    ChildManager childManager = fragment.childManager();
                                    Context fragmentContext = fragment.context();
                                    com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.a(fragmentContext.getApplicationContext());
                                    androidx.lifecycle.u_2 lifecycle = fragment.lifecycle;
                                    View fragmentView;
                                    boolean visible;
                                    // Visible is true only when the fragment is attached, not
                                    // hidden, has a view that is in a window (non-null token) and
                                    // that view is VISIBLE; the factory receives this flag with
                                    // the fragment's lifecycle and child manager.
                                    if (fragment.isAttached() && !fragment.isHidden() && (fragmentView = fragment.view) != null
                                            && fragmentView.getWindowToken() != null && fragment.view.getVisibility() == 0) {
                                        visible = true;
                                    } else {
                                        visible = false;
                                    }
                                    requestManager = retriever.factory.build(fragmentContext, glide, lifecycle, childManager, visible);
                                }
                            } else {
                                // No fragment owns the view, so the manager is scoped to the host
                                // activity.
                                requestManager = retriever.forActivity(hostActivity);
                            }
                        } else {
                            requestManager = retriever.forContext(imageView.getContext().getApplicationContext());
                        }
                    }
                    String thumb = contentCard.getThumb();
                    requestManager.getClass();
                    // Builds a Drawable request for the thumb URL through the resolved manager,
                    // then layers the base options and the extra options on top.
                    com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2(requestManager.h,
                            requestManager, Drawable.class, requestManager.i).x(thumb).withBaseOptions()).withExtraOptions();
                    request.getClass();
                    Util.checkThread();
                    RequestOptionsBase options;
                    // Pick a transformation matching the view's scale type unless one is already set.
                    if (!RequestOptionsBase.isSet(request.flags, 2048) && imageView.getScaleType() != null) {
                        switch (imageView.getScaleType()) {
                            case CENTER_CROP:
                                options = request.clone().withTransform(ScaleStrategy.crop, new CropTransform());
                                break;
                            case CENTER_INSIDE:
                                options = request.clone().withTransform(ScaleStrategy.inside, new InsideTransform());
                                options.scaleOnly = true;
                                break;
                            case FIT_CENTER:
                            case FIT_START:
                            case FIT_END:
                                options = request.clone().withTransform(ScaleStrategy.fit, new FitTransform());
                                options.scaleOnly = true;
                                break;
                            case FIT_XY:
                                options = request.clone().withTransform(ScaleStrategy.inside, new InsideTransform());
                                options.scaleOnly = true;
                                break;
                            default:
                                options = request;
                                break;
                        }
                    } else {
                        options = request;
                    }
                    request.B.c.getClass();
                    Class<Bitmap> bitmapClass = Bitmap.class;
                    Class transcodeClass = request.A;
                    ImageTarget imageTarget;
                    // The target kind follows the transcode class: Bitmap gives kind 0, any
                    // Drawable subtype gives kind 1, and anything else throws
                    // IllegalArgumentException before a load is started.
                    if (bitmapClass.equals(transcodeClass)) {
                        imageTarget = new ImageTarget(imageView, 0);
                    } else {
                        if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                    + ", try .as*(Class).transcode(ResourceTranscoder)");
                        }
                        imageTarget = new ImageTarget(imageView, 1);
                    }
                    // Starts the load into the target, using the options chosen for the scale
                    // type.
                    request.w(imageTarget, options);
                }
                // Only cards with a thumb URL get the delayed holder action, posted to the thumb
                // view 1500 ms after binding.
                if (!StringsKt.isBlank(contentCard.getThumb())) {
                    cardViewHolder.thumbView.postDelayed(new ActionRunnable(20, cardViewHolder), 1500L);
                }
                // Action code 0 makes the click hand this card to `host`.
                cardViewHolder.itemView.setOnClickListener(new ItemClickListener(this, 0, contentCard));
                break;
            default:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                PlayerOption playerOption = (PlayerOption) currentItems.get(position);
                // The label is one-based: position 0 shows "Fonte 1" and position 2 shows "Fonte
                // 3".
                optionViewHolder.labelView.setText("Fonte " + (position + 1));
                optionViewHolder.nameView.setText(playerOption.getName());
                // Every option row shows the same detail text, the String held in `fullList`.
                optionViewHolder.detailView.setText((String) this.fullList);
                // Action code 2 reaches the default branch of ItemClickListener, which passes this
                // option to `host`.
                optionViewHolder.itemView.setOnClickListener(new ItemClickListener(this, 2, playerOption));
                break;
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemViewHolder viewHolder;
        // Inflates without attaching to the parent (`false`), as RecyclerView adds the row itself;
        // the mode picks the layout and the holder type that binding will cast to.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558465, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                viewHolder = new CardViewHolder(inflate);
                break;
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558467, viewGroup, false);
                Intrinsics.checkNotNull(inflate2);
                viewHolder = new OptionViewHolder(inflate2);
                break;
        }
        return viewHolder;
    }

    public void applyFilter() {
        Locale locale = Locale.ROOT;
        // The query is trimmed and lowercased with Locale.ROOT, so matching does not change with
        // the device language.
        String query = StringsKt.trim("").toString().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
        this.items.clear();
        // An empty query restores every item from `fullList` in its original order.
        if (query.length() == 0) {
            this.items.addAll((ArrayList) this.fullList);
        } else {
            Iterable iterable = (ArrayList) this.fullList;
            ArrayList<Object> filteredList = new ArrayList<Object>();
            Iterator<Object> it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                ContentCard item = (ContentCard) next;
                String title = item.getTitle().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title, "toLowerCase(...)");
                // The title is tested first, and the subtitle is only lowercased when the title
                // misses. For example, the query "ana" keeps a card titled "Banana" without
                // checking its subtitle.
                boolean matchesTitle = StringsKt.contains(title, query, false);
                boolean matchesSubtitle = false;
                if (!matchesTitle) {
                    String subtitle = item.getSubtitle().toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(subtitle, "toLowerCase(...)");
                    if (StringsKt.contains(subtitle, query, false)) {
                        matchesSubtitle = true;
                    }
                }
                if (matchesTitle || matchesSubtitle) {
                    filteredList.add(next);
                }
            }
            this.items.addAll(filteredList);
        }
        notifyChanged();
    }

    /**
     * Replaces the displayed list and the unfiltered list with the same contents, keeping order
     * and duplicates, so any earlier filter is dropped until `applyFilter` runs again.
     */
    public void setItems(List<?> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items.clear();
        ((ArrayList) this.fullList).clear();
        this.items.addAll(list);
        ((ArrayList) this.fullList).addAll(list);
        notifyChanged();
    }

    /**
     * Empties both lists, with mode 0 only, and notifies the list.
     */
    public void clear() {
        this.items.clear();
        ((ArrayList) this.fullList).clear();
        notifyChanged();
    }

    /**
     * Card mode gets an ArrayList for `fullList`, which filtering and `setItems` both rely on.
     */
    public ContentAdapter(ContentActionHandler contentActionHandler) {
        this.mode = 0;
        this.host = contentActionHandler;
        this.items = new ArrayList();
        this.fullList = new ArrayList();
    }
}
