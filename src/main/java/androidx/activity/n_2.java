/*
 * Static helpers for string joining, list layout and a preference lookup, plus a continuation that
 * ignores the fetched value.
 */
package androidx.activity;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outlined helpers the build moved here. As a SuccessContinuation it ends the remote-config fetch
 * with an empty successful task (RemoteConfigManager).
 */
public final class n_2 implements z6.i_2 {

    @Override
    public z6.j_2 c(Object fetched) {
        // Discards fetched and returns an already-completed task holding null.
        return async.Tasks.forResult(null);
    }

    public static String e(String a, String b) {
        return a + b;
    }

    /**
     * Lays the list out in a line, orientation 0 horizontal or 1 vertical.
     */
    public static void g(int orientation, RecyclerView recyclerView) {
        // The false argument keeps items in normal rather than reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /**
     * The flag stored under the key prefix followed by the category id.
     */
    public static boolean j(StringBuilder keyPrefix, String id, SharedPreferences prefs, boolean defaultValue) {
        // Appends id to the caller's builder itself, changing it; for example, prefix "unlock_"
        // with id "5" reads key "unlock_5", or gives defaultValue if the key is absent.
        return prefs.getBoolean(keyPrefix.append(id).toString(), defaultValue);
    }
}
