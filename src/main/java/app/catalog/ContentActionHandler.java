/*
 * Takes the single argument of a list callback and acts on it in one of three ways, chosen by
 * kind. Kind 0 opens the detail screen for a clicked content card. Kind 1 switches the selected
 * category and starts loading it. Any other kind starts playback of a chosen player option on the
 * detail screen. The host is cast to MainActivity for kinds 0 and 1 and to DetailActivity
 * otherwise, so the host passed in must match the kind. invoke always returns Unit.
 */
package app.catalog;


import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.appcompat.app.AppCompatActivity;

import br.com.dratalor.data.ContentCard;
import br.com.dratalor.data.ContentType;
import br.com.dratalor.data.DetailInfo;
import br.com.dratalor.data.PlayerOption;
import br.com.dratalor.ui.DetailActivity;
import br.com.dratalor.ui.MainActivity;
import br.com.dratalor.ui.PlayerActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ContentActionHandler implements Function1 {
    public final int kind;
    /**
     * Cast inside each branch. A host of the wrong activity type for its kind fails with
     * ClassCastException on the first call.
     */
    public final AppCompatActivity host;

    public ContentActionHandler(AppCompatActivity hostActivity, int kind) {
        this.kind = kind;
        this.host = hostActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        int defaultZero;
        int defaultZero2;
        AppCompatActivity hostActivity = this.host;
        switch (this.kind) {
            case 0:
                ContentCard card = (ContentCard) obj;
                defaultZero = MainActivity.ZERO;
                Intrinsics.checkNotNullParameter(card, "card");
                MainActivity mainActivity = (MainActivity) hostActivity;
                mainActivity.getClass();
                // A blank detail URL, such as an empty or all-space string, shows a short toast
                // instead of opening a screen with nothing to load.
                if (StringsKt.isBlank(card.getDetailUrl())) {
                    Toast.makeText(mainActivity, "Sem link disponível", 0).show();
                } else {
                    // Passes the card's detail URL and title as the extras detail_url and title.
                    Intent intent = new Intent(mainActivity, DetailActivity.class);
                    intent.putExtra("detail_url", card.getDetailUrl());
                    intent.putExtra("title", card.getTitle());
                    mainActivity.startActivity(intent);
                }
                break;
            case 1:
                // For kind 1 the argument is the tapped position, and it must be a valid index
                // into activity.categories.
                intValue = ((Integer) obj).intValue();
                MainActivity activity = (MainActivity) hostActivity;
                OptionAdapter adapter = activity.categoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                    throw null;
                }
                int previousPosition = adapter.selectedPosition;
                // Tapping the category that is already selected does nothing, so the same key is
                // never reloaded from a repeat tap.
                if (intValue != previousPosition) {
                    adapter.selectedPosition = intValue;
                    OptionAdapter observable = adapter;
                    // Both the old row and the new row are redrawn. For example, moving from 2 to
                    // 5 sets selectedPosition to 5 and refreshes only rows 2 and 5.
                    observable.notifyItemChanged(previousPosition);
                    observable.notifyItemChanged(intValue);
                    // The second element of the category pair is the key handed to CategoryLoader.
                    String categoryKey = (String) ((Pair) activity.categories.get(intValue)).getSecond();
                    ContentAdapter cardAdapter = activity.cardAdapter;
                    if (cardAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
                        throw null;
                    }
                    cardAdapter.applyFilter();
                    databinding.ScreenBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) binding.k).setVisibility(0);
                    databinding.ScreenBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding2.j).setVisibility(8);
                    // Runs in the activity's lifecycle scope, so the load is cancelled when the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoader(activity, categoryKey));
                }
                break;
            default:
                PlayerOption playerOption = (PlayerOption) obj;
                defaultZero2 = DetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(playerOption, "option");
                DetailActivity detailActivity = (DetailActivity) hostActivity;
                DetailInfo detailInfo = detailActivity.detailInfo;
                // If no detail info is loaded yet, the choice is ignored. Inside, the /episodio/
                // check is case sensitive. A series option whose embed URL holds /episodio/4 is
                // resolved first, while a movie, or a series option with a blank URL, goes
                // straight to the player.
                if (detailInfo != null) {
                    // Series episode links are resolved first; everything else opens the player directly
                    if (detailInfo.getType() != ContentType.SERIES || StringsKt.isBlank(playerOption.getEmbedUrl()) || !StringsKt.contains(playerOption.getEmbedUrl(), "/episodio/", false)) {
                        Intent playerIntent = new Intent(detailActivity, PlayerActivity.class);
                        playerIntent.putExtra("post_id", playerOption.getPostId());
                        playerIntent.putExtra("post_type", playerOption.getPostType());
                        playerIntent.putExtra("nume", playerOption.getNume());
                        playerIntent.putExtra("title", detailInfo.getTitle());
                        playerIntent.putExtra("player_name", playerOption.getName());
                        // is_series is still true for series options whose embed URL lacks
                        // /episodio/, because it follows only the content type.
                        playerIntent.putExtra("is_series", detailInfo.getType() == ContentType.SERIES);
                        detailActivity.startActivity(playerIntent);
                        break;
                    } else {
                        String embedUrl = playerOption.getEmbedUrl();
                        // Shows the progress bar before PlayerLauncher resolves the episode link
                        // in the detail screen's lifecycle scope.
                        databinding.ScreenBinding detailBinding = detailActivity.binding;
                        if (detailBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ProgressBar) detailBinding.k).setVisibility(0);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerLauncher(detailActivity, detailInfo, playerOption, embedUrl));
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
