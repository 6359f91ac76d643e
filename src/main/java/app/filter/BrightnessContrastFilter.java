/*
 * Runs the image through a saturation/brightness chain, a blur and a fixed old-style texture
 * overlay, and exposes only brightness and contrast as adjustable parameters.
 */
package app.filter;

import android.content.Context;

import app.core.ParamFilter;
import app.node.BlurNode;

import com.king.desy.xolo.R;

public final class BrightnessContrastFilter extends ParamFilter {

	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	
	public BrightnessContrastFilter(Context context) {
		BlurNode blurFilter = new BlurNode(1, 2.0f);
		ImageTextureFilter texture = new ImageTextureFilter(context, R.drawable.oldstyletexture, 1);
		
		// The wiring order is chain, blur, texture, then this group, and the texture is the output
		// node, so its result is what the group yields.
		chain.connectTo(blurFilter);
		blurFilter.connectTo(texture);
		texture.connectTo(this);
				
		addParamNode(chain);
		addInnerNode(blurFilter);
		
		setOutputNode(texture);
	}
	
	@Override
	public void setParam(String key, float value) {
		// Both keys reach the chain unchanged and every other key is dropped.
		if (key.equals("BRIGHTNESS")) {
			chain.setParam(key, value);
		} else if (key.equals("CONTRAST")) {
			chain.setParam(key, value);
		}
	}
}
