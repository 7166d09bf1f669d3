// Stand-in for Glide's RequestBuilder as the app's spelled-out Glide load uses it: it wraps a real
// RequestBuilder; A is the transcode class, B the Glide (b_2) whose c the load null-checks.
package com.bumptech.glide;

import android.content.Context;
import request.RequestOptionsBase;
import target.ImageTarget;

public final class k_2 extends RequestOptionsBase {
    public final b_2 B;
    public final Class<?> A;
    private RequestBuilder builder;

    // RequestManager.as(Class) is Glide's public way to its new RequestBuilder(glide, manager, class,
    // context); it passes the manager's own Glide and Context, the ones given here.
    public k_2(b_2 glide, m_2 requestManager, Class<?> transcodeClass, Context context) {
        this.B = glide;
        this.A = transcodeClass;
        this.builder = requestManager.manager.as(transcodeClass);
    }

    public k_2 x(Object model) {
        builder = builder.load(model);
        return this;
    }

    // The real builder already holds the manager's default options (Glide applies them when it is
    // made); a transformation among them counts as set, as in Glide.
    public RequestOptionsBase withBaseOptions() {
        if (builder.isTransformationSet()) {
            flags |= 2048;
        }
        return this;
    }

    // Glide adds model-specific options only for some models (resource ids, Uris, Bitmaps, byte
    // arrays); a String gets none.
    public RequestOptionsBase withExtraOptions() {
        return this;
    }

    // Glide's into(target, listener, options, executor): the picked options go on the real builder,
    // which loads into the real ImageView target on the main thread.
    @SuppressWarnings("unchecked")
    public void w(ImageTarget target, RequestOptionsBase options) {
        builder.apply(options.glideOptions()).into(target.target);
    }
}
