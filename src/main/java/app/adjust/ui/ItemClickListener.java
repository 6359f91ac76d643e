/*
 * Handles a tap on a row in one of several RecyclerView lists, using type to decide which adapter
 * class the stored reference is and what the tap does. Type 0 selects an adjustment, 1 a collage
 * layout, 2 a sketch filter, 3 a mosaic image, and any other value a size ratio. Each branch first
 * stores position as the adapter's selectedPosition and calls notifyDataSetChanged. It then
 * reaches the owning activity or listener through the adapter and updates it. The cast in each
 * branch must match the adapter created with that type, or the tap throws ClassCastException.
 */
package app.adjust.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Adjust.AdjustAdapter;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.Sketch.Model.FastImageProcessingView;
import com.king.desy.xolo.Effect.Sketch.Model.ViewUpdater;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Effect.Sketch.SketchAdapter;
import com.king.desy.xolo.Ratio.MosaicAdapter;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Ratio.RatioAdapter;

import java.util.ArrayList;

import k4.t_2;

import app.startup.AssetReader;

import collage.LayoutAdapter;

import factory.LayoutFactory;

import app.filter.FilterHolder;
import app.filter.PhotoSaver;

import app.callbacks3.CallbackDispatcher;

import app.photo.edit.Dimensions;

import app.blur.EditorActionHandler;

import app.render.ImageRenderer;

import graph.OutputNode;

import stages.FilterStage;

import puzzle.PuzzleLayout;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final RecyclerView.Adapter adapter;
    /**
     * This value picks the branch in onClick, and with it the adapter class that the adapter field
     * is cast to.
     */
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, final int position, final int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                final AdjustAdapter adjustAdapter = (AdjustAdapter) this.adapter;
                final int position = this.position;
                adjustAdapter.selectedPosition = position;
                adjustAdapter.notifyDataSetChanged();
                final AdjustActivty activity = (AdjustActivty) ((k4.t_2) adjustAdapter.listener).target;
                activity.selectedPosition = position;
                // The maximum is set before the progress because SeekBar clamps progress to its
                // current maximum, and the previous item's smaller range could otherwise cut the
                // stored value short.
                activity.binding.seekBar.setMax(activity.adjustItems.get(position).max);
                activity.binding.seekBar.setProgress(activity.adjustItems.get(activity.selectedPosition).progress);
                // applyProgress is also called directly because setProgress with an unchanged
                // value does not fire onProgressChanged.
                activity.applyProgress(activity.adjustItems.get(activity.selectedPosition).progress);
                return;
            }
            case 1: {
                final LayoutAdapter layoutAdapter = (LayoutAdapter) this.adapter;
                final int position = this.position;
                layoutAdapter.selectedPosition = position;
                layoutAdapter.notifyDataSetChanged();
                final CollageActivity activity = (CollageActivity) ((CallbackDispatcher) layoutAdapter.listener).target;
                activity.layoutIndex = position;
                // LayoutFactory picks the layout from the image count and the tapped index, and
                // layoutIndex keeps that index on the activity.
                final PuzzleLayout layout = LayoutFactory.createLayout(activity.imageCount, position);
                activity.binding.puzzleView.setPuzzleLayout(layout);
                activity.binding.puzzleView.addPieces(activity.bitmaps);
                activity.binding.layoutList.setVisibility(View.GONE);
                return;
            }
            case 2: {
                final SketchAdapter sketchAdapter = (SketchAdapter) this.adapter;
                final int position = this.position;
                sketchAdapter.selectedPosition = position;
                sketchAdapter.notifyDataSetChanged();
                final SketchActivity activity = (SketchActivity) ((k4.t_2) sketchAdapter.listener).target;
                // Tapping the filter that is already active only refreshes the adapter highlight
                // and skips all the rewiring below.
                if (activity.selectedIndex != position) {
                    activity.loadingDialog.show();
                    activity.selectedIndex = position;
                    final FilterHolder holder = activity.selectedFilter = activity.listFilter.get(position);
                    // Rendering is paused while the filter chain is rebuilt
                    final ImageRenderer pipeline = activity.renderer;
                    synchronized (pipeline) {
                        pipeline.dirty = false;
                    }
                    final FilterStage previous = activity.currentFilter;
                    // On the first selection there is no previous filter, so nothing is detached
                    // or queued for destruction.
                    if (previous != null) {
                        final OutputNode input = activity.bitmapSource;
                        // Each node's targets list is changed only while that node's targetLock is
                        // held: the previous filter is unhooked from the source, then the saver
                        // and the view updater are unhooked from it.
                        synchronized (input.targetLock) {
                            input.targets.remove(previous);
                        }
                        final OutputNode current = activity.currentFilter;
                        final PhotoSaver saver = activity.mImageSaver;
                        synchronized (current.targetLock) {
                            current.targets.remove(saver);
                        }
                        final OutputNode currentForUpdater = activity.currentFilter;
                        final ViewUpdater updater = activity.viewUpdater;
                        synchronized (currentForUpdater.targetLock) {
                            currentForUpdater.targets.remove(updater);
                        }
                        // The old filter is destroyed by the renderer on its next frame
                        final ImageRenderer destroyPipeline = activity.renderer;
                        final FilterStage oldFilter = activity.currentFilter;
                        final ArrayList pendingDestroy = destroyPipeline.pendingDestroy;
                        synchronized (pendingDestroy) {
                            destroyPipeline.pendingDestroy.add(oldFilter);
                        }
                    }
                    (activity.currentFilter = holder.filter).addTarget(activity.mImageSaver);
                    activity.currentFilter.addTarget(activity.viewUpdater);
                    activity.bitmapSource.addTarget(activity.currentFilter);
                    final ImageRenderer renderer = activity.renderer;
                    synchronized (renderer) {
                        // Drawing resumes only when the renderer holds at least one render node;
                        // with an empty list it stays paused.
                        if (renderer.renderers.size() != 0) {
                            renderer.dirty = true;
                        }
                    }
                    ((FastImageProcessingView) activity.binding.footer).requestRender();
                    ((SeekBar) activity.binding.progressBar).setVisibility(View.VISIBLE);
                    activity.loadingDialog.dismiss();
                }
                return;
            }
            case 3: {
                final MosaicAdapter mosaicAdapter = (MosaicAdapter) this.adapter;
                final int position = this.position;
                mosaicAdapter.selectedPosition = position;
                mosaicAdapter.notifyDataSetChanged();
                // The extension is read from the image name, and the path is rebuilt from the name
                // without it. Any name not ending in .webp or .jpg gets .png.
                if (mosaicAdapter.items.get(position).image.endsWith(".webp")) {
                    final MosaicAdapter.OnItemSelectedListener listener = mosaicAdapter.listener;
                    final String path = AssetReader.join(new String[] { "mosaic/", "image/", mosaicAdapter.items.get(position).image.replaceFirst("\\.webp$", ""), ".webp" });
                    ((t_2) listener).onItemSelected(position, path);
                } else if (mosaicAdapter.items.get(position).image.endsWith(".jpg")) {
                    final MosaicAdapter.OnItemSelectedListener listener = mosaicAdapter.listener;
                    final String path = AssetReader.join(new String[] { "mosaic/", "image/", mosaicAdapter.items.get(position).image.replaceFirst("\\.jpg$", ""), ".jpg" });
                    ((t_2) listener).onItemSelected(position, path);
                } else {
                    final MosaicAdapter.OnItemSelectedListener listener = mosaicAdapter.listener;
                    final String path = AssetReader.join(new String[] { "mosaic/", "image/", mosaicAdapter.items.get(position).image.replaceFirst("\\.png$", ""), ".png" });
                    ((t_2) listener).onItemSelected(position, path);
                }
                return;
            }
            default: {
                final RatioAdapter ratioAdapter = (RatioAdapter) this.adapter;
                // The tapped index is stored on the adapter and also picks the Dimensions that
                // give the target aspect ratio.
                final int index = ratioAdapter.selectedPosition = this.position;
                ratioAdapter.notifyDataSetChanged();
                final RatioAdapter.Listener listener = ratioAdapter.listener;
                final Dimensions ratio = (Dimensions) ratioAdapter.ratios.get(index);
                final EditorActionHandler handler = (EditorActionHandler) listener;
                // Kind 7 casts the target to CollageActivity and any other kind casts it to
                // RatioActivity, so the kind must match the target's real class.
                switch (handler.kind) {
                    case 7: {
                        final CollageActivity activity = (CollageActivity) handler.target;
                        final int width = ratio.width;
                        final int height = ratio.height;
                        int layoutWidth;
                        int layoutHeight;
                        // The ratio is fitted inside the canvas by filling one side and falling
                        // back to the other side if the result overflows. With a 1000 by 700
                        // canvas and a 4:3 ratio, the height would be 1000*3/4 = 750, which is
                        // above 700, so the result is 4*700/3 = 933 by 700; integer division drops
                        // the fraction.
                        if (width > height) {
                            layoutWidth = activity.canvasWidth;
                            layoutHeight = layoutWidth * height / width;
                            final int maxHeight = activity.canvasHeight;
                            if (layoutHeight > maxHeight) {
                                layoutWidth = width * maxHeight / height;
                                layoutHeight = maxHeight;
                            }
                        } else if (width < height) {
                            layoutHeight = activity.canvasHeight;
                            layoutWidth = layoutHeight * width / height;
                            final int maxWidth = activity.canvasWidth;
                            if (layoutWidth > maxWidth) {
                                layoutHeight = height * maxWidth / width;
                                layoutWidth = maxWidth;
                            }
                        } else {
                            // A square ratio uses the smaller canvas side for both dimensions.
                            layoutWidth = activity.canvasWidth;
                            final int maxHeight = activity.canvasHeight;
                            if (layoutWidth > maxHeight) {
                                layoutWidth = maxHeight;
                            }
                            layoutHeight = layoutWidth;
                        }
                        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, 17);
                        // The top margin scales with designHeight: 1280 gives 5 pixels, and 1920
                        // gives 9600/1280 = 7.
                        params.topMargin = activity.appConfig.designHeight * 5 / 1280;
                        activity.binding.canvasFrame.setLayoutParams(params);
                        break;
                    }
                    default: {
                        final RatioActivity activity = (RatioActivity) handler.target;
                        // Here the box starts at the activity's maximum size, and only the side
                        // that must shrink is reduced. With a 1080 by 1350 box and a 9:16 ratio,
                        // the width becomes 1350*9/16 = 759 and the height stays 1350.
                        int layoutWidth = activity.maxWidth;
                        int layoutHeight = activity.maxHeight;
                        final int width = ratio.width;
                        final int height = ratio.height;
                        if (width > height) {
                            final int scaled = layoutWidth * height / width;
                            if (scaled > layoutHeight) {
                                layoutWidth = width * layoutHeight / height;
                            } else {
                                layoutHeight = scaled;
                            }
                        } else if (width < height) {
                            final int scaled = layoutHeight * width / height;
                            if (scaled > layoutWidth) {
                                layoutHeight = height * layoutWidth / width;
                            } else {
                                layoutWidth = scaled;
                            }
                        } else if (layoutWidth > layoutHeight) {
                            layoutWidth = layoutHeight;
                        } else {
                            layoutHeight = layoutWidth;
                        }
                        // Unlike the collage branch, no top margin is set here and a different
                        // gravity value is passed.
                        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, 1);
                        activity.binding.photoEditorView.setLayoutParams(params);
                        break;
                    }
                }
                return;
            }
        }
    }
}
