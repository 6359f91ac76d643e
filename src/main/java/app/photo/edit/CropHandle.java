/*
 * Tracks one drag handle of a crop window and moves the edge it controls. Each move keeps the
 * window inside bounds and within size limits and, when an aspect ratio is given, at that ratio.
 * The constructor fixes the size limits from CropSettings and records how far the touch lies from
 * the handle's anchor. Each move*Edge call then clamps a proposed coordinate for one edge and
 * writes only that edge of the shared rect. The same calls also change touchOffset when the edge
 * passes the view or the bounds. fitWidthToAspect and fitHeightToAspect reshape a whole rect to a
 * ratio.
 */
package app.photo.edit;

import android.graphics.PointF;
import android.graphics.RectF;

import color.photo.cropview.CropSettings;

public final class CropHandle {
    /**
     * Each minimum is the larger of the window minimum and the result minimum divided by scale;
     * each maximum is the smaller of the two maxima. E.g. minWindowWidth 50, minResultWidth 40 and
     * scaleX 0.5 give minWidth max(50, 80) = 80.
     */
    public final float maxHeight;
    public final float maxWidth;
    public final float minHeight;
    public final float minWidth;
    /**
     * Distance from the touch point to the handle's anchor, set in the constructor and then
     * shifted by the move methods.
     */
    public final PointF touchOffset = new PointF();
    public final int type;

    public CropHandle(int type, CropSettings settings, float touchX, float touchY) {
        this.type = type;
        this.minWidth = Math.max(settings.minWindowWidth, settings.minResultWidth / settings.scaleX);
        this.minHeight = Math.max(settings.minWindowHeight, settings.minResultHeight / settings.scaleY);
        this.maxWidth = Math.min(settings.maxWindowWidth, settings.maxResultWidth / settings.scaleX);
        this.maxHeight = Math.min(settings.maxWindowHeight, settings.maxResultHeight / settings.scaleY);
        RectF rect = settings.getRect();
        // Handle types start at 1; 0 is not a valid type.
        if (type == 0) {
            throw null;
        }
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        // Types 1 to 4 measure both axes from a corner (left-top, right-top, left-bottom,
        // right-bottom), types 5 to 8 measure only the axis of one edge (left, top, right,
        // bottom), and 9 measures from the centre. E.g. type 1 with rect left 100, top 100 and
        // touch (105, 98) gives offset (-5, 2). Types above 9 leave both offsets at zero.
        switch (type) {
            case 1:
                offsetX = rect.left - touchX;
                offsetY = rect.top - touchY;
                break;
            case 2:
                offsetX = rect.right - touchX;
                offsetY = rect.top - touchY;
                break;
            case 3:
                offsetX = rect.left - touchX;
                offsetY = rect.bottom - touchY;
                break;
            case 4:
                offsetX = rect.right - touchX;
                offsetY = rect.bottom - touchY;
                break;
            case 5:
                offsetX = rect.left - touchX;
                offsetY = 0.0f;
                break;
            case 6:
                offsetX = 0.0f;
                offsetY = rect.top - touchY;
                break;
            case 7:
                offsetX = rect.right - touchX;
                offsetY = 0.0f;
                break;
            case 8:
                offsetX = 0.0f;
                offsetY = rect.bottom - touchY;
                break;
            case 9:
                offsetX = rect.centerX() - touchX;
                offsetY = rect.centerY() - touchY;
                break;
        }
        this.touchOffset.x = offsetX;
        this.touchOffset.y = offsetY;
    }

    /**
     * The proposed top passes through these steps in order: damping above the view, an offset
     * change past the bounds, a snap, the min and max height against the fixed bottom, a second
     * snap, then the aspect-ratio limits.
     */
    public final void moveTopEdge(RectF rect, float top, RectF bounds, float snapMargin, float aspectRatio, boolean adjustStart, boolean adjustEnd) {
        if (top < 0.0f) {
            // A negative top is divided by 1.05, e.g. -21 becomes -20, and touchOffset.y grows by
            // the damped amount over 1.1, about 18.2.
            top = (top / 1.05f) * 1.0f;
            this.touchOffset.y -= (top / 1.1f) * 1.0f;
        }
        float boundsTop = bounds.top;
        if (top < boundsTop) {
            // Past bounds.top, the offset moves by half the overshoot.
            this.touchOffset.y -= (top - boundsTop) / 2.0f;
        }
        // The difference is negative above bounds.top, so any top above the bounds or within
        // snapMargin below them snaps to bounds.top.
        if (top - boundsTop < snapMargin) {
            top = boundsTop;
        }
        float bottom = rect.bottom;
        // E.g. with bottom 500 and minHeight 100, a top of 450 becomes 400.
        if (bottom - top < this.minHeight) {
            top = bottom - this.minHeight;
        }
        if (bottom - top > this.maxHeight) {
            top = bottom - this.maxHeight;
        }
        // The snap is repeated because the max-height step can pull top up near or past the
        // bounds.
        if (top - boundsTop < snapMargin) {
            top = boundsTop;
        }
        // The ratio is width over height, so height 200 at ratio 1.5 needs width 300. If that
        // width breaks minWidth or maxWidth, top moves to the height the ratio allows, but never
        // above bounds.top.
        if (aspectRatio > 0.0f) {
            float width = (bottom - top) * aspectRatio;
            float minW = this.minWidth;
            if (width < minW) {
                top = Math.max(boundsTop, bottom - (minW / aspectRatio));
                width = (rect.bottom - top) * aspectRatio;
            }
            float maxW = this.maxWidth;
            if (width > maxW) {
                top = Math.max(bounds.top, rect.bottom - (maxW / aspectRatio));
                width = (rect.bottom - top) * aspectRatio;
            }
            // With both sides adjustable, the width must fit the whole bounds, so the height is
            // capped at bounds.width() / ratio. With one side, only the edge that would move is
            // checked: adjustStart grows leftward from rect.right, and adjustEnd grows rightward
            // from rect.left.
            if (adjustStart && adjustEnd) {
                top = Math.max(top, Math.max(bounds.top, rect.bottom - (bounds.width() / aspectRatio)));
            } else {
                if (adjustStart) {
                    float right = rect.right;
                    float boundsLeft = bounds.left;
                    if (right - width < boundsLeft) {
                        top = Math.max(bounds.top, rect.bottom - ((right - boundsLeft) / aspectRatio));
                        width = (rect.bottom - top) * aspectRatio;
                    }
                }
                if (adjustEnd) {
                    float left = rect.left;
                    float boundsRight = bounds.right;
                    if (left + width > boundsRight) {
                        top = Math.max(top, Math.max(bounds.top, rect.bottom - ((boundsRight - left) / aspectRatio)));
                    }
                }
            }
        }
        rect.top = top;
    }

    /**
     * Mirror of moveTopEdge, with top held fixed and viewHeight as the damping limit.
     */
    public final void moveBottomEdge(RectF rect, float bottom, RectF bounds, int viewHeight, float snapMargin, float aspectRatio, boolean adjustStart, boolean adjustEnd) {
        float limit = viewHeight;
        if (bottom > limit) {
            // Overshoot past viewHeight is divided by 1.05, e.g. 1021 with limit 1000 becomes
            // 1020, and touchOffset.y drops by 20 / 1.1.
            bottom = ((bottom - limit) / 1.05f) + limit;
            this.touchOffset.y -= (bottom - limit) / 1.1f;
        }
        float boundsBottom = bounds.bottom;
        if (bottom > boundsBottom) {
            this.touchOffset.y -= (bottom - boundsBottom) / 2.0f;
        }
        // Any bottom below bounds.bottom, or within snapMargin above it, snaps to bounds.bottom.
        if (boundsBottom - bottom < snapMargin) {
            bottom = boundsBottom;
        }
        float top = rect.top;
        if (bottom - top < this.minHeight) {
            bottom = top + this.minHeight;
        }
        if (bottom - top > this.maxHeight) {
            bottom = top + this.maxHeight;
        }
        if (boundsBottom - bottom < snapMargin) {
            bottom = boundsBottom;
        }
        // Height 100 at ratio 2 needs width 200; the min and max width limits then bound bottom
        // from the fixed top, never below bounds.bottom.
        if (aspectRatio > 0.0f) {
            float width = (bottom - top) * aspectRatio;
            float minW = this.minWidth;
            if (width < minW) {
                bottom = Math.min(boundsBottom, top + (minW / aspectRatio));
                width = (bottom - rect.top) * aspectRatio;
            }
            float maxW = this.maxWidth;
            if (width > maxW) {
                bottom = Math.min(bounds.bottom, top + (maxW / aspectRatio));
                width = (bottom - rect.top) * aspectRatio;
            }
            if (adjustStart && adjustEnd) {
                bottom = Math.min(bottom, Math.min(bounds.bottom, top + (bounds.width() / aspectRatio)));
            } else {
                if (adjustStart) {
                    float right = rect.right;
                    float boundsLeft = bounds.left;
                    if (right - width < boundsLeft) {
                        bottom = Math.min(bounds.bottom, top + ((right - boundsLeft) / aspectRatio));
                        width = (bottom - rect.top) * aspectRatio;
                    }
                }
                if (adjustEnd) {
                    float left = rect.left;
                    float boundsRight = bounds.right;
                    if (left + width > boundsRight) {
                        bottom = Math.min(bottom, Math.min(bounds.bottom, top + ((boundsRight - left) / aspectRatio)));
                    }
                }
            }
        }
        rect.bottom = bottom;
    }

    /**
     * Horizontal counterpart of moveTopEdge; right stays fixed, and the height follows as width /
     * ratio.
     */
    public final void moveLeftEdge(RectF rect, float left, RectF bounds, float snapMargin, float aspectRatio, boolean adjustStart, boolean adjustEnd) {
        if (left < 0.0f) {
            // A negative left is divided by 1.05, and touchOffset.x grows by the damped amount
            // over 1.1.
            left = (left / 1.05f) * 1.0f;
            this.touchOffset.x -= (left / 1.1f) * 1.0f;
        }
        float boundsLeft = bounds.left;
        if (left < boundsLeft) {
            this.touchOffset.x -= (left - boundsLeft) / 2.0f;
        }
        // Any left outside bounds.left, or within snapMargin inside it, snaps to bounds.left.
        if (left - boundsLeft < snapMargin) {
            left = boundsLeft;
        }
        float right = rect.right;
        if (right - left < this.minWidth) {
            left = right - this.minWidth;
        }
        if (right - left > this.maxWidth) {
            left = right - this.maxWidth;
        }
        if (left - boundsLeft < snapMargin) {
            left = boundsLeft;
        }
        if (aspectRatio > 0.0f) {
            // E.g. width 300 at ratio 1.5 implies height 200, which is then held between minHeight
            // and maxHeight by moving left.
            float height = (right - left) / aspectRatio;
            float minH = this.minHeight;
            if (height < minH) {
                left = Math.max(boundsLeft, right - (minH * aspectRatio));
                height = (rect.right - left) / aspectRatio;
            }
            float maxH = this.maxHeight;
            if (height > maxH) {
                left = Math.max(bounds.left, rect.right - (maxH * aspectRatio));
                height = (rect.right - left) / aspectRatio;
            }
            // With both vertical sides adjustable, the width is capped at bounds.height() * ratio;
            // otherwise only the side that would move is checked against bounds.top or
            // bounds.bottom.
            if (adjustStart && adjustEnd) {
                left = Math.max(left, Math.max(bounds.left, rect.right - (bounds.height() * aspectRatio)));
            } else {
                if (adjustStart) {
                    float bottom = rect.bottom;
                    float boundsTop = bounds.top;
                    if (bottom - height < boundsTop) {
                        left = Math.max(bounds.left, rect.right - ((bottom - boundsTop) * aspectRatio));
                        height = (rect.right - left) / aspectRatio;
                    }
                }
                if (adjustEnd) {
                    float top = rect.top;
                    float boundsBottom = bounds.bottom;
                    if (top + height > boundsBottom) {
                        left = Math.max(left, Math.max(bounds.left, rect.right - ((boundsBottom - top) * aspectRatio)));
                    }
                }
            }
        }
        rect.left = left;
    }

    /**
     * Mirror of moveLeftEdge, with left held fixed and viewWidth as the damping limit.
     */
    public final void moveRightEdge(RectF rect, float right, RectF bounds, int viewWidth, float snapMargin, float aspectRatio, boolean adjustStart, boolean adjustEnd) {
        float limit = viewWidth;
        if (right > limit) {
            // Overshoot past viewWidth is divided by 1.05, and touchOffset.x drops by the damped
            // overshoot over 1.1.
            right = ((right - limit) / 1.05f) + limit;
            this.touchOffset.x -= (right - limit) / 1.1f;
        }
        float boundsRight = bounds.right;
        if (right > boundsRight) {
            this.touchOffset.x -= (right - boundsRight) / 2.0f;
        }
        // Any right outside bounds.right, or within snapMargin inside it, snaps to bounds.right.
        if (boundsRight - right < snapMargin) {
            right = boundsRight;
        }
        float left = rect.left;
        if (right - left < this.minWidth) {
            right = left + this.minWidth;
        }
        if (right - left > this.maxWidth) {
            right = left + this.maxWidth;
        }
        if (boundsRight - right < snapMargin) {
            right = boundsRight;
        }
        if (aspectRatio > 0.0f) {
            // The implied height is checked against minHeight and maxHeight, and right is moved
            // from the fixed left to bring the height back into range.
            float height = (right - left) / aspectRatio;
            float minH = this.minHeight;
            if (height < minH) {
                right = Math.min(boundsRight, left + (minH * aspectRatio));
                height = (right - rect.left) / aspectRatio;
            }
            float maxH = this.maxHeight;
            if (height > maxH) {
                right = Math.min(bounds.right, left + (maxH * aspectRatio));
                height = (right - rect.left) / aspectRatio;
            }
            if (adjustStart && adjustEnd) {
                right = Math.min(right, Math.min(bounds.right, left + (bounds.height() * aspectRatio)));
            } else {
                if (adjustStart) {
                    float bottom = rect.bottom;
                    float boundsTop = bounds.top;
                    if (bottom - height < boundsTop) {
                        right = Math.min(bounds.right, left + ((bottom - boundsTop) * aspectRatio));
                        height = (right - rect.left) / aspectRatio;
                    }
                }
                if (adjustEnd) {
                    float top = rect.top;
                    float boundsBottom = bounds.bottom;
                    if (top + height > boundsBottom) {
                        right = Math.min(right, Math.min(bounds.right, left + ((boundsBottom - top) * aspectRatio)));
                    }
                }
            }
        }
        rect.right = right;
    }

    // Narrows the rect horizontally to the aspect ratio and shifts it back inside the bounds.
    public static void fitWidthToAspect(RectF rect, RectF bounds, float aspectRatio) {
        // Insets each side by half the excess width: 400x200 at ratio 1.5 keeps width 300,
        // insetting 50 per side. A narrower rect gets a negative inset and is widened.
        rect.inset((rect.width() - (rect.height() * aspectRatio)) / 2.0f, 0.0f);
        float left = rect.left;
        float boundsLeft = bounds.left;
        // Shifts right when left falls outside the bounds, then shifts left when right does; for a
        // rect wider than the bounds, the second shift decides.
        if (left < boundsLeft) {
            rect.offset(boundsLeft - left, 0.0f);
        }
        float right = rect.right;
        float boundsRight = bounds.right;
        if (right > boundsRight) {
            rect.offset(boundsRight - right, 0.0f);
        }
    }

    // Narrows the rect vertically to the aspect ratio and shifts it back inside the bounds.
    public static void fitHeightToAspect(RectF rect, RectF bounds, float aspectRatio) {
        // E.g. a 300x300 rect at ratio 1.5 keeps height 200, insetting 50 at the top and 50 at the
        // bottom, then is shifted back inside vertically.
        rect.inset(0.0f, (rect.height() - (rect.width() / aspectRatio)) / 2.0f);
        float top = rect.top;
        float boundsTop = bounds.top;
        if (top < boundsTop) {
            rect.offset(0.0f, boundsTop - top);
        }
        float bottom = rect.bottom;
        float boundsBottom = bounds.bottom;
        if (bottom > boundsBottom) {
            rect.offset(0.0f, boundsBottom - bottom);
        }
    }
}
