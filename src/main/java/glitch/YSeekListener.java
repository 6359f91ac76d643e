/*
 * Turns Y seek bar moves into the renderer's amplitude pair: progress in hundredths becomes Y, the
 * X bar's current progress supplies X, and the view is asked to redraw.
 */
package glitch;

import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Glitch.GlitchActivity;

public final class YSeekListener implements SeekBar.OnSeekBarChangeListener{

    public final GlitchActivity activity;
    public final GlitchRenderer renderer;

    public YSeekListener(GlitchActivity activity, GlitchRenderer renderer ) {
        this.activity = activity;
        this.renderer=renderer;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also reach the renderer; progress
        // 37 gives Y 0.37, while anything that maps above 1 is rejected by setPosition and leaves
        // the pair unchanged.
        float x=activity.binding.seekBarX.getProgress()/100f;
        float y=progress/100f;
        renderer.setPosition(x,y);
        activity.binding.imageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
