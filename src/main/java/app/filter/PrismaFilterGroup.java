/*
 * Provides two prisma effects that both start from the saturation/brightness chain. The
 * two-argument form combines the chain with an edge-detect branch and overlays a chalkboard
 * halftone texture. The one-argument form reads shader source from a raw resource, blurs the chain
 * output and runs it through that shader. setParam sends every key to the chain in both forms.
 */
package app.filter;

import android.content.Context;

import app.blend.CombineNode;
import app.core.ParamFilter;
import app.core.ShaderFilter;
import app.node.BlurNode;

import com.king.desy.xolo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PrismaFilterGroup extends ParamFilter {
	
	public final int itemId;
	
	public SaturationBrightnessFilter chain = new SaturationBrightnessFilter();
	
	public PrismaFilterGroup(Context context, int flag) {
		// Marks the edge and halftone variant.
		itemId = 0;
		
		EdgeDetectFilter edgeDetect = new EdgeDetectFilter();
		CombineNode combine = new CombineNode();
		chain.connectTo(combine);
		edgeDetect.connectTo(combine);
		// Slot 0 is the adjusted image and slot 1 the detected edges.
		combine.setInput(chain, 0);
		combine.setInput(edgeDetect, 1);
        HalftoneFilter paint = new HalftoneFilter(context, R.drawable.blakchawkboard, 2);
		combine.connectTo(paint);
		
		paint.connectTo(this);
			
		// Params
		addParamNode(chain);
		addParamNode(edgeDetect);
		
		// Chain
		addInnerNode(combine);
		setOutputNode(paint);
	}
	
	public PrismaFilterGroup(Context context) {
		itemId = 1;
		
        BlurNode blurFilter = new BlurNode(1, 1.0f);
        ShaderFilter shader = new ShaderFilter();
	    // Reads the raw resource line by line into one string, appending the newline after each
	    // line that readLine strips.
	    BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.ctxprisma)));
	    StringBuilder sceneFile = new StringBuilder();
	    while (true) {
	        String line = null;
	        try {
	            line = reader.readLine();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // A failed read ends the source as well
	        if (line == null) {
	            // Hands over the assembled text and marks it as not yet compiled.
	            shader.source = sceneFile.toString();
	            shader.compiled = false;
	            break;
	        }
            sceneFile.append(line);
            sceneFile.append('\n');
	    }

        chain.connectTo(blurFilter);
        blurFilter.connectTo(shader);
        shader.connectTo(this);
		
		// Params
		addParamNode(chain);
			
		// Chain
		addInnerNode(blurFilter);
		setOutputNode(shader);
	}

	@Override
	public void setParam(String key, float value) {
		// Both branches forward to the chain, so itemId does not change parameter handling.
		switch(itemId) {
			case 0:
				chain.setParam(key, value);
				break;
			default:
				chain.setParam(key, value);
				break;
		}
	}
}
