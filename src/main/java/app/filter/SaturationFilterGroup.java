/*
 * Runs the chain into a blurred texture group, then merges that result with a saturation scale
 * node in an output node.
 */
package app.filter;

import android.content.Context;

import app.blend.OutputNode;
import app.color.ScaleNode;
import app.core.ParamFilter;

public final class SaturationFilterGroup extends ParamFilter {

	// Parameters
	public float saturation = 1.2f;
	
	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	public ScaleNode saturationFilter;

	public SaturationFilterGroup(Context context, int imgId) {
		
		TextureFilterGroup paint = new TextureFilterGroup(context, imgId);
		saturationFilter = new ScaleNode(saturation);
		 // So we can merge the SaturationFilter with its input
        OutputNode group = new OutputNode();

        // Actually create the group
		chain.connectTo(paint);
		paint.connectTo(group);
		
		saturationFilter.connectTo(group);
		group.connectTo(this);
		// Slot 0 is the textured image and slot 1 the saturation node.
		group.setInput(paint, 0);
		group.setInput(saturationFilter, 1);
				
		addParamNode(chain);	
		addParamNode(saturationFilter);	
		addInnerNode(paint);
		
	setOutputNode(group);
	}
	
	@Override
	public void setParam(String key, float value) {
		if (key.equals("SATURATION")) {
			// Saturation 12 gives 1.2, which is stored on the chain rather than on the scale node,
			// so saturationFilter keeps its initial 1.2.
			saturation = value / 10.0f;
			chain.saturation = saturation;			
		} else if(key.equals("BRIGHTNESS")) {
				// Brightness and contrast pass through unscaled, and other keys are ignored.
				chain.setParam(key, value);		
			} else if (key.equals("CONTRAST")) {
				chain.setParam(key, value);
			}
	}
}
