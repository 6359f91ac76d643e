/*
 * Blurs the image, tones it through an exposure group, overlays an aqua paint halftone, and merges
 * that result with a saturation scale node in an output node. Contrast drives the blur radius
 * directly, and saturation drives the scale.
 */
package app.filter;

import android.content.Context;

import app.blend.OutputNode;
import app.color.ScaleNode;
import app.core.ParamFilter;
import app.node.BlurNode;

import com.king.desy.xolo.R;

public final class ContrastPaintFilterGroup extends ParamFilter {

	// Parameters
	public float saturation = 1.0f;
	
	/**
	 * setParam writes the contrast value straight into this node's radius.
	 */
	public BlurNode contrast = new BlurNode(2, 4.0f);
	public ScaleNode saturationFilter;
	
	public ContrastPaintFilterGroup(Context context) {
		HalftoneFilter paint = new HalftoneFilter(context, R.drawable.aquapaint, 1);
		// Exposure 0.01, gamma 1.0 and 25 posterize levels.
		ExposureFilterGroup exposure = new ExposureFilterGroup(0.01f, 1.0f, 25.0f);
		saturationFilter = new ScaleNode(saturation);
        
		contrast.connectTo(exposure);
		exposure.connectTo(paint);
		
        // So we can merge the SaturationFilter with its input
		OutputNode group = new OutputNode();
		
		paint.connectTo(group);		

		saturationFilter.connectTo(group);
		// Slot 0 takes the painted image and slot 1 the saturation node.
		group.setInput(paint, 0);
		group.setInput(saturationFilter, 1);
		group.connectTo(this);
				
		addParamNode(contrast);
		addParamNode(saturationFilter);
			
		// Chain
		addInnerNode(exposure);
		addInnerNode(paint);
		// Group
		setOutputNode(group);
	}
	
	@Override
	public void setParam(String key, float value) {
		if(key.equals("SATURATION")) {
			// Saturation 10 gives a scale of 1.0. Contrast is passed through unscaled, so 3 means
			// radius 3, and other keys are ignored.
			saturation = value / 10.0f;
			saturationFilter.scale = saturation;
		} else 
			if(key.equals("CONTRAST"))
				contrast.radius = value;
	}
}
