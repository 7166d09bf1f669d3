// Stand-in for Glide's RequestManager as the app's spelled-out Glide load uses it: it wraps a real
// RequestManager; h is the Glide (b_2) and i the Context it was made with.
package com.bumptech.glide;

import android.content.Context;

public final class m_2 {
    public final b_2 h;
    public final Context i;
    final RequestManager manager;

    public m_2(b_2 glide, RequestManager manager, Context context) {
        this.h = glide;
        this.manager = manager;
        this.i = context;
    }
}
