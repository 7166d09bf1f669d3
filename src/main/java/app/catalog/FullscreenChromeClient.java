package app.catalog;

import android.view.View;
import android.webkit.WebChromeClient;

import br.com.dratalor.ui.PlayerActivity;

import databinding.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both custom view callbacks leave the web view visible. Neither one stores the custom view or its
 * callback.
 */
public final class FullscreenChromeClient extends WebChromeClient {
    public final PlayerActivity activity;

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
        binding.webView.setVisibility(0);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        PlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.webView.setVisibility(0);
        // super runs after the web view is made visible, so the default handling still receives
        // the view and callback.
        super.onShowCustomView(view, customViewCallback);
    }
}
