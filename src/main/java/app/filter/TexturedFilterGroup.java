/*
 * Builds a blur-then-texture pipeline behind the saturation/brightness chain, where mode picks the
 * texture node and complex picks the wiring. In complex mode the texture itself is the output.
 * Otherwise the texture is merged with a saturation scale node in an output node, and that node
 * becomes the output.
 */
package app.filter;

import android.content.Context;

import app.blend.OutputNode;
import app.color.ScaleNode;
import app.core.BaseFilter;
import app.core.ParamFilter;
import app.node.BlurNode;

// A general-purpose texture blending filter
public final class TexturedFilterGroup extends ParamFilter {

	// Parameters
	public float saturation = 1.0f;

	public SaturationBrightnessFilter chain;
	public ScaleNode saturationFilter;

	public TexturedFilterGroup(Context context, int imgId, int scale, int mode, boolean complex) {

		// Always present
		BaseFilter texture;
		// Mode 1 gives a glow texture, 2 a halftone, and any other value a plain image texture,
		// each at the given scale.
		if(mode == 1)
			texture = new GlowFilter(context, imgId, scale);
		else if(mode == 2)
			texture = new HalftoneFilter(context, imgId, scale);
		else texture = new ImageTextureFilter(context, imgId, scale);

		if(complex) {
			chain = new SaturationBrightnessFilter();
			BlurNode blurFilter = new BlurNode(1, 2.0f);

			chain.connectTo(blurFilter);
			blurFilter.connectTo(texture);
			texture.connectTo(this);

			// Params
			addParamNode(chain);

			// Chain
			addInnerNode(blurFilter);

			// Output
			setOutputNode(texture);
		} else {
			// Both branches build a fresh chain and blur before wiring them up.
			chain = new SaturationBrightnessFilter();
			BlurNode blurFilter = new BlurNode(1, 2.0f);

			// So we can merge the SaturationFilter with its input
			OutputNode group = new OutputNode();
			saturationFilter = new ScaleNode(saturation);

			// Actually create the group
			texture.connectTo(group);
			saturationFilter.connectTo(group);
			// Slot 0 takes the texture and slot 1 the saturation node.
			group.setInput(texture, 0);
			group.setInput(saturationFilter, 1);

			chain.connectTo(blurFilter);
			blurFilter.connectTo(texture);
			group.connectTo(this);

			// Params
			addParamNode(chain);
			addParamNode(saturationFilter);

			// Chain
			addInnerNode(blurFilter);
			addInnerNode(texture);

			// Output (whole group)
			setOutputNode(group);
		}
	}
	
	@Override
	public void setParam(String key, float value) {
		if(key.equals("SATURATION")) {
			// Saturation 7 gives a scale of 0.7, and every other key is handed to the chain.
			saturation = value / 10.0f;
			saturationFilter.scale = saturation;
		} else
			chain.setParam(key, value);
	}
}
