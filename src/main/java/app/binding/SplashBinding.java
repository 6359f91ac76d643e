/*
 * Collects the colour splash screen's buttons, banner frame, PolishSplashView, options panel, size
 * bar, ShapeView and two lists from one root. The root is either created directly or made by
 * inflating activity_splash_effect.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Effect.Splash.PolishSplashView;
import com.king.desy.xolo.Effect.Splash.ShapeView;
import com.king.desy.xolo.R;

/**
 * Views of the colour splash screen: the splash view, the options panel (shape size bar, its
 * preview and the colour list) and the tool list.
 */
public final class SplashBinding {
    public final View root;
    public final ImageView close, done;
    public final FrameLayout iBanner;
    public final PolishSplashView splashView;
    public final LinearLayout optionsLayout;
    public final SeekBar sizeBar;
    public final ShapeView shapeView;
    public final RecyclerView colorList, toolList;

    /**
     * sizeBar is looked up as R.id.sbColor and colorList as R.id.rvColor. splashView and shapeView
     * must have their custom types in the layout, or construction throws ClassCastException.
     */
    public SplashBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        done = root.findViewById(R.id.done);
        iBanner = root.findViewById(R.id.iBanner);
        splashView = root.findViewById(R.id.splashView);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        sizeBar = root.findViewById(R.id.sbColor);
        shapeView = root.findViewById(R.id.shapeView);
        colorList = root.findViewById(R.id.rvColor);
        toolList = root.findViewById(R.id.rvTools);
    }

    /**
     * The root comes back unattached, and the caller attaches it, for example with setContentView.
     */
    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(inflater.inflate(R.layout.activity_splash_effect, null, false));
    }

    /**
     * Returns the same root on each call.
     */
    public View getRoot() {
        return root;
    }
}
