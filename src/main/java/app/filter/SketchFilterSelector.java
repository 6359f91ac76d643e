/*
 * Picks a sketch look by item id. 0 gives the sharpened brightness filter, which needs no Context,
 * and any other id gives a carbon-texture pipeline at scale 3.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class SketchFilterSelector extends FilterHolder {
	public final int itemId;

	public SketchFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 0: filter = createFilter(context); break;			
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				return filter = new BrightnessFilter();
			default:
				return filter = new FilterPipeline(context, R.drawable.carbontexture, 3);
		}
	}
}
