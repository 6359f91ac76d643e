/*
 * Collects the silhouette screen's buttons, two image layers, frames and list from one root. The
 * root is either passed in or made by inflating activity_silhouette.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of the silhouette screen: the editor frame with the background and the blacked-out
 * person, and the background list.
 */
public final class SilhouetteBinding {
    public final View root;
    public final ImageView close, erase, done, backgroundImage, silhouetteImage;
    public final FrameLayout iBanner, editorLayout;
    public final RecyclerView silhouetteList;

    /**
     * backgroundImage and silhouetteImage are both ImageViews, so the compiler cannot catch
     * swapped ids. silhouetteList reads R.id.rvList, and absent ids leave their fields null.
     */
    public SilhouetteBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        erase = root.findViewById(R.id.erase);
        done = root.findViewById(R.id.done);
        backgroundImage = root.findViewById(R.id.backgroundImage);
        silhouetteImage = root.findViewById(R.id.silhouetteImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        silhouetteList = root.findViewById(R.id.rvList);
    }

    /**
     * No parent is given, so root stays detached until the caller attaches it.
     */
    public static SilhouetteBinding inflate(LayoutInflater inflater) {
        return new SilhouetteBinding(inflater.inflate(R.layout.activity_silhouette, null, false));
    }

    public View getRoot() {
        return root;
    }
}
