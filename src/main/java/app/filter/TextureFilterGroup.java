/*
 * Blurs the image and overlays the given drawable at scale 1. The blur is the only parameter node,
 * and the class adds no setParam.
 */
package app.filter;

import android.content.Context;

import app.core.ParamFilter;
import app.node.BlurNode;

public final class TextureFilterGroup extends ParamFilter {

	public TextureFilterGroup(Context context, int imgId) {
		BlurNode blurFilter = new BlurNode(1, 2.0f);
		ImageTextureFilter texture = new ImageTextureFilter(context, imgId, 1);
		
		blurFilter.connectTo(texture);
		texture.connectTo(this);
				
		addParamNode(blurFilter);		
		
		setOutputNode(texture);
	}

}
