package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding's ViewDataBinding (the data-binding runtime is not served
 * here), with the members the generated bindings call under the names they use: i the root view,
 * Q mapBindings, N executeBindings, O hasPendingBindings, R requestRebind.
 */
public abstract class ViewDataBinding {
    public final View i;

    protected ViewDataBinding(View root) {
        this.i = root;
    }

    /**
     * Collects the views of a layout by slot: the root at 0, every descendant whose id the map
     * holds at the slot the map gives it.
     */
    public static Object[] Q(View root, int count, SparseIntArray idToIndex) {
        Object[] views = new Object[count];
        views[0] = root;
        collect(root, views, idToIndex);
        return views;
    }

    private static void collect(View view, Object[] views, SparseIntArray idToIndex) {
        int index = idToIndex.get(view.getId(), -1);
        if (index > 0 && views[index] == null) {
            views[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int c = 0; c < group.getChildCount(); c++) {
                collect(group.getChildAt(c), views, idToIndex);
            }
        }
    }

    public abstract void N();

    public abstract boolean O();

    /** Runs the pending bindings at once. */
    public void R() {
        if (O()) {
            N();
        }
    }
}
