/*
 * Static helpers: a search for a view by id below a root, and decoding an asset path into a
 * Bitmap.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * App helpers the build moved into this package: view lookup for the hand-written bindings and
 * bitmaps from assets.
 */
public final class o_2 {

    /**
     * The first view with this id among the root's children and their descendants, or null.
     */
    public static View l(View rootView, int id) {
        // A root that is not a ViewGroup has no children to search, so the result is null even if
        // the root's own id matches.
        if (!(rootView instanceof ViewGroup))
            return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also checks the child itself, so children are searched in index order
            // and the first subtree with a match wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null)
                return view;
        }
        return null;
    }

    /**
     * Decodes an asset image; null when it is missing or unreadable.
     */
    public static Bitmap t(Context context, String path) {
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream returns null for data it cannot decode, and that null is passed back
            // unchanged.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
