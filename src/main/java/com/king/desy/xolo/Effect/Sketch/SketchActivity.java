/*
 * Builds a sketch-effect editing screen around the photo held in AppConfig.bitmapE. onCreate
 * inflates the layout, checks that each required view is present, and shows the photo in a
 * CustomImageView preview while also feeding it through a BitmapSource into an ImageRenderer
 * attached to a hidden FastImageProcessingView. A PhotoSaver, which writes to a timestamped file,
 * and a ViewUpdater, which wraps the preview, are prepared as outputs of a selected filter stage.
 * The method then builds the filter choices and a matching set of 29 thumbnail drawables for
 * SketchAdapter. A seek bar controls the preview's opacity.
 */
package com.king.desy.xolo.Effect.Sketch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Effect.Sketch.Model.CustomImageView;
import com.king.desy.xolo.Effect.Sketch.Model.FastImageProcessingView;
import com.king.desy.xolo.Effect.Sketch.Model.ViewUpdater;
import com.king.desy.xolo.R;

import java.io.File;
import java.util.ArrayList;

import k4.t_2;
import app.binding.ItemLayoutBinding;
import dialog.LoadingDialog;
import stages.FilterStage;
import app.filter.ArtFilterSelector;
import app.filter.BitmapSource;
import app.filter.CacheFileHolder;
import app.filter.ContrastFilterSelector;
import app.filter.DefaultFilterSelector;
import app.filter.FilterGroupWithSketch;
import app.filter.FilterHolder;
import app.filter.ImageFilterSet;
import app.filter.LevelsFilterSelector;
import app.filter.LookFilterSelector;
import app.filter.PencilFilterSelector;
import app.filter.PhotoSaver;
import app.filter.PresetFilterSelector;
import app.filter.SketchFilterSelector;
import app.filter.ToonFilterSelector;
import app.filter.VividFilterSelector;
import app.render.ImageRenderer;
import app.startup.AppConfig;

public class SketchActivity extends BaseActivity {
    public LoadingDialog loadingDialog;
    /**
     * Drawable resource ids of the thumbnails, in the same order as the names array in onCreate;
     * getIdentifier yields 0 for a name with no matching drawable, and that 0 is stored as is.
     */
    public ArrayList<Integer> mListData = new ArrayList();
    /**
     * Replaced by a fresh list in onCreate and filled with 29 entries, the same count as
     * mListData.
     */
    public ArrayList<FilterHolder> listFilter = new ArrayList<>();
    /**
     * Starts at -1, which is outside every valid list position.
     */
    public int selectedIndex = -1;
    /**
     * Carries the photo into the render chain; its renderWidth and renderHeight also size the
     * processing view.
     */
    public BitmapSource bitmapSource;
    public FilterHolder selectedFilter;
    /**
     * When set, it is linked into the chain as bitmapSource, then this stage, then mImageSaver and
     * viewUpdater.
     */
    public FilterStage currentFilter;
    public ItemLayoutBinding binding;
    /**
     * Attached as the processing view's pipeline; its renderers list is changed only while holding
     * the renderer's own lock.
     */
    public ImageRenderer renderer;
    public ViewUpdater viewUpdater;
    /**
     * Built with a timestamped JPEG path inside the album folder, or with a null path when that
     * folder does not exist.
     */
    public PhotoSaver mImageSaver;
    /**
     * Copied from AppConfig.counter when the screen is created.
     */
    public int mQuality;

    public static final int START_INDEX = 0;

    @Override
    public final void onBackPressed() {
        exitEditor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path;
        // Inflated with no parent, so the root's layout params are only applied once
        // setContentView attaches it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_sketch, null, false);
        // i always holds the id currently being checked, so the exception at the end can name the
        // first view that was missing.
        int i = R.id.close;
        // Each view must be non-null before the next one is checked; a null at any level skips the
        // rest and falls through to the throw after the nested blocks.
        ImageView imageView = (ImageView) o_2.l(inflate, R.id.close);
        if (imageView != null) {
            i = R.id.customImageView;
            CustomImageView customImageView = (CustomImageView) o_2.l(inflate, R.id.customImageView);
            if (customImageView != null) {
                i = R.id.done;
                ImageView imageView2 = (ImageView) o_2.l(inflate, R.id.done);
                if (imageView2 != null) {
                    i = R.id.fastImageProcessingView;
                    FastImageProcessingView fastImageProcessingView = (FastImageProcessingView) o_2.l(inflate, R.id.fastImageProcessingView);
                    if (fastImageProcessingView != null) {
                        i = R.id.frame;
                        FrameLayout frameLayout = (FrameLayout) o_2.l(inflate, R.id.frame);
                        if (frameLayout != null) {
                            i = R.id.iBanner;
                            FrameLayout frameLayout2 = (FrameLayout) o_2.l(inflate, R.id.iBanner);
                            if (frameLayout2 != null) {
                                i = R.id.iConfig;
                                LinearLayout linearLayout = (LinearLayout) o_2.l(inflate, R.id.iConfig);
                                if (linearLayout != null) {
                                    i = R.id.image;
                                    ImageView imageView3 = (ImageView) o_2.l(inflate, R.id.image);
                                    if (imageView3 != null) {
                                        i = R.id.ivCompare;
                                        ImageView imageView4 = (ImageView) o_2.l(inflate, R.id.ivCompare);
                                        if (imageView4 != null) {
                                            i = R.id.photo_frame;
                                            FrameLayout frameLayout3 = (FrameLayout) o_2.l(inflate, R.id.photo_frame);
                                            if (frameLayout3 != null) {
                                                i = R.id.rvSketch;
                                                RecyclerView recyclerView = (RecyclerView) o_2.l(inflate, R.id.rvSketch);
                                                if (recyclerView != null) {
                                                    i = R.id.sbOpacity;
                                                    SeekBar seekBar = (SeekBar) o_2.l(inflate, R.id.sbOpacity);
                                                    if (seekBar != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) o_2.l(inflate, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            i = R.id.tvValue;
                                                            TextView textView = (TextView) o_2.l(inflate, R.id.tvValue);
                                                            if (textView != null) {
                                                                // The binding gives the rest of onCreate typed
                                                                // access to the views found above, and the code
                                                                // below reaches them through its generic fields with
                                                                // casts.
                                                                this.binding = new ItemLayoutBinding((RelativeLayout) inflate, imageView, customImageView, imageView2, fastImageProcessingView, frameLayout, frameLayout2, linearLayout, imageView3, imageView4, frameLayout3, recyclerView, seekBar);
                                                                setContentView(inflate);
                                                                setupWindow(false);
                                                                loadBanner((FrameLayout) binding.bodyGroup, 1);
                                                                this.loadingDialog = new LoadingDialog(this);
                                                                this.binding.thumbnail.setOnClickListener(new com.google.android.material.textfield.c_2(this, 13));
                                                                // The shared photo must already be set, because its
                                                                // width and height are read later in this method.
                                                                Bitmap mainImage = AppConfig.bitmapE;
                                                                this.mQuality = AppConfig.counter;
                                                                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                                                if (externalStoragePublicDirectory == null) {
                                                                    CacheFileHolder.file = Environment.getExternalStorageDirectory();
                                                                }
                                                                // Output album named "Photo Paint Effect" under the
                                                                // public Pictures directory; it is created with
                                                                // mkdirs when it does not exist yet.
                                                                CacheFileHolder.file = new File(externalStoragePublicDirectory, "Photo Paint Effect");
                                                                if (CacheFileHolder.file.exists()) {
                                                                    CacheFileHolder.file.list();
                                                                    System.out.println();
                                                                } else {
                                                                    CacheFileHolder.file.mkdirs();
                                                                }
                                                                System.out.println();
                                                                // The processing view gets this renderer as its
                                                                // pipeline and is made fully transparent, so the
                                                                // visible picture is the CustomImageView preview.
                                                                ImageRenderer imageRenderer = new ImageRenderer();
                                                                this.renderer = imageRenderer;
                                                                ((FastImageProcessingView) this.binding.footer).setPipeline(imageRenderer);
                                                                ((FastImageProcessingView) this.binding.footer).setAlpha(0.0f);
                                                                // The same bitmap goes to the start icon and to the
                                                                // preview, which fits it in its bounds while keeping
                                                                // its aspect ratio.
                                                                this.binding.iconStart.setImageBitmap(mainImage);
                                                                ((CustomImageView) this.binding.header).setImageBitmap(mainImage);
                                                                ((CustomImageView) this.binding.header).setAdjustViewBounds(true);
                                                                ((CustomImageView) this.binding.header).setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                                this.bitmapSource = new BitmapSource(((FastImageProcessingView) this.binding.footer), mainImage);
                                                                float f = bitmapSource.renderWidth;
                                                                float f2 = bitmapSource.renderHeight;
                                                                // The millisecond timestamp gives each screen a new
                                                                // file name, for example
                                                                // paint_effect_1700000000000.jpg; if the folder is
                                                                // still missing after mkdirs, the saver gets a null
                                                                // path.
                                                                if (CacheFileHolder.file != null && CacheFileHolder.file.exists()) {
                                                                    path = new File(CacheFileHolder.file, "paint_effect_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                                                                } else {
                                                                    path = null;
                                                                }
                                                                this.mImageSaver = new PhotoSaver(path, this);
                                                                // Sizes the processing view to the source's render
                                                                // size, dropping any fractions: 1080.6 by 720.4
                                                                // becomes 1080 by 720.
                                                                ViewGroup.LayoutParams layoutParams2 = ((FastImageProcessingView) this.binding.footer).getLayoutParams();
                                                                layoutParams2.height = (int) f2;
                                                                layoutParams2.width = (int) f;
                                                                ((FastImageProcessingView) this.binding.footer).setLayoutParams(layoutParams2);
                                                                this.viewUpdater = new ViewUpdater((CustomImageView) this.binding.header);
                                                                ImageRenderer filterRender = this.renderer;
                                                                BitmapSource filter = this.bitmapSource;
                                                                // Registers the photo source with the renderer under
                                                                // the renderer's lock, so it cannot race with the
                                                                // render pass reading the list.
                                                                synchronized (filterRender) {
                                                                    filterRender.renderers.add(filter);
                                                                }
                                                                ImageRenderer imageRenderer2 = this.renderer;
                                                                synchronized (imageRenderer2) {
                                                                    // The source was just added, so the list is never
                                                                    // empty at this point and the renderer is always
                                                                    // flagged dirty here.
                                                                    if (imageRenderer2.renderers.size() != 0) {
                                                                        imageRenderer2.dirty = true;
                                                                    }
                                                                }
                                                                if (this.currentFilter != null) {
                                                                    this.currentFilter = this.selectedFilter.filter;
                                                                    // Both the saver and the on-screen updater receive
                                                                    // the filter's output, and the source is connected
                                                                    // to the filter only after both targets are in
                                                                    // place.
                                                                    this.currentFilter.addTarget(this.mImageSaver);
                                                                    this.currentFilter.addTarget(this.viewUpdater);
                                                                    this.bitmapSource.addTarget(this.currentFilter);
                                                                }
                                                                // Fit the photo frame into the preview area while keeping the image's aspect ratio
                                                                int i2 = (AppConfig.getInstance().designWidth * 710) / 720;
                                                                // The fitted area is at most 710/720 of the design
                                                                // width and 800/1280 of the design height; integer
                                                                // division truncates each result.
                                                                int i3 = (AppConfig.getInstance().designHeight * 800) / 1280;
                                                                // Despite its name, width holds the frame height,
                                                                // taken from the photo's aspect ratio at the maximum
                                                                // width.
                                                                int width = (mainImage.getHeight() * i2) / mainImage.getWidth();
                                                                // If the height would exceed the limit, the height
                                                                // is capped and the width is recomputed: with a 1080
                                                                // by 1920 design and a 2000 by 3000 photo, the
                                                                // limits are 1065 and 1200, the first height is
                                                                // 1597, and the result is 800 by 1200.
                                                                if (width > i3) {
                                                                    width = i3;
                                                                    i2 = (mainImage.getWidth() * i3) / mainImage.getHeight();
                                                                }
                                                                Bitmap.createScaledBitmap(mainImage, i2, width, false);
                                                                // The sketch container takes the fitted size and is
                                                                // centred horizontally inside its parent.
                                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i2, width, Gravity.CENTER_HORIZONTAL);
                                                                ((FrameLayout) binding.sketchContainer).setLayoutParams(layoutParams);
                                                                // Twenty-nine filter holders are built, each with
                                                                // this activity as context, and some types appear
                                                                // several times with different index arguments.
                                                                this.listFilter = new ArrayList<>();
                                                                listFilter.add(new ArtFilterSelector(this, 0));
                                                                listFilter.add(new SketchFilterSelector(this, 0));
                                                                listFilter.add(new ImageFilterSet());
                                                                listFilter.add(new PresetFilterSelector(this, 2));
                                                                listFilter.add(new PresetFilterSelector(this, 1));
                                                                listFilter.add(new PresetFilterSelector(this, 0));
                                                                listFilter.add(new ImageFilterSet(this));
                                                                listFilter.add(new PresetFilterSelector(this, 3));
                                                                listFilter.add(new LookFilterSelector(this, 1));
                                                                listFilter.add(new PencilFilterSelector(this, 0));
                                                                listFilter.add(new DefaultFilterSelector(this, 2));
                                                                listFilter.add(new DefaultFilterSelector());
                                                                listFilter.add(new LookFilterSelector(this, 0));
                                                                listFilter.add(new DefaultFilterSelector(this, 0));
                                                                listFilter.add(new FilterGroupWithSketch(this));
                                                                listFilter.add(new PencilFilterSelector(this, 1));
                                                                listFilter.add(new ToonFilterSelector(this, 0));
                                                                listFilter.add(new ToonFilterSelector(this, 1));
                                                                listFilter.add(new VividFilterSelector(this));
                                                                listFilter.add(new ContrastFilterSelector(this, 0));
                                                                listFilter.add(new LevelsFilterSelector(this, 2));
                                                                listFilter.add(new DefaultFilterSelector(this, 3));
                                                                listFilter.add(new ArtFilterSelector(this, 2));
                                                                listFilter.add(new LookFilterSelector(this, 2));
                                                                listFilter.add(
                                                                        new SketchFilterSelector(this, 1));
                                                                listFilter.add(
                                                                        new LevelsFilterSelector(this, 1));
                                                                listFilter.add(new ArtFilterSelector(this, 1));
                                                                listFilter.add(
                                                                        new ContrastFilterSelector(this, 1));
                                                                listFilter.add(new LevelsFilterSelector());
                                                                // The names are lowercased before lookup, because
                                                                // Android drawable resource names are lowercase.
                                                                String[] listDraw = {"BeautyEffect", "C1PencilEffect", "PrismaEffect", "PaintMeEffect", "MoviePosterEffect", "DrawingEffect1", "MarkEffect", "SketchColorEffect", "PrismaNoiseEffect", "OldPaperEffect", "PaintEffect", "MichealEffect", "ChawlkEffect", "DollerEffect", "WefiveEffect2", "SubPencilEffect", "C2SketchEffect", "PrismaEdgeEffect", "DrawingEffect2", "DarkEffect", "SmartWaterEffect", "WeFiveEffect1", "Prisma4Effect", "TempratureEffect", "MyCrossEffect", "Prisma4Effect2", "EffectCom", "PTEffect", "EdgeStyleEffect"};
                                                                // The bound 29 matches the array length; a shorter
                                                                // array would throw ArrayIndexOutOfBoundsException.
                                                                for (int i4 = 0; i4 < 29; i4++) {
                                                                    this.mListData.add(this.getResources().getIdentifier(listDraw[i4].toLowerCase(), "drawable", this.getPackageName()));
                                                                }
                                                                // The adapter shows mListData in order and passes
                                                                // thumbnail clicks to the given listener.
                                                                binding.list.setAdapter(new SketchAdapter(this, mListData, new t_2(this, 9)));

                                                                ((SeekBar) binding.progressBar).setMax(100);
                                                                ((SeekBar) binding.progressBar).setProgress(100);
                                                                ((SeekBar) binding.progressBar).setVisibility(View.INVISIBLE);
                                                                ((SeekBar) binding.progressBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                    @Override
                                                                    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                                                        ((CustomImageView) binding.header).setAlpha((float) ((double) i / 100.0d));
                                                                    }

                                                                    @Override
                                                                    public final void onStartTrackingTouch(SeekBar seekBar) {
                                                                    }

                                                                    @Override
                                                                    public final void onStopTrackingTouch(SeekBar seekBar) {
                                                                    }
                                                                });
                                                                binding.badge.setOnClickListener(new com.google.android.material.search.h_2(this, 9));
                                                                // Returning here on success skips the exception that
                                                                // is reserved for a missing view.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of the missing id, which includes its package
        // and type.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
