// Stand-in for Glide's Glide singleton as the app's spelled-out Glide load uses it: a(context) gives
// one shared instance per application; c is the real Glide, l the request manager retriever.
package com.bumptech.glide;

import android.content.Context;
import retrieval.ManagerRetriever;

public final class b_2 {
    private static volatile b_2 instance;

    public final Glide c;
    public final ManagerRetriever l;

    private b_2(Glide glide) {
        this.c = glide;
        this.l = new ManagerRetriever(this);
    }

    public static b_2 a(Context context) {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2(Glide.get(context));
                }
            }
        }
        return instance;
    }
}
