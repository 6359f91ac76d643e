/*
 * Static helpers for inflating layouts, stepping a value by a fraction, making GL float buffers
 * and adding blend items to a list.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import model.BlendItem;

/**
 * App helpers the build moved into this package: row inflation, interpolation, GL buffers and
 * tool-list entries.
 */
public final class a_2 {

    public static View d(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        // Inflates with the parent's context; attach decides whether the new view is added to
        // root.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    /**
     * The value a fraction of the way from start to end.
     */
    public static float c(float start, float end, float fraction, float target) {
        // For example, start 0, target 10 and fraction 0.25 give 2.5.
        return start + (target - start) * fraction;
    }

    public static FloatBuffer g(ByteBuffer buffer) {
        // GL reads vertex data in native byte order; the float view shares the buffer's bytes.
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static void h(String title, int imageRes, ArrayList<BlendItem> list) {
        // Appends a new BlendItem with this title and image to the end of the caller's list.
        list.add(new BlendItem(title, imageRes));
    }
}
