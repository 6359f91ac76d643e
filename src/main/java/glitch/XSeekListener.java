/*
 * Turns X seek bar moves into the renderer's amplitude pair: progress in hundredths becomes X, the
 * Y bar's current progress supplies Y, and the view is asked to redraw.
 */
package glitch;

import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Glitch.GlitchActivity;

public  final class XSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final GlitchActivity activity;
    public final GlitchRenderer renderer;

    public XSeekListener(GlitchActivity activity, GlitchRenderer renderer ) {
        this.activity = activity;
        this.renderer=renderer;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also reach the renderer; progress
        // 37 gives 0.37, while 150 would give 1.5, which setPosition rejects, leaving the pair
        // unchanged.
        float x=progress/100f;
        float y=activity.binding.seekBarY.getProgress()/100f;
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
