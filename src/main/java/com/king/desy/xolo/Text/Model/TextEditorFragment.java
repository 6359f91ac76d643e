/*
 * Runs a full-screen dialog where text is typed over a live preview and styled. show() fills
 * textStyle before the dialog is attached. onViewCreated() then pushes that style into the preview
 * and wires the font, colour, shadow and background controls; each control writes its own field of
 * textStyle and refreshes the preview at once. done() measures the text with the same size and
 * font, stores the pixel width and height, and hands textStyle to listener. Empty text or a dialog
 * cancel reports a cancel instead.
 */
package com.king.desy.xolo.Text.Model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.Arrays;

import color.photo.view.CustomEditText;
import units.Dimens;
import util.FontUtils;

/**
 * The text editor: the text is typed over a preview of its background, with tabs for its font,
 * colour, shadow and background, and an alignment button. Done reports the style to listener;
 * closing without text reports a cancel.
 */
public final class TextEditorFragment extends DialogFragment implements FontAdapter.FontSelectListener,
        ShadowAdapter.ShadowSelectListener, ColorAdapter.OnColorSelectedListener {

    /**
     * A background colour of the swipe pager.
     */
    public static final class BackgroundColor {
        public final String colorHex;

        public BackgroundColor(String colorHex) {
            this.colorHex = colorHex;
        }

        public String getColorHex() {
            return colorHex;
        }
    }

    public static final String TAG = "TextEditorFragment";
    /**
     * One palette serves both the text colour list and the background pager, so the two always
     * offer the same colours in the same order.
     */
    static final String[] COLORS = {"#FFFFFF", "#000000", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0"};

    /**
     * May stay null; every report checks it first, so a dialog without a listener just closes.
     */
    public StickerEvents.Listener listener;
    /**
     * Edited in place by every control; show() fills it from an existing style before the view
     * exists.
     */
    public TextStyle textStyle = new TextStyle();
    public CustomEditText previewTextView;
    public View colorPanel;
    public View secondaryPanel;
    public CompoundButton backgroundSwitch;
    public View backgroundPreview;
    public SeekBar backgroundControl;
    public final ArrayList<BackgroundColor> backgroundColors = new ArrayList<>();
    View[] panels;

    /**
     * Opens the editor for a new text.
     */
    public static TextEditorFragment show(FragmentActivity activity) {
        return show(activity, null);
    }

    /**
     * Opens the editor on a copy of the style of an existing text.
     */
    public static TextEditorFragment show(FragmentActivity activity, TextStyle style) {
        TextEditorFragment fragment = new TextEditorFragment();
        if (style != null) {
            // Copied field by field, so later edits change only this copy and never the caller's
            // style object. width, height and shader are not carried over. The Shadow instance is
            // shared, which is harmless because its fields are final.
            TextStyle copy = fragment.textStyle;
            copy.text = style.text;
            copy.textSize = style.textSize;
            copy.padding = style.padding;
            copy.cornerRadius = style.cornerRadius;
            copy.shadow = style.shadow;
            copy.shadowIndex = style.shadowIndex;
            copy.textColor = style.textColor;
            copy.textAlpha = style.textAlpha;
            copy.backgroundColor = style.backgroundColor;
            copy.backgroundAlpha = style.backgroundAlpha;
            copy.hasBackground = style.hasBackground;
            copy.fontName = style.fontName;
            copy.fontIndex = style.fontIndex;
            copy.alignment = style.alignment;
            copy.colorIndex = style.colorIndex;
        }
        // The fragment transaction commits later, so a caller can still set listener on the
        // returned fragment before the view is built.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the dialog window over the whole screen and clears its default frame so
            // the layout's own background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_editor_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new text starts with the first font FontUtils lists; a new style's fontIndex is
        // already 0, matching it.
        if (textStyle.fontName == null) {
            textStyle.fontName = FontUtils.getFontNames().get(0);
        }
        previewTextView = view.findViewById(R.id.text_input);
        previewTextView.setDialogFragment(this);
        previewTextView.setText(textStyle.text);
        previewTextView.setTextColor(textStyle.textColor);
        previewTextView.setTextSize(textStyle.textSize);
        FontUtils.applyFont(getContext(), previewTextView, textStyle.fontName);
        if (textStyle.shadow != null) {
            previewTextView.setShadowLayer(textStyle.shadow.radius, textStyle.shadow.dx, textStyle.shadow.dy, textStyle.shadow.color);
        }
        backgroundPreview = view.findViewById(R.id.text_background);
        colorPanel = view.findViewById(R.id.color_panel);
        secondaryPanel = view.findViewById(R.id.secondary_panel);
        backgroundSwitch = view.findViewById(R.id.background_switch);
        backgroundControl = view.findViewById(R.id.background_opacity);
        // Both apply calls read previewTextView, backgroundPreview and backgroundControl, so they
        // must come after the lookups above.
        applyAlignment((ImageView) view.findViewById(R.id.align_button));
        applyBackground();

        RecyclerView fontList = view.findViewById(R.id.font_list);
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(getContext(), new ArrayList<>(FontUtils.getFontNames()));
        fontAdapter.selectedIndex = textStyle.fontIndex;
        fontAdapter.listener = this;
        fontList.setAdapter(fontAdapter);

        RecyclerView colorList = view.findViewById(R.id.text_color_list);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A tap on a colour reaches onColorSelected, which recolours only the text.
        colorList.setAdapter(new ColorAdapter(getContext(), new ArrayList<>(Arrays.asList(COLORS)), this));

        RecyclerView shadowList = view.findViewById(R.id.shadow_list);
        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShadowAdapter shadowAdapter = new ShadowAdapter(getContext(), TextStyle.getShadows());
        // shadowIndex is a position in the list getShadows() builds, so the two must keep the same
        // order.
        shadowAdapter.selectedIndex = textStyle.shadowIndex;
        shadowAdapter.listener = this;
        shadowList.setAdapter(shadowAdapter);

        for (String hex : COLORS) {
            backgroundColors.add(new BackgroundColor(hex));
        }
        ViewPager pager = view.findViewById(R.id.background_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return backgroundColors.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a bare View filled with its colour. Nothing is cached, so a page
                // removed in destroyItem is rebuilt when it comes back into range.
                View page = new View(container.getContext());
                page.setBackgroundColor(Color.parseColor(backgroundColors.get(position).getColorHex()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new PageColorListener(this));
        // The state is set before the listener is attached, so restoring it does not run
        // applyBackground a second time.
        backgroundSwitch.setChecked(textStyle.hasBackground);
        backgroundSwitch.setOnCheckedChangeListener((button, checked) -> {
            textStyle.hasBackground = checked;
            applyBackground();
        });
        // 0 to 255 is the alpha range Color.argb takes, so progress is stored as the alpha with no
        // scaling; 128 gives a half-transparent box.
        backgroundControl.setMax(255);
        backgroundControl.setProgress(textStyle.backgroundAlpha);
        backgroundControl.setEnabled(textStyle.hasBackground);
        backgroundControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textStyle.backgroundAlpha = progress;
                applyBackground();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        panels = new View[]{fontList, colorList, shadowList, view.findViewById(R.id.background_panel)};
        int[] tabs = {R.id.tab_font, R.id.tab_color, R.id.tab_shadow, R.id.tab_background};
        for (int i = 0; i < tabs.length; i++) {
            final int panel = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> {
                // Shows only the panel at the tapped tab's index. tabs and panels must keep the
                // same length and order, or a tap shows the wrong panel.
                for (int j = 0; j < panels.length; j++) {
                    panels[j].setVisibility(j == panel ? View.VISIBLE : View.GONE);
                }
            });
        }
        view.findViewById(R.id.align_button).setOnClickListener(v -> {
            // left, right, centre, left ...
            textStyle.alignment = textStyle.alignment == 4 ? 2 : textStyle.alignment + 1;
            applyAlignment((ImageView) v);
        });
        view.findViewById(R.id.done_text).setOnClickListener(v -> done());
    }

    /**
     * Maps alignment onto the preview's gravity and the button's icon. 2 and 3 keep the text
     * vertically centred, and every other value falls to the centred branch.
     */
    final void applyAlignment(ImageView button) {
        if (textStyle.alignment == 2) {
            previewTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            button.setImageResource(R.drawable.ic_align_left);
        } else if (textStyle.alignment == 3) {
            previewTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            button.setImageResource(R.drawable.ic_align_right);
        } else {
            previewTextView.setGravity(Gravity.CENTER);
            button.setImageResource(R.drawable.ic_align_center);
        }
    }

    /**
     * Keeps the opacity bar usable only while the switch is on, then redraws or clears the box
     * behind the text.
     */
    final void applyBackground() {
        backgroundControl.setEnabled(textStyle.hasBackground);
        if (!textStyle.hasBackground) {
            backgroundPreview.setBackground(null);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        int color = textStyle.backgroundColor;
        // Only the RGB of backgroundColor is kept and its own alpha is replaced by
        // backgroundAlpha, so black with alpha 128 becomes 0x80000000.
        background.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        // cornerRadius is stored in dp and converted for the current screen before it rounds the
        // box.
        background.setCornerRadius(Dimens.dpToPx(textStyle.cornerRadius, getContext()));
        backgroundPreview.setBackground(background);
    }

    @Override
    public void onColorSelected(int color) {
        textStyle.textColor = color;
        previewTextView.setTextColor(color);
    }

    /**
     * Measures the text as TextDrawable will lay it out and reports the style, or a cancel when
     * there is no text.
     */
    final void done() {
        String text = previewTextView.getText().toString();
        // Whitespace-only text counts as empty. The listener hears the cancel directly here,
        // because dismiss() does not call onCancel.
        if (text.trim().isEmpty()) {
            if (listener != null) {
                listener.onStickerCancelled();
            }
            dismiss();
            return;
        }
        textStyle.text = text;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Uses the same sp-to-pixel scale the preview's TextView applies; for example, 30 sp at
        // scaledDensity 3 gives 90 px.
        paint.setTextSize(textStyle.textSize * getResources().getDisplayMetrics().scaledDensity);
        // Loads fontName from the assets' font folder; a name missing there makes createFromAsset
        // throw.
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + textStyle.fontName));
        int padding = Dimens.dpToPx(textStyle.padding, getContext());
        // Text wraps at four fifths of the screen width, so 1080 px gives 864.
        int maxWidth = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        int textWidth = 1;
        // The widest line decides the width, rounded up so its last glyph is not wrapped by a
        // fraction of a pixel.
        for (String line : text.split("\n")) {
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
        }
        // A wider line is capped here and StaticLayout wraps it, so the height grows instead of
        // the width.
        textWidth = Math.min(textWidth, maxWidth);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // The size is in pixels, not dp, with padding added on both sides. For example, 500 px of
        // text with 12 dp padding at density 3 gives 500 + 72 = 572.
        textStyle.width = textWidth + 2 * padding;
        textStyle.height = layout.getHeight() + 2 * padding;
        if (listener != null) {
            listener.onStickerAdded(textStyle);
        }
        dismiss();
    }

    /**
     * Back with the keyboard hidden, or a touch outside.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancelled dialog never reaches done(), so the cancel is reported here.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onStickerCancelled();
        }
    }
}
