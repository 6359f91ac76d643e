package com.king.desy.xolo.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;
import com.king.desy.xolo.Text.Model.PageColorListener;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;
import com.king.desy.xolo.Text.Model.TextStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.startup.AppConfig;
import sticker.FrameDrawable;
import util.FontUtils;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    Bitmap photo;
    TextActivity screen;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(TextEditorFragment editor, String text) {
        editor.previewTextView.setText(text);
        editor.getView().findViewById(R.id.done_text).performClick();
        idle();
    }

    @Before
    public void openFromTheEditor() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConfig.bitmapE = photo;
        screen = Robolectric.buildActivity(TextActivity.class).setup().get();
        idle();
    }

    @Test
    public void typedTextBecomesAStickerAndDoneReturnsThePhotoWithIt() {
        type(screen.textEditor, "Hello");
        assertEquals(1, screen.binding.photoEditorView.getStickers().size());
        TextDrawable text = (TextDrawable) screen.binding.photoEditorView.getStickers().get(0);
        assertEquals("Hello", text.text);

        screen.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("done"));
        Bitmap result = AppConfig.bitmapE;
        assertNotSame(photo, result);
        int w = result.getWidth(), h = result.getHeight();
        assertEquals(Color.BLUE, result.getPixel(2, 2));
        // the sticker's dark background covers the middle of the photo
        assertNotEquals(Color.BLUE, result.getPixel(w / 2, h / 2));
    }

    @Test
    public void tappingATextTwiceEditsItAndTheEditReplacesIt() {
        type(screen.textEditor, "One");
        FrameDrawable first = screen.binding.photoEditorView.getStickers().get(0);
        float x = screen.binding.photoEditorView.getWidth() / 2f, y = screen.binding.photoEditorView.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            screen.binding.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            screen.binding.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
        assertFalse(first.highlighted);
        assertEquals("One", screen.textEditor.previewTextView.getText().toString());
        type(screen.textEditor, "Two");
        assertEquals(1, screen.binding.photoEditorView.getStickers().size());
        assertEquals("Two", ((TextDrawable) screen.binding.photoEditorView.getStickers().get(0)).text);
    }

    @Test
    public void fontShadowColourAndBackgroundChosenInTheEditorReachTheSticker() {
        TextEditorFragment editor = screen.textEditor;
        RecyclerView fonts = editor.getView().findViewById(R.id.font_list);
        layout(fonts);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView shadows = editor.getView().findViewById(R.id.shadow_list);
        shadows.setVisibility(View.VISIBLE);
        layout(shadows);
        shadows.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView colours = editor.getView().findViewById(R.id.text_color_list);
        colours.setVisibility(View.VISIBLE);
        layout(colours);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        new PageColorListener(editor).onPageScrolled(1, 0.6f, 0);
        editor.getView().findViewById(R.id.align_button).performClick();
        type(editor, "Styled");

        TextDrawable text = (TextDrawable) screen.binding.photoEditorView.getStickers().get(0);
        assertEquals(FontUtils.getFontNames().get(1), text.style.fontName);
        assertEquals(TextStyle.getShadows().get(2).radius, text.shadow.radius, 0f);
        assertEquals(Color.parseColor("#FF9800"), text.textColor);
        assertTrue(text.hasBackground);
        assertEquals(Color.parseColor("#F44336"), text.backgroundColor);
        assertEquals(2, text.style.alignment);
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    @Test
    public void cancellingWithoutAnyTextLeavesTheScreen() {
        screen.textEditor.getDialog().cancel();
        idle();
        assertTrue(screen.isFinishing());
        assertSame(photo, AppConfig.bitmapE);
    }
}
