/*
 * Gains the image, posterizes it to 45 levels through an exposure group and applies gamma. It
 * finishes with a halftone texture group in complex mode, which runs its own chain and blur before
 * the texture. Only the gain node is registered as a parameter node.
 */
package app.filter;

import android.content.Context;

import app.core.ParamFilter;
import app.node.GainNode;

import com.king.desy.xolo.R;

public final class SepiaFilterGroup extends ParamFilter {

	public SepiaFilterGroup(Context context) {
		GainNode gain = new GainNode(5.0f);

		TexturedFilterGroup texture = new TexturedFilterGroup(context, R.drawable.drawingtool1, 2, 3, true);
		ExposureFilterGroup	exposure = new ExposureFilterGroup(0.3f, 1.0f, 45.0f);
		GammaFilter gamma = new GammaFilter();

		gain.connectTo(exposure);
		exposure.connectTo(gamma);
		gamma.connectTo(texture);
		texture.connectTo(this);

		// Params
		addParamNode(gain);
		
		// Chain
		addInnerNode(gamma);
		addInnerNode(exposure);
		
		setOutputNode(texture);
	}
	
	@Override
	public void setParam(String key, float value) {
		if (key.equals("SATURATION"))
			throw (new NullPointerException());
		else
			if (key.equals("LEVELS"))
				return;
	}
}
