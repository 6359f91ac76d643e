/*
 * Holds the views of an item layout, filled by either of two constructors that pass differently
 * typed widgets into the same slots. Fields use a common supertype such as View or ViewGroup so
 * both constructors can assign them, and code needing widget-specific methods must cast.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Effect.Sketch.Model.CustomImageView;
import com.king.desy.xolo.Effect.Sketch.Model.FastImageProcessingView;

public final class ItemLayoutBinding {
  @NonNull
  public final View header;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView badge;

  /**
   * A LinearLayout or a FastImageProcessingView, depending on the constructor.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final ViewGroup bodyGroup;

  /**
   * Receives the actionGroup argument: a LinearLayout in the first constructor, a FrameLayout in
   * the second.
   */
  @NonNull
  public final ViewGroup sketchContainer;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final RecyclerView list;

  /**
   * A RecyclerView in the first constructor and a SeekBar in the second, hence the plain View
   * type.
   */
  @NonNull
  public final View progressBar;

  /**
   * Fills every field once from a layout built of LinearLayout groups.
   */
  public ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView thumbnail, @NonNull FrameLayout container, @NonNull ImageView badge,
      @NonNull LinearLayout footer, @NonNull LinearLayout bodyGroup,
      @NonNull LinearLayout actionGroup, @NonNull RelativeLayout toolbar,
      @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull RecyclerView list,
      @NonNull RecyclerView progressBar) {
    this.header = header;
    this.thumbnail = thumbnail;
    this.container = container;
    this.badge = badge;
    this.footer = footer;
    this.bodyGroup = bodyGroup;
    this.sketchContainer = actionGroup;
    this.toolbar = toolbar;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.list = list;
    this.progressBar = progressBar;
  }

  /**
   * Fills the same fields from the sketch layout, where container, bodyGroup and actionGroup are
   * FrameLayouts.
   */
  public ItemLayoutBinding(@NonNull RelativeLayout toolbar, @NonNull ImageView thumbnail,
      @NonNull CustomImageView header, @NonNull ImageView badge,
      @NonNull FastImageProcessingView footer, @NonNull FrameLayout container,
      @NonNull FrameLayout bodyGroup, @NonNull LinearLayout rootView, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull FrameLayout actionGroup, @NonNull RecyclerView list,
      @NonNull SeekBar progressBar) {
    this.toolbar = toolbar;
    this.thumbnail = thumbnail;
    this.header = header;
    this.badge = badge;
    this.footer = footer;
    this.container = container;
    this.bodyGroup = bodyGroup;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.sketchContainer = actionGroup;
    this.list = list;
    this.progressBar = progressBar;
  }
}
