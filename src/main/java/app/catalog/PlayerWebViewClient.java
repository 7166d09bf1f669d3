/*
 * Drives the player web view. Once a page finishes loading, it hides the progress bar and injects
 * a script that tries to start the video. It also lets the web view load every URL itself.
 */
package app.catalog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.dratalor.ui.PlayerActivity;

import databinding.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerWebViewClient extends WebViewClient {
    public final PlayerActivity activity;

    public PlayerWebViewClient(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        PlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        PlayerBinding binding2 = this.activity.binding;
        // The script takes the mute state from window.__mfMuted and swallows rejected play
        // promises. The retry waits 2500 ms when an iframe sits under #streamsrcs, otherwise 1500
        // ms. The null callback discards the script's result.
        if (binding2 != null) {
            // Starts the embedded video and clicks the known play buttons, retrying once after a delay
            binding2.webView.evaluateJavascript("function mf_autoplay(){var v=document.querySelector('video');if(v){v.muted=window.__mfMuted===true;v.playsInline=true;v.play().catch(function(){});}var p=document.querySelector('button[data-media]');if(p)p.click();var pm=document.querySelector('.vjs-big-play-button');if(pm)pm.click();}mf_autoplay();setTimeout(function(){var v=document.querySelector('video');if(v&&v.paused){v.play().catch(function(){})}},document.querySelector('#streamsrcs iframe')?2500:1500);", null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false keeps every navigation inside this web view instead of passing it to
        // another app.
        return false;
    }
}
