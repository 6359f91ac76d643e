package androidx.activity;

import com.google.android.material.search.SearchView;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                // A search view in an adjustNothing window focuses its text once shown.
                ((SearchView) target).d();
                break;
        }
    }
}
