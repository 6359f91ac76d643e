package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for androidx.databinding's DataBindingUtil (written c_2 by the callers): inflates a
 * layout and binds it through the app's DataBinderMapperImpl.
 */
public final class c_2 {
    private c_2() {
    }

    public static ViewDataBinding a(LayoutInflater inflater, int layoutId) {
        // This always inflates without a parent, whereas DataBindingUtil.inflate also takes parent
        // and attach arguments.
        View root = inflater.inflate(layoutId, null, false);
        return DataBinderMapperImpl.getDataBinder(root, layoutId);
    }
}
