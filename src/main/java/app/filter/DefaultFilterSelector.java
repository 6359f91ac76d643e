/*
 * Selects a monochrome or saturation filter by item id. The no-argument constructor builds item 1
 * without a Context.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class DefaultFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public DefaultFilterSelector() {
		// Item 1 maps to the monochrome constructor that takes no Context, which is why null can
		// be passed here.
		itemId = 1;
		
		// create initial filter
		filter = createFilter(null);		
	}
	
	public DefaultFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 2: filter = createFilter(context); break;	
			case 3: filter = createFilter(context); break;				
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			// Ids 0 and 2 both build textured monochrome groups, and flag 2 chooses the
			// lookup-based path. Any other id, including 3, gives a saturation group.
			case 0:
				return filter = new MonochromeFilterGroup(context, R.drawable.dollertexture, 0);
			case 1:
				return filter = new MonochromeFilterGroup();
			case 2:
                return filter = new MonochromeFilterGroup(context, R.drawable.brshes1, 2);
			default:
				return filter = new SaturationFilterGroup(context, R.drawable.oldstyletexture);
		}
	}
}
