/*
 * Chains a desaturate node into a posterize-edge node and registers only the desaturate node as a
 * parameter node. The tone node is public so that owners can change its quantization.
 */
package app.filter;

import app.core.ParamFilter;
import app.node.DesaturateNode;

public final class ExposureFilterGroup extends ParamFilter {

	public DesaturateNode exposure;
	public PosterizeEdgeFilter tone;

	public ExposureFilterGroup(float exposure, float gamma, float levels) {
		this.exposure = new DesaturateNode(exposure);
		this.tone = new PosterizeEdgeFilter(gamma, levels);
		
		this.exposure.connectTo(tone);
		tone.connectTo(this);
				
		addParamNode(this.exposure);
		setOutputNode(tone);
	}
}
