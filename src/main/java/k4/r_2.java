/*
 * Builds a new q on every get() from one value taken from each of nine providers, passed in field
 * order a to i. Nothing is cached, so every call invokes every provider again.
 */
package k4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class r_2 implements g4.b_2 {

    public final wd.a_2<Context> a;
    public final wd.a_2<f4.e_2> b;
    public final wd.a_2<l4.d_2> c;
    public final wd.a_2<v_2> d;
    public final wd.a_2<Executor> e;
    public final wd.a_2<m4.b_2> f;
    public final wd.a_2<n4.a_2> g;
    public final wd.a_2<n4.a_2> h;
    public final wd.a_2<l4.c_2> i;

    public r_2(wd.a_2 contextProvider, wd.a_2 configProvider, wd.a_2 repositoryProvider, k2.g settingsProvider, wd.a_2 executorProvider, wd.a_2 listenerProvider, wd.a_2 helperProvider) {
        // Slots g and h are fixed to the a singletons of n4.b_2 and n4.c_2 instead of being
        // supplied by the caller.
        n4.b_2 firstCache = n4.b_2.a_2.a;
        n4.c_2 secondCache = n4.c_2.a_2.a;
        this.a = contextProvider;
        this.b = configProvider;
        this.c = repositoryProvider;
        this.d = settingsProvider;
        this.e = executorProvider;
        this.f = listenerProvider;
        this.g = firstCache;
        this.h = secondCache;
        this.i = helperProvider;
    }

    @Override
    public final Object get() {
        return new q(this.a.get(), this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get(), this.g.get(), this.h.get(), this.i.get());
    }
}
