/*
 * Maps a layout id to the binding class that wraps it, used for the app's four native-ad layouts.
 */
package androidx.databinding;

import android.view.View;

import app.binding.AdMobNativeBinding;
import app.binding.FacebookAdBinding;
import app.binding.FacebookAdChoicesBinding;
import app.binding.MediaAdBinding;

import com.king.desy.xolo.R;

/**
 * The data-binding layouts of the app and their binding classes (the mapper the data-binding
 * build step generates).
 */
public final class DataBinderMapperImpl {
    /**
     * Has only static members, so it is never instantiated.
     */
    private DataBinderMapperImpl() {
    }

    /**
     * Compares against each layout id in turn and wraps root in the matching binding; any other id
     * throws IllegalArgumentException naming that id.
     */
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.znative_banner) {
            return new AdMobNativeBinding(root);
        } else if (layoutId == R.layout.znative_banner_fb) {
            return new FacebookAdChoicesBinding(root);
        } else if (layoutId == R.layout.znative_main_fb) {
            return new FacebookAdBinding(root);
        } else if (layoutId == R.layout.znative_main) {
            return new MediaAdBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
