/*
 * Offers a fixed, ordered set of 85 splash masks in a RecyclerView and applies the tapped one to
 * the editing screen. The constructor fills items once, and each MaskItem pairs a
 * MaskedBitmapDrawable built from a numbered mask and frame asset with a matching preview icon.
 * onCreateViewHolder and onBindViewHolder turn each item into a row showing its icon, with a
 * stroked background on the row whose index equals selectedPosition. A tap stores that index,
 * draws the item's drawable on the activity's SplashView, then rebinds every row so the highlight
 * moves. The items list and selectedPosition are the state shared between binding and click
 * handling.
 */
package com.king.desy.xolo.Square;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.ActionDispatcher;
import app.render.blur.FrameDrawRunnable;
import app.render.blur.MaskedBitmapDrawable;

import color.photo.roview.RoundedImageView;

import com.king.desy.xolo.R;
import com.king.desy.xolo.Square.Model.SplashView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * Extends the raw RecyclerView.Adapter type, so the holder arrives as a plain ViewHolder in
 * onBindViewHolder and is cast to MaskViewHolder there. onCreateViewHolder only ever creates
 * MaskViewHolder instances, which keeps that cast valid.
 */
public final class SplashMaskAdapter extends RecyclerView.Adapter {
    /**
     * Held for resource lookups while binding rows: the tint color, the selected-row drawable and
     * the unselected background color.
     */
    public Context context;
    /**
     * List index equals adapter position, so position 0 is mask_1 and position 84 is mask_85.
     * Reordering these entries changes which assets a given row applies.
     */
    public ArrayList<MaskItem> items = new ArrayList<>();
    /**
     * Declared as SquareEditCallback but filled with an ActionDispatcher. onClick casts it back to
     * ActionDispatcher to reach its target, so any other implementation would fail with
     * ClassCastException on the first tap.
     */
    public SquareEditCallback callback;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row shows the
     * stroked background before any tap.
     */
    public int selectedPosition;

    /**
     * Builds all 85 drawables eagerly, before the list is shown, calling o_2.t twice per entry
     * with the context passed in here.
     */
    public SplashMaskAdapter(Context context, ActionDispatcher callback) {
        this.context = context;
        this.callback = callback;
        // Each entry gives MaskedBitmapDrawable the mask asset first and the frame asset second,
        // plus the icon resource with the same number, so mask_N.webp, frame_N.webp and
        // R.drawable.mask_N must stay together.
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_1.webp"), o_2.t(context, "splash/frame_1.webp")), R.drawable.mask_1));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_2.webp"), o_2.t(context, "splash/frame_2.webp")), R.drawable.mask_2));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_3.webp"), o_2.t(context, "splash/frame_3.webp")), R.drawable.mask_3));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_4.webp"), o_2.t(context, "splash/frame_4.webp")), R.drawable.mask_4));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_5.webp"), o_2.t(context, "splash/frame_5.webp")), R.drawable.mask_5));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_6.webp"), o_2.t(context, "splash/frame_6.webp")), R.drawable.mask_6));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_7.webp"), o_2.t(context, "splash/frame_7.webp")), R.drawable.mask_7));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_8.webp"), o_2.t(context, "splash/frame_8.webp")), R.drawable.mask_8));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_9.webp"), o_2.t(context, "splash/frame_9.webp")), R.drawable.mask_9));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_10.webp"), o_2.t(context, "splash/frame_10.webp")), R.drawable.mask_10));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_11.webp"), o_2.t(context, "splash/frame_11.webp")), R.drawable.mask_11));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_12.webp"), o_2.t(context, "splash/frame_12.webp")), R.drawable.mask_12));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_13.webp"), o_2.t(context, "splash/frame_13.webp")), R.drawable.mask_13));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_14.webp"), o_2.t(context, "splash/frame_14.webp")), R.drawable.mask_14));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_15.webp"), o_2.t(context, "splash/frame_15.webp")), R.drawable.mask_15));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_16.webp"), o_2.t(context, "splash/frame_16.webp")), R.drawable.mask_16));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_17.webp"), o_2.t(context, "splash/frame_17.webp")), R.drawable.mask_17));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_18.webp"), o_2.t(context, "splash/frame_18.webp")), R.drawable.mask_18));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_19.webp"), o_2.t(context, "splash/frame_19.webp")), R.drawable.mask_19));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_20.webp"), o_2.t(context, "splash/frame_20.webp")), R.drawable.mask_20));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_21.webp"), o_2.t(context, "splash/frame_21.webp")), R.drawable.mask_21));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_22.webp"), o_2.t(context, "splash/frame_22.webp")), R.drawable.mask_22));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_23.webp"), o_2.t(context, "splash/frame_23.webp")), R.drawable.mask_23));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_24.webp"), o_2.t(context, "splash/frame_24.webp")), R.drawable.mask_24));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_25.webp"), o_2.t(context, "splash/frame_25.webp")), R.drawable.mask_25));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_26.webp"), o_2.t(context, "splash/frame_26.webp")), R.drawable.mask_26));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_27.webp"), o_2.t(context, "splash/frame_27.webp")), R.drawable.mask_27));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_28.webp"), o_2.t(context, "splash/frame_28.webp")), R.drawable.mask_28));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_29.webp"), o_2.t(context, "splash/frame_29.webp")), R.drawable.mask_29));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_30.webp"), o_2.t(context, "splash/frame_30.webp")), R.drawable.mask_30));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_31.webp"), o_2.t(context, "splash/frame_31.webp")), R.drawable.mask_31));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_32.webp"), o_2.t(context, "splash/frame_32.webp")), R.drawable.mask_32));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_33.webp"), o_2.t(context, "splash/frame_33.webp")), R.drawable.mask_33));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_34.webp"), o_2.t(context, "splash/frame_34.webp")), R.drawable.mask_34));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_35.webp"), o_2.t(context, "splash/frame_35.webp")), R.drawable.mask_35));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_36.webp"), o_2.t(context, "splash/frame_36.webp")), R.drawable.mask_36));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_37.webp"), o_2.t(context, "splash/frame_37.webp")), R.drawable.mask_37));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_38.webp"), o_2.t(context, "splash/frame_38.webp")), R.drawable.mask_38));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_39.webp"), o_2.t(context, "splash/frame_39.webp")), R.drawable.mask_39));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_40.webp"), o_2.t(context, "splash/frame_40.webp")), R.drawable.mask_40));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_41.webp"), o_2.t(context, "splash/frame_41.webp")), R.drawable.mask_41));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_42.webp"), o_2.t(context, "splash/frame_42.webp")), R.drawable.mask_42));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_43.webp"), o_2.t(context, "splash/frame_43.webp")), R.drawable.mask_43));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_44.webp"), o_2.t(context, "splash/frame_44.webp")), R.drawable.mask_44));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_45.webp"), o_2.t(context, "splash/frame_45.webp")), R.drawable.mask_45));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_46.webp"), o_2.t(context, "splash/frame_46.webp")), R.drawable.mask_46));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_47.webp"), o_2.t(context, "splash/frame_47.webp")), R.drawable.mask_47));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_48.webp"), o_2.t(context, "splash/frame_48.webp")), R.drawable.mask_48));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_49.webp"), o_2.t(context, "splash/frame_49.webp")), R.drawable.mask_49));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_50.webp"), o_2.t(context, "splash/frame_50.webp")), R.drawable.mask_50));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_51.webp"), o_2.t(context, "splash/frame_51.webp")), R.drawable.mask_51));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_52.webp"), o_2.t(context, "splash/frame_52.webp")), R.drawable.mask_52));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_53.webp"), o_2.t(context, "splash/frame_53.webp")), R.drawable.mask_53));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_54.webp"), o_2.t(context, "splash/frame_54.webp")), R.drawable.mask_54));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_55.webp"), o_2.t(context, "splash/frame_55.webp")), R.drawable.mask_55));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_56.webp"), o_2.t(context, "splash/frame_56.webp")), R.drawable.mask_56));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_57.webp"), o_2.t(context, "splash/frame_57.webp")), R.drawable.mask_57));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_58.webp"), o_2.t(context, "splash/frame_58.webp")), R.drawable.mask_58));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_59.webp"), o_2.t(context, "splash/frame_59.webp")), R.drawable.mask_59));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_60.webp"), o_2.t(context, "splash/frame_60.webp")), R.drawable.mask_60));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_61.webp"), o_2.t(context, "splash/frame_61.webp")), R.drawable.mask_61));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_62.webp"), o_2.t(context, "splash/frame_62.webp")), R.drawable.mask_62));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_63.webp"), o_2.t(context, "splash/frame_63.webp")), R.drawable.mask_63));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_64.webp"), o_2.t(context, "splash/frame_64.webp")), R.drawable.mask_64));

        // Numbering continues without gaps after mask_64, so the entry below lands at index 64.
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_65.webp"), o_2.t(context, "splash/frame_65.webp")), R.drawable.mask_65));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_66.webp"), o_2.t(context, "splash/frame_66.webp")), R.drawable.mask_66));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_67.webp"), o_2.t(context, "splash/frame_67.webp")), R.drawable.mask_67));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_68.webp"), o_2.t(context, "splash/frame_68.webp")), R.drawable.mask_68));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_69.webp"), o_2.t(context, "splash/frame_69.webp")), R.drawable.mask_69));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_70.webp"), o_2.t(context, "splash/frame_70.webp")), R.drawable.mask_70));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_71.webp"), o_2.t(context, "splash/frame_71.webp")), R.drawable.mask_71));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_72.webp"), o_2.t(context, "splash/frame_72.webp")), R.drawable.mask_72));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_73.webp"), o_2.t(context, "splash/frame_73.webp")), R.drawable.mask_73));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_74.webp"), o_2.t(context, "splash/frame_74.webp")), R.drawable.mask_74));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_75.webp"), o_2.t(context, "splash/frame_75.webp")), R.drawable.mask_75));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_76.webp"), o_2.t(context, "splash/frame_76.webp")), R.drawable.mask_76));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_77.webp"), o_2.t(context, "splash/frame_77.webp")), R.drawable.mask_77));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_78.webp"), o_2.t(context, "splash/frame_78.webp")), R.drawable.mask_78));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_79.webp"), o_2.t(context, "splash/frame_79.webp")), R.drawable.mask_79));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_80.webp"), o_2.t(context, "splash/frame_80.webp")), R.drawable.mask_80));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_81.webp"), o_2.t(context, "splash/frame_81.webp")), R.drawable.mask_81));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_82.webp"), o_2.t(context, "splash/frame_82.webp")), R.drawable.mask_82));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_83.webp"), o_2.t(context, "splash/frame_83.webp")), R.drawable.mask_83));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_84.webp"), o_2.t(context, "splash/frame_84.webp")), R.drawable.mask_84));
        items.add(new MaskItem(new MaskedBitmapDrawable(o_2.t(context, "splash/mask_85.webp"), o_2.t(context, "splash/frame_85.webp")), R.drawable.mask_85));
    }


    /**
     * Has no methods and only serves as the declared type of callback, which means
     * ActionDispatcher has to be assignable to it for the constructor to compile.
     */
    public interface SquareEditCallback {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view comes from a_2.d with R.layout.square_view and the parent. MaskViewHolder
        // then looks up R.id.splash and R.id.rlmain in it, so that layout must hold both ids or
        // later binding hits a null field.
        return new MaskViewHolder(androidx.fragment.app.a_2.d(viewGroup, R.layout.square_view, viewGroup, false));
    }

    /**
     * Inner (non-static) class, so every entry keeps a reference to the enclosing adapter. pair is
     * the drawable handed to the SplashView on tap, and iconRes is the preview shown in the list.
     */
    public final class MaskItem {
        public int iconRes;
        public MaskedBitmapDrawable pair;

        public MaskItem(MaskedBitmapDrawable maskedBitmapDrawable, int i) {
            this.pair = maskedBitmapDrawable;
            this.iconRes = i;
        }
    }

    /**
     * Registers itself as click listener on the whole row view, so a tap anywhere in the row
     * selects it, not only on the image.
     */
    public final class MaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageView;
        public RelativeLayout container;

        public MaskViewHolder(View view) {
            super(view);
            // The RoundedImageView cast here and the RelativeLayout cast below depend on the
            // layout's element types for these ids.
            this.imageView = (RoundedImageView) view.findViewById(R.id.splash);
            this.container = (RelativeLayout) view.findViewById(R.id.rlmain);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            SplashMaskAdapter splashMaskAdapter = SplashMaskAdapter.this;
            // The adapter position is clamped before use. With 85 items, 90 becomes 84 and -1
            // becomes 0, so the get() below stays in range.
            splashMaskAdapter.selectedPosition = getAdapterPosition();
            if (selectedPosition < 0) {
                selectedPosition = 0;

            }
            if (selectedPosition >= items.size()) {
                selectedPosition = items.size() - 1;

            }

            // Re-reads the adapter after the clamp above, so the get() below always uses the
            // clamped selectedPosition.
            SplashMaskAdapter splashMaskAdapter1 = SplashMaskAdapter.this;
            SquareEditCallback editCallback = splashMaskAdapter1.callback;
            MaskedBitmapDrawable mask = ((MaskItem) splashMaskAdapter1.items.get(splashMaskAdapter1.selectedPosition)).pair;
            // The target of the ActionDispatcher must be a SquareEditActivity, since its loader
            // and binding are used directly below.
            SquareEditActivity activity = (SquareEditActivity) ((ActionDispatcher) editCallback).target;
            // The loader is shown and hidden within this same call. When the draw is posted
            // instead of run now, hide() runs before the posted draw.
            activity.loader.show();
            SplashView splashView = activity.binding.squareView;
            // Apply right away once the view has been laid out, otherwise wait for layout
            if (ViewCompat.isLaidOut(splashView)) {
                splashView.drawFrame(mask, 1);
            } else {
                // FrameDrawRunnable gets the same view and mask, and post queues it on the view's
                // message queue, so the draw happens after this click handler returns.
                splashView.post(new FrameDrawRunnable(splashView, mask));
            }
            activity.loader.hide();

            // Rebinds every row, not only the two whose highlight changes. After tapping row 7
            // while row 3 was selected, row 7 gets the stroke drawable and row 3 gets the grey
            // background.
            SplashMaskAdapter.this.notifyDataSetChanged();
        }


    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int i) {
        MaskViewHolder splashMaskViewHolder = (MaskViewHolder) view;
        // i indexes items directly, so it must stay below getItemCount(), items.size().
        splashMaskViewHolder.imageView.setImageResource(((MaskItem) items.get(i)).iconRes);
        // The black color filter is set on every bind, so each icon is tinted the same regardless
        // of the icon resource's own colors.
        splashMaskViewHolder.imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.black));
        // Compares the bound position against the last tapped index. The early return keeps the
        // stroke background from being overwritten by the grey color set after this branch.
        if (this.selectedPosition == i) {
            splashMaskViewHolder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.card_stroke_round));

            return;
        }
        // Needed on every non-selected bind because holders are recycled. A row view that once
        // held the stroke background would keep it for a different position without this reset.
        splashMaskViewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.graayyy));
    }
}
