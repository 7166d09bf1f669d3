package app.catalog;

import br.com.dratalor.ui.PlayerActivity;

import databinding.PlayerBinding;

import j0.J_2;
import j0.K_2;
import j0.L_2;

import java.util.List;

import w3.Intrinsics;

/**
 * Only b and m act on the player screen. Every other callback is empty, so those events change
 * nothing here.
 */
public final class PlayerEventListener implements j0.z_2 {
    public final PlayerActivity player;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void a(int value) {
    }

    // Shows the loading view while buffering (2) and hides it when ready (3) or ended (4)
    @Override
    public final void b(int playbackState) {
        // Any state other than 2, 3 or 4 leaves the loading view as it is.
        PlayerActivity playerActivity = this.player;
        if (playbackState == 2) {
            PlayerBinding binding = playerActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.loadingView.setVisibility(0);
        } else if (playbackState == 3 || playbackState == 4) {
            PlayerBinding binding = playerActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.loadingView.setVisibility(8);
        }
    }

    @Override
    public final void c(j0.v_2 error) {
    }

    @Override
    public final void d(int value) {
    }

    @Override
    public final void e(j0.q_2 value) {
    }

    @Override
    public final void f(j0.y_2 value) {
    }

    @Override
    public final void g(boolean value) {
    }

    @Override
    public final void h(int width, int height) {
    }

    @Override
    public final void i(J_2 value) {
    }

    @Override
    public final void j(int value) {
    }

    @Override
    public final void k(boolean value) {
    }

    @Override
    public final void l() {
    }

    /**
     * On an error only the loading view is hidden (8 is GONE). No message is shown here and
     * playback is not retried.
     */
    @Override
    public final void m(j0.v_2 error) {
        // A null error fails here, before the binding is touched.
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerBinding binding = this.player.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.loadingView.setVisibility(8);
    }

    @Override
    public final void n(j0.w_2 value) {
    }

    @Override
    public final void o(L_2 value) {
    }

    @Override
    public final void p(List cues) {
    }

    @Override
    public final void q(int value, boolean flag) {
    }

    @Override
    public final void r(j0.n_2 item, int reason) {
    }

    @Override
    public final void s(int value, boolean flag) {
    }

    @Override
    public final void t(int reason, j0.A_2 oldPosition, j0.A_2 newPosition) {
    }

    @Override
    public final void u(K_2 value) {
    }

    @Override
    public final void v(l0.c_2 cues) {
    }

    @Override
    public final void w(j0.s_2 value) {
    }

    @Override
    public final void x(boolean value) {
    }

    @Override
    public final void y(j0.x_2 value) {
    }
}
