/*
 * Sends the image through the chain and a brush-texture pipeline, then merges the result with a
 * saturation scale node in an output node that serves as the group's output.
 */
package app.filter;

import android.content.Context;

import app.blend.OutputNode;
import app.color.ScaleNode;
import app.core.ParamFilter;

import com.king.desy.xolo.R;

public final class VividFilterGroup extends ParamFilter {

	// Parameters
	public float saturation = 0.9f;
	
	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	public ScaleNode saturationFilter;

	// Default
	public VividFilterGroup(Context context) {
		FilterPipeline pipeline = new FilterPipeline(context, R.drawable.brushes2, 1);
		
		saturationFilter = new ScaleNode(saturation);
		// Despite the local name, this is the merging output node: slot 0 is the pipeline and slot
		// 1 the saturation node.
		OutputNode filter = new OutputNode();
		
		chain.connectTo(pipeline);
		pipeline.connectTo(filter);

		saturationFilter.connectTo(filter);
		filter.connectTo(this);
		filter.setInput(pipeline, 0);
		filter.setInput(saturationFilter, 1);

		addParamNode(chain);
		addInnerNode(pipeline);
		// The saturation node is a parameter node, while the pipeline is only an inner node.
		addParamNode(saturationFilter);
		
		setOutputNode(filter);
	}
	
	@Override
	public void setParam(String key, float value) {
		if (key.equals("SATURATION")) {
			// The field and the scale node take it, so 9 gives 0.9. Keys other than brightness
			// and contrast are ignored.
			saturationFilter.scale = saturation = value / 10.0f;
		} else
			if (key.equals("BRIGHTNESS"))
					chain.setParam(key, value);
				else if (key.equals("CONTRAST"))
						chain.setParam(key, value);
	}
}
