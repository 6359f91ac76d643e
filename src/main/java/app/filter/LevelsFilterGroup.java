/*
 * Builds a paint-like levels effect. The image is gained, scaled per channel by a brightness
 * vector, posterized by an exposure group, split with a colour node, textured by an image and
 * finally merged with a saturation scale node. The brightness, levels and saturation fields mirror
 * values held by those nodes, and setParam updates each field together with its node.
 */
package app.filter;

import android.content.Context;

import app.blend.OutputNode;
import app.blend.SplitNode;
import app.color.ColorNode;
import app.color.ScaleNode;
import app.color.Vector3Node;
import app.core.ParamFilter;
import app.node.GainNode;

import java.util.Arrays;

public final class LevelsFilterGroup extends ParamFilter {

	// Parameters
	public float saturation = 1.3f;
	/**
	 * Passed as the posterize level count when exposure is built, so quantization starts at 5.
	 */
	public int levels = 5;
	public float brightness = 0.35f;
	
	public GainNode preBlur = new GainNode(2.0f);
	public Vector3Node levelsFilter;
	public ScaleNode saturationFilter;
	public ExposureFilterGroup exposure;

	public LevelsFilterGroup(Context context, int imgId, int scale) {
		// Three equal entries, one per colour channel, each starting at 0.35.
		float[] levels = {brightness, brightness, brightness};
		levelsFilter = new Vector3Node(levels);
		ColorNode color = new ColorNode();
		exposure = new ExposureFilterGroup(0.27f, 0.90f, this.levels);
					
		SplitNode split = new SplitNode ();
		preBlur.connectTo(levelsFilter);
		levelsFilter.connectTo(exposure);
		exposure.connectTo(split);
		color.connectTo(split);
		// Slot 0 carries the posterized image and slot 1 the colour node's output.
		split.setInput(exposure, 0);
        split.setInput(color, 1);

        ImageTextureFilter paint = new ImageTextureFilter(context, imgId, scale);
		saturationFilter = new ScaleNode(this.saturation);
		split.connectTo(paint);
		
        // So we can merge the SaturationFilter with its input
        OutputNode group = new OutputNode();
		paint.connectTo(group);
		
		saturationFilter.connectTo(group);
		group.connectTo(this);
		// Slot 0 is the textured image and slot 1 the saturation node.
		group.setInput(paint, 0);
		group.setInput(saturationFilter, 1);
		
		// Params
		addParamNode(preBlur);
		addParamNode(color);
		addInnerNode(levelsFilter);
		addParamNode(saturationFilter);
		addInnerNode(split);
		addInnerNode(paint);
		addInnerNode(exposure);
		
		setOutputNode(group);
	}
	
	@Override
	public void setParam(String key, float value) {
		// Each field and the node built from it change. SATURATION 13 gives 1.3, and LEVELS 6
		// gives 9, with the cast truncating so 2.7 gives 5. BRIGHTNESS 6 gives 0.35. CONTRAST and
		// other keys do nothing.
		if (key.equals("SATURATION"))
			saturationFilter.scale = saturation = value / 10.0f;
		 else if (key.equals("LEVELS"))
			exposure.tone.quantization = levels = (int)(value + 3);
		else if (key.equals("BRIGHTNESS"))
			Arrays.fill(levelsFilter.vector, brightness = 0.2f + (value / 40));
		else if (key.equals("CONTRAST"))
			return;
	}
}
