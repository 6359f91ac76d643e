/*
 * Bundles the rectangles, matrices and flags for one transform from a source rectangle to a target
 * rectangle, with a clip rectangle. Each constructor fills its own set of fields: type is 2 for
 * the short form, and 4 for the form that also carries pivot and output rectangles plus transform
 * and inverse matrices.
 */
package app.mirror;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BoundsTransform 
{
	public RectF clipRect;
	public int flags;
	public Matrix inverseMatrix;
	public RectF outputRect;
	public RectF pivotRect;
	public RectF sourceRect;
	public Matrix sourceMatrix;
	public Rect sourceRoundedRect;
	public RectF targetRect;
	public Matrix transformMatrix;
	/**
	 * Set only by the constructors; when it is 2, pivotRect, outputRect, transformMatrix and
	 * inverseMatrix stay null.
	 */
	public int type;
		
	public BoundsTransform(RectF sourceRect, RectF targetRect, RectF clipRect, Matrix sourceMatrix, int flags, RectF extraRect)
	{
		this.type = 2;
		this.sourceRect = sourceRect;
		this.sourceRoundedRect = new Rect();
		this.sourceRect.round(new Rect());
		this.targetRect = targetRect;
		this.clipRect = clipRect;
		this.sourceMatrix = sourceMatrix;
		this.flags = flags;
	}

	public BoundsTransform(RectF sourceRect, RectF targetRect, RectF clipRect, RectF pivotRect, RectF outputRect, Matrix sourceMatrix, Matrix transformMatrix, Matrix inverseMatrix, int flags, RectF extraRect)
	{
		this.type = 4;
		this.sourceRect = sourceRect;
		this.sourceRoundedRect = new Rect();
		this.sourceRect.round(new Rect());
		this.targetRect = targetRect;
		this.clipRect = clipRect;
		this.pivotRect = pivotRect;
		this.outputRect = outputRect;
		this.sourceMatrix = sourceMatrix;
		this.transformMatrix = transformMatrix;
		this.inverseMatrix = inverseMatrix;
		this.flags = flags;
	}
}
