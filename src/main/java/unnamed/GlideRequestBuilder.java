/*
 * Narrows the return type of RequestBuilderBase's fluent option and request methods to
 * GlideRequestBuilder, so chained calls keep this type. Most overrides call the superclass method
 * of the same name and cast the result. A few route elsewhere: A goes through B, N through O, h
 * through w, a through F_2, and clone and d_3 through H_2. m sets a flag directly. Each cast
 * throws ClassCastException if the delegated call returns some other subtype, so every superclass
 * path must yield this builder or a GlideRequestBuilder copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public final class GlideRequestBuilder extends RequestBuilderBase {

    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager,
                               Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final BaseOptions A(BitmapTransformation requestListener) {
        // B is given the listener argument plus true; the passed flag is the only difference from
        // calling B directly.
        return (GlideRequestBuilder) B(requestListener, true);
    }

    @Override
    public final BaseOptions D() {
        return (GlideRequestBuilder) super.D();
    }

    @Override
    public final RequestBuilderBase E(RequestListener listener) {
        return (GlideRequestBuilder) super.E(listener);
    }

    @Override
    public final RequestBuilderBase F_2(BaseOptions other) {
        return (GlideRequestBuilder) super.F_2(other);
    }

    @Override
    public final RequestBuilderBase H_2() {
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final RequestBuilderBase I(RequestBuilderBase other) {
        return (GlideRequestBuilder) super.I(other);
    }

    @Override
    public final RequestBuilderBase J(Object model) {
        return (GlideRequestBuilder) super.J(model);
    }

    @Override
    public final RequestBuilderBase M(RequestListener listener) {
        return (GlideRequestBuilder) super.M(listener);
    }

    @Override
    public final RequestBuilderBase N(Object model) {
        // N does not call super.N; it hands the model to O and casts what O returns.
        return (GlideRequestBuilder) O(model);
    }

    @Override
    public final RequestBuilderBase P() {
        return (GlideRequestBuilder) super.P();
    }

    @Override
    public final BaseOptions a(BaseOptions other) {
        // a is sent to super.F_2, not super.a, so the two behave identically here.
        return (GlideRequestBuilder) super.F_2(other);
    }

    @Override
    public final BaseOptions c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // clone reuses super.H_2 rather than Object.clone, so its copying is whatever H_2 does.
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final BaseOptions d_3() {
        // d_3 also maps to super.H_2, making it equivalent to clone in this class.
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final BaseOptions e(Class clazz) {
        return (GlideRequestBuilder) super.e(clazz);
    }

    @Override
    public final BaseOptions f(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public final BaseOptions g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public final BaseOptions h(DownsampleStrategy downsample) {
        // Stores the downsample value under option DownsampleStrategy.g through w.
        return (GlideRequestBuilder) w(DownsampleStrategy.g, downsample);
    }

    @Override
    public final BaseOptions i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public final BaseOptions j(ColorDrawable fallbackDrawable) {
        return (GlideRequestBuilder) super.j(fallbackDrawable);
    }

    @Override
    public final BaseOptions m() {
        // m only sets y to true on this builder and returns it, with no superclass call.
        y = true;
        return this;
    }

    @Override
    public final BaseOptions n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final BaseOptions o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final BaseOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final BaseOptions r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public final BaseOptions s() {
        return (GlideRequestBuilder) super.s();
    }

    @Override
    public final BaseOptions t(ColorDrawable errorDrawable) {
        return (GlideRequestBuilder) super.t(errorDrawable);
    }

    @Override
    public final BaseOptions u() {
        return (GlideRequestBuilder) super.u();
    }

    @Override
    public final BaseOptions w(Option option, Object value) {
        // Because w is overridden here, h's call to w dispatches to this method and gets the
        // narrowed cast.
        return (GlideRequestBuilder) super.w(option, value);
    }

    @Override
    public final BaseOptions x(Key key) {
        return (GlideRequestBuilder) super.x(key);
    }

    @Override
    public final BaseOptions y() {
        return (GlideRequestBuilder) super.y();
    }
}
