/*
 * Mirrors a drag through a ViewPager of background colours onto the owning TextEditorFragment's
 * text style and preview. Only onPageScrolled does work: between pages it shows the colour panels,
 * turns the background switch on and takes the colour of the nearest page. It paints the preview
 * with that colour at the style's background alpha and corner radius. It also writes the colour
 * and index into the shared textStyle.
 */
package com.king.desy.xolo.Text.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import units.Dimens;

import java.util.Objects;

public final class PageColorListener implements ViewPager.OnPageChangeListener {
   public final TextEditorFragment owner;

   public PageColorListener(TextEditorFragment owner) {
      this.owner = owner;
   }

   @Override
   @SuppressLint("UseRequireInsteadOfGet")
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
      Context context = this.owner.getContext();
      // Offset is 0 when the pager rests exactly on a page, so nothing is applied until the user
      // drags between pages.
      if (offset > 0.0F) {
          if (owner.colorPanel.getVisibility() == View.INVISIBLE) {
              owner.colorPanel.setVisibility(View.VISIBLE);
              owner.secondaryPanel.setVisibility(View.VISIBLE);
          }
         this.owner.textStyle.hasBackground = true;
         if (!this.owner.backgroundSwitch.isChecked()) {
            this.owner.backgroundSwitch.setChecked(true);
         }

         // Rounding picks the nearer page: position 2 with offset 0.6 gives 2.6, which rounds to
         // page 3.
         float exactPosition = (float)position + offset;
         position = Math.round(exactPosition);
         // Clamp the rounded page to a valid color index
         if (position >= this.owner.backgroundColors.size()) {
             position = this.owner.backgroundColors.size() - 1;
         } else if (position < 0) {
            position = 0;
         }

         int color = Color.parseColor(this.owner.backgroundColors.get(position).getColorHex());
         int red = Color.red(color);
         int green = Color.green(color);
         int blue = Color.blue(color);
         GradientDrawable border = new GradientDrawable();
         // Only red, green and blue come from the parsed colour; the alpha comes from
         // textStyle.backgroundAlpha.
         border.setColor(Color.argb(this.owner.textStyle.backgroundAlpha, red, green, blue));
         Objects.requireNonNull(this.owner.getContext());
         border.setCornerRadius((float) Dimens.dpToPx(this.owner.textStyle.cornerRadius, context));
         this.owner.backgroundPreview.setBackground(border);
         this.owner.textStyle.backgroundColor = color;
         // Computed from exactPosition again, so this is the rounded page before the clamp above.
         this.owner.textStyle.colorIndex = Math.round(exactPosition);
         this.owner.backgroundControl.setEnabled(true);
      }

   }

   @Override
   public final void onPageSelected(int position) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
