/*
 * Builds one of four preset filters by item id and seeds most of them with fixed parameter values
 * before returning them.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class PresetFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public PresetFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
		
			case 0: filter = createFilter(context); break;				
			case 1: filter = createFilter(context); break;				
			case 2: filter = createFilter(context); break;				
			case 3: filter = createFilter(context); break;				
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				return filter = new SaturationFilterGroup(context, R.drawable.brushes2);
			
			case 1:
				// Tone curve preset that starts at saturation 6 and brightness 5.
				filter = new ToneCurveGroup();
				filter.setParam("SATURATION", 6.0f);
				filter.setParam("BRIGHTNESS", 5.0f);
				return filter;
			
			case 2:
				filter = new SimpleFilterGroup();
				((SimpleFilterGroup)filter).chain.setParam("SATURATION", 8.0f);
				return filter;

			default:
				// Glow-mode texture with a saturation scale of 0. Contrast 7 and brightness 8
				// reach the inner chain, and ids of 3 and above, or negative ids, land here.
				filter = new TexturedFilterGroup(context, R.drawable.drawingtool2, 1, 2, false);
				filter.setParam("SATURATION", 0.0f);
				filter.setParam("CONTRAST", 7.0f);
				filter.setParam("BRIGHTNESS", 8.0f);
				return filter;
		}
	}
}
