/*
 * Passes the image through a saturation/brightness chain, a light blur and a channel node, which
 * is the output. Every parameter key is forwarded unchanged to the chain.
 */
package app.filter;

import app.color.ChannelNode;
import app.core.ParamFilter;
import app.node.BlurNode;

public final class ColorFilterGroup extends ParamFilter {

	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();

	public ColorFilterGroup() {
		BlurNode blurFilter = new BlurNode(1, 2.0f);
		ChannelNode paint = new ChannelNode();

		chain.connectTo(blurFilter);
		blurFilter.connectTo(paint);
		paint.connectTo(this);

		addParamNode(chain);
		addInnerNode(blurFilter);
		setOutputNode(paint);
	}
	
	@Override
	public void setParam(String key, float value) {
		chain.setParam(key, value);
	}
}
