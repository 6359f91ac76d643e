/*
 * Merges a colour-matrix brightness shift with a sharpen group. Both nodes feed one merge node,
 * whose slot 0 is the brightness matrix and slot 1 the sharpened image.
 */
package app.filter;

import app.blend.MergeNode;
import app.color.ColorMatrixNode;
import app.core.ParamFilter;

public final class BrightnessFilter extends ParamFilter {

	// Parameters
	public float brightness = 0.2f;
	/**
	 * Kept as a field so that setParam can replace its matrix later.
	 */
	public ColorMatrixNode brightnessFilter;
	
	public BrightnessFilter() {
		SharpenFilterGroup sharpenFilter = new SharpenFilterGroup();
		brightnessFilter = new ColorMatrixNode(brightness);
        MergeNode group = new MergeNode();

		sharpenFilter.connectTo(group);
		brightnessFilter.connectTo(group);
		group.connectTo(this);
		group.setInput(brightnessFilter, 0);
		group.setInput(sharpenFilter, 1);

		addParamNode(brightnessFilter);		
		addParamNode(sharpenFilter);
		
		setOutputNode(group);
	}
	
	@Override
	public void setParam(String key, float value) {
		if(key.equals("BRIGHTNESS")) {
			// Slider values are scaled down tenfold, so 3 becomes an offset of 0.3 in the fourth
			// column of each colour row, while the alpha row is left as identity. Other keys are
			// ignored.
			brightness = value / 10.0f;
			// Adds the brightness to each colour channel
			brightnessFilter.matrix = new float[]{
					1.0f, 0.0f, 0.0f, brightness,
					0.0f, 1.0f, 0.0f, brightness,
					0.0f, 0.0f, 1.0f, brightness,
					0.0f, 0.0f, 0.0f, 1.0f};
		}
	}
}
