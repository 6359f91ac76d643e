/*
 * Finds the square editor's views once and keeps them in final fields, with the root typed as
 * RelativeLayout rather than View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;
import com.king.desy.xolo.Square.Model.SplashView;

/**
 * Views of activity_square.
 */
public final class SquareEditBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final ImageView done;
    public final ImageView reverse;
    public final FrameLayout iBanner;
    public final SplashView squareView;
    public final ImageView background;
    public final ImageView imgView;
    public final SeekBar seekBar;
    public final RecyclerView styleList;
    public final RecyclerView splashList;

    /**
     * The constructor casts view to RelativeLayout, so it throws ClassCastException unless the
     * layout's root is one. Each lookup returns null for an id the layout lacks.
     */
    public SquareEditBinding(View view) {
        root = (RelativeLayout) view;
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        reverse = view.findViewById(R.id.reverse);
        iBanner = view.findViewById(R.id.iBanner);
        // squareView is typed as the Square package's SplashView, so R.id.squareView must be that
        // class.
        squareView = view.findViewById(R.id.squareView);
        background = view.findViewById(R.id.background);
        imgView = view.findViewById(R.id.imgView);
        seekBar = view.findViewById(R.id.seekBar);
        styleList = view.findViewById(R.id.rvStyle);
        splashList = view.findViewById(R.id.rvSplash);
    }

    /**
     * Inflated with no parent, so root is returned unattached.
     */
    public static SquareEditBinding inflate(LayoutInflater inflater) {
        return new SquareEditBinding(inflater.inflate(R.layout.activity_square, null, false));
    }
}
