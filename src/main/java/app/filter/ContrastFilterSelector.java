/*
 * Picks between a dark-line textured look and a colour-adjust group by item id.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class ContrastFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public ContrastFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 0: filter = createFilter(context); break;			
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				// Mode 1 builds a glow texture. Saturation 0 then sets the scale node to 0, and
				// contrast 7 goes to the inner chain before the filter is returned.
				filter = new TexturedFilterGroup(context, R.drawable.darklines, 1, 2, false);
				filter.setParam("CONTRAST", 7.0f);
				filter.setParam("SATURATION", 0.0f);
				return filter;
				
			default:
				return filter = new ColorAdjustGroup();
		}
	}
}
