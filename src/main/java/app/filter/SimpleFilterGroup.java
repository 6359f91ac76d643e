/*
 * Inverts the image after the saturation/brightness chain and forwards every parameter key to that
 * chain, which callers can also reach directly through the public field.
 */
package app.filter;

import app.core.ParamFilter;

public final class SimpleFilterGroup extends ParamFilter {
	
	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	
	public SimpleFilterGroup() {
		
		NegativeFilter negativeFilter = new NegativeFilter();		
		chain.connectTo(negativeFilter);
		negativeFilter.connectTo(this);
			
		// Params
		addParamNode(chain);
		
		setOutputNode(negativeFilter);
	}

	@Override
	public void setParam(String key, float value) {
		chain.setParam(key, value);
	}
}
