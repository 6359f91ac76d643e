/*
 * Robolectric tests of the text tool, run through a ToolFlow that holds a 200 by 100 blue photo
 * and opens TextActivity with the number 11. The helpers type and pick work the
 * TextEditorFragment's own views and then let ToolFlow settle, so the tests can read the stickers
 * on photoEditorView. The tests check that the picked style reaches the TextDrawable and the
 * returned picture, that a double tap reopens a sticker for editing, and that cancelling hands
 * back the very bitmap that was opened.
 */
package com.king.desy.xolo.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.ToolFlow;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;
import com.king.desy.xolo.Text.Model.TextStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sticker.FrameDrawable;
import util.FontUtils;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    /**
     * Built again by openFromTheEditor before each test, so no test sees another's stickers; photo
     * is the exact instance the cancel test expects back.
     */
    Bitmap photo;
    ToolFlow flow;
    TextActivity screen;

    @Before
    public void openFromTheEditor() {
        // A solid colour, so a pixel still blue after done is untouched and any other colour there
        // was drawn over.
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        flow = new ToolFlow(photo);
        screen = flow.open(11, TextActivity.class);
    }

    /**
     * Sets the preview text directly instead of sending key events, then presses done and calls
     * ToolFlow.idle, which callers rely on before they read getStickers().
     */
    static void type(TextEditorFragment editor, String text) {
        editor.previewTextView.setText(text);
        editor.getView().findViewById(R.id.done_text).performClick();
        ToolFlow.idle();
    }

    /**
     * The tab is clicked first so its list is the one shown, then the item at the zero-based
     * position is clicked; position 1 in font_list is the second font name from FontUtils.
     */
    static void pick(TextEditorFragment editor, int tab, int list, int position) {
        editor.getView().findViewById(tab).performClick();
        ToolFlow.click((RecyclerView) editor.getView().findViewById(list), position);
    }

    /**
     * Each expectation below matches one pick: font 1, shadow 2, the colour at position 3, the
     * background turned on with the pager's second colour, and one press of the align button,
     * which yields alignment 2.
     */
    @Test
    public void aStyledTextGoesOnThePhotoThatDoneHandsBack() {
        TextEditorFragment editor = screen.textEditor;
        pick(editor, R.id.tab_font, R.id.font_list, 1);
        pick(editor, R.id.tab_shadow, R.id.shadow_list, 2);
        pick(editor, R.id.tab_color, R.id.text_color_list, 3);
        editor.getView().findViewById(R.id.tab_background).performClick();
        ToolFlow.idle();
        // swiping the background pager one page on picks its second colour
        View pager = editor.getView().findViewById(R.id.background_pager);
        ToolFlow.drag(pager, pager.getWidth() * 0.9f, 5, pager.getWidth() * 0.3f, 5);
        editor.getView().findViewById(R.id.align_button).performClick();
        type(editor, "Hello");

        TextDrawable text = (TextDrawable) screen.binding.photoEditorView.getStickers().get(0);
        assertEquals("Hello", text.text);
        assertEquals(FontUtils.getFontNames().get(1), text.style.fontName);
        assertEquals(TextStyle.getShadows().get(2).radius, text.shadow.radius, 0f);
        assertEquals(Color.parseColor("#FF9800"), text.textColor);
        assertTrue(text.hasBackground);
        assertEquals(Color.parseColor("#000000"), text.backgroundColor);
        assertEquals(2, text.style.alignment);

        // Done must be pressed before flow.back, which takes the result from this screen; the
        // corner at (2, 2) stays blue because the text is expected in the middle.
        screen.binding.doneButton.performClick();
        Bitmap result = flow.back(screen);
        assertEquals(Color.BLUE, result.getPixel(2, 2));
        // the text's background covers the middle of the photo
        assertNotEquals(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void tappingATextTwiceEditsItAndTheEditReplacesIt() {
        type(screen.textEditor, "One");
        FrameDrawable first = screen.binding.photoEditorView.getStickers().get(0);
        // The centre of the photo view is where the test expects the new sticker to be hit.
        float x = screen.binding.photoEditorView.getWidth() / 2f, y = screen.binding.photoEditorView.getHeight() / 2f;
        // Two down and up pairs; the test expects the second tap to reopen the editor with the
        // sticker's text and to leave the sticker unhighlighted.
        for (int i = 0; i < 2; i++) {
            screen.binding.photoEditorView.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, x, y));
            screen.binding.photoEditorView.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_UP, x, y));
        }
        ToolFlow.idle();
        assertFalse(first.highlighted);
        assertEquals("One", screen.textEditor.previewTextView.getText().toString());
        type(screen.textEditor, "Two");
        // The edit replaces the sticker instead of adding one, so the count stays at exactly one.
        assertEquals(1, screen.binding.photoEditorView.getStickers().size());
        assertEquals("Two", ((TextDrawable) screen.binding.photoEditorView.getStickers().get(0)).text);
    }

    @Test
    public void cancellingWithoutAnyTextLeavesTheEditorAsItWas() {
        // Nothing was typed, so cancelling must add no sticker; assertSame checks that the same
        // bitmap object comes back, not merely equal pixels.
        screen.textEditor.getDialog().cancel();
        ToolFlow.idle();
        assertSame(photo, flow.back(screen));
    }
}
