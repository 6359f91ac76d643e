/*
 * Feeds a boost filter and a saturation scale of 1.4 into a combine node, with the boost in slot 0
 * and the scale in slot 1. The class declares no setParam of its own.
 */
package app.filter;

import app.blend.CombineNode;
import app.color.ScaleNode;
import app.core.ParamFilter;

public final class SharpenFilterGroup extends ParamFilter {

	public SharpenFilterGroup() {

		BoostFilter boostFilter = new BoostFilter();
		ScaleNode desaturate = new ScaleNode(1.4f);
        CombineNode group = new CombineNode();

		boostFilter.connectTo(group);
		desaturate.connectTo(group);
		group.connectTo(this);
		group.setInput(boostFilter, 0);
		group.setInput(desaturate, 1);

		addParamNode(boostFilter);
		addParamNode(desaturate);

		setOutputNode(group);
	}
}
