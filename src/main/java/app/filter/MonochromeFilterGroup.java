/*
 * Builds one of three monochrome pipelines, each fed by the saturation/brightness chain. Flag 2
 * runs gain, gamma and a colour lookup image. Other flags combine a blurred branch with a
 * highlight branch and overlay a brush texture, while the no-argument form posterizes through an
 * exposure group and adds shadows. setParam forwards every key to the chain for every variant.
 */
package app.filter;

import android.content.Context;

import app.blend.CombineNode;
import app.core.ParamFilter;
import app.node.BlurNode;
import app.node.GainNode;

public final class MonochromeFilterGroup extends ParamFilter {

	/**
	 * Records the variant: the flag as given, or 1 for the no-argument form.
	 */
	public final int itemId;
	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	
	public MonochromeFilterGroup(Context context, int imgId, int flag) {
		itemId = flag;
		
		// Only 2 takes the lookup path; 0 and every other value fall through to the texture path.
		if (flag == 2) {
			GainNode	gain = new GainNode(6.0f);
			LookupFilter	lookup = new LookupFilter(context, imgId);
			GammaFilter	gamma = new GammaFilter();

			chain.connectTo(gain);
			gain.connectTo(gamma);
			gamma.connectTo(lookup);
			lookup.connectTo(this);

			// Params
			addParamNode(chain);
			
			// Chain
			addInnerNode(gamma);
			addInnerNode(gain);
			
			setOutputNode(lookup);
			
		} else {
			HighlightFilter highlightFilter = new HighlightFilter(); 
			// The chain is replaced here, so the instance from the field initialiser is dropped
			// before anything connects to it.
			chain = new SaturationBrightnessFilter();
			BlurNode blurFilter = new BlurNode(1, 2.0f);

            CombineNode group = new CombineNode();
	        ImageTextureFilter brushFilter = new ImageTextureFilter(context, imgId, 1);

	        // Actually create the group
			chain.connectTo(blurFilter);
			blurFilter.connectTo(group);
			
			highlightFilter.connectTo(group);
			
			group.connectTo(brushFilter);
			
			// Slot 0 is the blurred chain output and slot 1 the highlight result.
			group.setInput(blurFilter, 0);
			group.setInput(highlightFilter, 1);

			brushFilter.connectTo(this);
			
			// Params
			addParamNode(chain);
			addParamNode(highlightFilter);

			// Chain
			addInnerNode(blurFilter);
			addInnerNode(group);
			
			// Output
			setOutputNode(brushFilter);
		}
	}
	
	public MonochromeFilterGroup() {
		itemId = 1;
		
        // Exposure 0.35, gamma 0.5 and four posterize levels.
        ExposureFilterGroup exposureFilter = new ExposureFilterGroup(0.35f, 0.5f, 4.0f);
		ShadowFilter shadowFilter = new ShadowFilter();
		
		chain.connectTo(exposureFilter);
		exposureFilter.connectTo(shadowFilter);
		shadowFilter.connectTo(this);
			
		// Params
		addParamNode(chain);

		// Chain
		addInnerNode(exposureFilter);
		
		setOutputNode(shadowFilter);
	}

	@Override
	public void setParam(String key, float value) {
		// Every branch does the same thing, so itemId has no effect on parameter handling.
		switch(itemId) {
			case 0:
				chain.setParam(key, value);
				break;
			case 1:
				chain.setParam(key, value);
				break;
			default:
				chain.setParam(key, value);
				break;
		}
	}
}
