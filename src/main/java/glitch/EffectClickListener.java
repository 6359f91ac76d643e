/*
 * Handles a tap on one effect row. It records the row as selected, turns the row's adapter
 * position into an effect code, and builds a GlitchRenderer from a shared vertex shader and that
 * effect's fragment shader. It seeds the renderer with a per-effect amplitude pair and a time
 * value, then installs it as the only filter on the activity's image view. The X and Y seek bars
 * are set to match the amplitude, and new seek listeners bound to this renderer are attached, so
 * later slider moves drive the same renderer. Last, the controller is told to rebind its rows so
 * they reflect the new selection.
 */
package glitch;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchController;
import com.king.desy.xolo.R;

import gl.FilterChain;
import util.EnumIndex;

/**
 * Pairs a row's view holder with the controller whose selection and host this click updates.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final GlitchController.EffectItem item;
    public final GlitchController controller;

    public EffectClickListener(GlitchController controller, GlitchController.EffectItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        {
            GlitchController controller = this.controller;
            RecyclerView.ViewHolder item = this.item;
            // Throws NullPointerException right here if controller is null, before any state is
            // changed.
            controller.getClass();
            // A holder that is not bound to a position reports NO_POSITION (-1); returning early
            // keeps -1 from being used as an index into _values() below.
            if (item.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The same adapter position sets the highlighted row and picks the effect, so list order
            // must match the order of _values().
            controller.selectedPosition = item.getAdapterPosition();
            GlitchController.GlitchHost glitchHost = controller.host;
            final int intValue = item.getAdapterPosition();
            // The host must be a GlitchActivity; any other GlitchHost makes this cast throw
            // ClassCastException.
            GlitchActivity glitchActivity = (GlitchActivity) glitchHost;
            glitchActivity.getClass();
            // Position p picks the p-th element of _values(), and that element is the effect code
            // that getRawResId and both switches below key on.
            glitchActivity.selectedEffect = GlitchUtils._values()[intValue];
            int filterResId = GlitchUtils.getRawResId(glitchActivity.selectedEffect);
            // The external-image extension line is removed and samplerExternalOES is swapped for
            // sampler2D, so a shader written for external OES textures compiles against a plain 2D
            // texture; the first replace matches only that exact text ending in a single \n, so a
            // copy ending in \r\n stays in place.
            GlitchRenderer xShiftFilter = new GlitchRenderer(TextureMatrices.readRawText(R.raw.general_vertex_shader, glitchActivity), TextureMatrices.readRawText(filterResId, glitchActivity).replace("#extension GL_OES_EGL_image_external : require\n", "").replace("samplerExternalOES", "sampler2D"));
            glitchActivity.glitchFilter = xShiftFilter;
            // 720 by 1280 equals the renderer's field defaults, so every effect starts with the
            // same resolution uniform queued.
            xShiftFilter.setResolution(720, 1280);
            // These starting values survive only for case 40 (both) and case 35 (X only, ending at
            // 0.8, 0.5); any value with no case label falls to default and becomes 0, 0.
            float amplitudeX = 0.8f;
            float amplitudeY = 0.9f;
            // The switch keys on ordinalMap's entry for the effect, not on the effect code itself,
            // so the case labels are values of that table. Example: an entry of 6 gives amplitude
            // 0.17, 0.09, and an entry of 13 or 33 gives 0.55, 0.55.
            switch (TextureMatrices.OrdinalMap.ordinalMap[EnumIndex.ordinal(glitchActivity.selectedEffect)]) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                case 11:
                case 12:
                case 27:
                case 38:
                case 39:
                case 45:
                case 46:
                case 47:
                case 48:
                    amplitudeX = 0.5f;
                    amplitudeY = 0.5f;
                    break;
                case 6:
                    amplitudeX = 0.17f;
                    amplitudeY = 0.09f;
                    break;
                case 7:
                    amplitudeX = 0.63f;
                    amplitudeY = 0.51f;
                    break;
                case 8:
                    amplitudeX = 0.16f;
                    amplitudeY = 0.00f;
                    break;
                case 9:
                    amplitudeX = 0.4f;
                    amplitudeY = 0.4f;
                    break;
                case 13:
                case 33:
                    amplitudeX = 0.55f;
                    amplitudeY = 0.55f;
                    break;
                case 14:
                    amplitudeX = 0.3f;
                    amplitudeY = 0.5f;
                    break;
                case 15:
                    amplitudeX = 0.27f;
                    amplitudeY = 0.37f;
                    break;
                case 16:
                    amplitudeX = 0.85f;
                    amplitudeY = 0.85f;
                    break;
                case 17:
                    amplitudeX = 0.6f;
                    amplitudeY = 0.6f;
                    break;
                case 18:
                case 36:
                    amplitudeX = 0.6f;
                    amplitudeY = 0.5f;
                    break;
                case 19:
                    amplitudeX = 0.2f;
                    amplitudeY = 0.2f;
                    break;
                case 20:
                case 44:
                    amplitudeX = 0.1f;
                    amplitudeY = 0.1f;
                    break;
                case 21:
                    amplitudeX = 0.62f;
                    amplitudeY = 0.03f;
                    break;
                case 22:
                    amplitudeX = 0.46f;
                    amplitudeY = 0.41f;
                    break;
                case 23:
                    amplitudeX = 0.6f;
                    amplitudeY = 0.77f;
                    break;
                case 24:
                    amplitudeX = 0.6f;
                    amplitudeY = 0.32f;
                    break;
                case 25:
                    amplitudeX = 0.15f;
                    amplitudeY = 0.7f;
                    break;
                case 26:
                    amplitudeX =0.7f;
                    amplitudeY = 0.7f;
                    break;
                case 28:
                    amplitudeX = 0.5f;
                    amplitudeY = 0.25f;
                    break;
                case 29:
                    amplitudeX = 0.5f;
                    amplitudeY = 0.4f;
                    break;
                case 30:
                    amplitudeX = 0.9f;
                    amplitudeY = 0.7f;
                    break;
                case 31:
                    amplitudeX = 0.31f;
                    amplitudeY = 0.5f;
                    break;
                case 32:
                    amplitudeX = 0.47f;
                    amplitudeY = 0.37f;
                    break;
                case 34:
                    amplitudeX = 0.7f;
                    amplitudeY = 0.35f;
                    break;
                case 35:
                    amplitudeY = 0.5f;
                    break;
                case 37:
                    amplitudeX = 0.5f;
                    amplitudeY = 0.6f;
                    break;
                case 40:
                    break;
                case 41:
                    amplitudeX = 0.82f;
                    amplitudeY = 0.85f;
                    break;
                case 42:
                    amplitudeX = 0.5f;
                    amplitudeY = 0.16f;
                    break;
                case 43:
                    amplitudeX = 0.23f;
                    amplitudeY = 0.02f;
                    break;
                default:
                    amplitudeX = 0;
                    amplitudeY = 0;
            }
            PointF linearPoint = new PointF(amplitudeX, amplitudeY);
            // Every pair chosen above lies between 0 and 0.9, inside the [-1, 1] range that
            // setPosition accepts, so the amplitude is always stored and queued here.
            xShiftFilter.setPosition(linearPoint.x, linearPoint.y);

            float intensity;
            // Only table values 26 and 36 start with a nonzero time, 1 and 0.67; every other
            // effect starts at 0.
            switch (TextureMatrices.OrdinalMap.ordinalMap[EnumIndex.ordinal(glitchActivity.selectedEffect)]) {
                case 26:
                    intensity = 1;
                    break;
                case 36:
                    intensity = 0.67f;
                    break;
                default:
                    intensity = 0;
            }
            xShiftFilter.setTime(intensity);
            // A fresh chain holding just this renderer replaces whatever chain the view had, so
            // the previously selected effect's renderer is no longer attached to the view.
            FilterChain filterChain = new FilterChain();
            GlitchRenderer xShiftFilter2 = glitchActivity.glitchFilter;
            if (xShiftFilter2 != null) {
                filterChain.filters.add(xShiftFilter2);
                filterChain.updateFilters();
            }
            glitchActivity.binding.imageView.setFilter(filterChain);
            // Asks the view to draw again so the new effect appears without waiting for another
            // change.
            glitchActivity.binding.imageView.requestRender();
            // The sliders work in hundredths: amplitude 0.5 becomes 50.0, and the (int) casts
            // below truncate toward zero.
            float x = linearPoint.x * 100f;
            float y = linearPoint.y * 100f;

            // Progress is set before the new listeners are attached, so these calls do not feed
            // back into xShiftFilter; any listeners already on the bars from an earlier click
            // still receive the change.
            glitchActivity.binding.seekBarX.setProgress((int) x);
            glitchActivity.binding.seekBarY.setProgress((int) y);

            glitchActivity.binding.seekBarX.setOnSeekBarChangeListener(new XSeekListener(glitchActivity, xShiftFilter));
            glitchActivity.binding.seekBarY.setOnSeekBarChangeListener(new YSeekListener(glitchActivity, xShiftFilter));
            // Rebinds all rows so they are redrawn against the updated selectedPosition.
            controller.notifyDataSetChanged();
        }
    }


}
