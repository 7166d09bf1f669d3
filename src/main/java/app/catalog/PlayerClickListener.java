/*
 * Handles the player screen's buttons, with kind choosing the action. 0 returns to the main
 * screen, 1 toggles fullscreen, 2 closes the player, 3 and 4 show the same short toast, 5 shows a
 * toast from a string resource, and any other kind calls loadVideo.
 */
package app.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import br.com.dratalor.ui.MainActivity;
import br.com.dratalor.ui.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerActivity player;

    public PlayerClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.player = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultState;
        PlayerActivity playerActivity = this.player;
        switch (this.kind) {
            case 0:
                defaultState = PlayerActivity.DEFAULT_STATE;
                playerActivity.getClass();
                // With these flags an existing main screen is brought back instead of a new copy
                // being stacked, and the player then finishes.
                Intent intent = new Intent(playerActivity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.setFlags(603979776);
                playerActivity.startActivity(intent);
                playerActivity.finish();
                break;
            case 1:
                // The initialized field holds the toggle state and is flipped before the branch.
                // From false it becomes true and the system bars are hidden. From true it becomes
                // false, and flag 0 restores them.
                boolean wasFullscreen = playerActivity.initialized;
                playerActivity.initialized = !wasFullscreen;
                if (!wasFullscreen) {
                    // Hide navigation and status bars in immersive sticky mode
                    playerActivity.getWindow().getDecorView().setSystemUiVisibility(4102);
                    break;
                } else {
                    playerActivity.getWindow().getDecorView().setSystemUiVisibility(0);
                    break;
                }
            case 2:
                defaultState = PlayerActivity.DEFAULT_STATE;
                playerActivity.finish();
                break;
            case 3:
                defaultState = PlayerActivity.DEFAULT_STATE;
                Toast.makeText(playerActivity, "Filme/série única", 0).show();
                break;
            case 4:
                defaultState = PlayerActivity.DEFAULT_STATE;
                Toast.makeText(playerActivity, "Filme/série única", 0).show();
                break;
            case 5:
                defaultState = PlayerActivity.DEFAULT_STATE;
                playerActivity.getClass();
                // The message text is looked up from the app's string resources at click time.
                Toast.makeText(playerActivity, playerActivity.getString(2131820871), 0).show();
                break;
            default:
                defaultState = PlayerActivity.DEFAULT_STATE;
                playerActivity.loadVideo();
                break;
        }
    }
}
