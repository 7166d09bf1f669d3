package app.catalog;

import android.view.View;
import android.webkit.WebChromeClient;

import br.com.dratalor.ui.PlayerActivity;

import databinding.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * A page's fullscreen view is shown over the screen in place of the web view, and kept until the
 * page hides it again.
 */
public final class FullscreenChromeClient extends WebChromeClient {
    public final PlayerActivity activity;
    public View customView;

    public FullscreenChromeClient(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onHideCustomView() {
        PlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.rootView.removeView(this.customView);
        this.customView = null;
        binding.webView.setVisibility(0);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        PlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.webView.setVisibility(8);
        this.customView = view;
        binding.rootView.addView(view);
        // super runs after the web view is hidden, so the default handling still receives the view
        // and callback.
        super.onShowCustomView(view, customViewCallback);
    }
}
