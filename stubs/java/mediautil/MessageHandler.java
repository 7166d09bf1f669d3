// Stand-in for media3's HandlerWrapper: a thin wrapper over an android.os.Handler.
package mediautil;

import android.os.Handler;

public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
