/*
 * Connects the saturation/brightness chain, a light blur, a vignette and a tone node in that
 * order. The tone node is the output and is also exposed as a public field.
 */
package app.filter;

import android.content.Context;

import app.color.ToneNode;
import app.core.ParamFilter;
import app.node.BlurNode;

public final class WarmFilterGroup extends ParamFilter {

	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	public ToneNode tone;
	
	public WarmFilterGroup(Context context) {
		BlurNode blurFilter = new BlurNode(1, 1.0f);
		VignetteFilter vignette = new VignetteFilter(context);
		tone = new ToneNode();
		
		chain.connectTo(blurFilter);
		blurFilter.connectTo(vignette);
		vignette.connectTo(tone);
		tone.connectTo(this);
				
		addParamNode(chain);
		addInnerNode(blurFilter);
		addInnerNode(vignette);
		
		setOutputNode(tone);
	}
	
	@Override
	public void setParam(String key, float value) {
		// Only brightness and contrast reach the chain, and other keys, including saturation, are
		// ignored.
		if (key.equals("BRIGHTNESS"))
			chain.setParam(key, value);
		else if (key.equals("CONTRAST"))
			chain.setParam(key, value);
	}
}
