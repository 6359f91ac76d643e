/*
 * Shows the photo with text stickers over it and opens the text editor straight away by simulating
 * a tap on the add-text button. Editing an existing sticker reopens the editor on a copy of its
 * style. The editor is given a TextDoneListener for this activity, which receives the result.
 */
package com.king.desy.xolo.Text;

import android.os.Bundle;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Text.Model.StickerView;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;

import app.binding.TextBinding;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SecondaryClickListener;
import app.startup.AppConfig;
import app.text.TextDoneListener;
import sticker.FrameDrawable;

/**
 * Puts texts on the photo. The text editor opens at once; a text sticker can be moved, scaled,
 * rotated, flipped and deleted, and tapping it twice edits it. Done returns the photo with the
 * texts.
 */
public class TextActivity extends BaseActivity {
    public TextBinding binding;
    public TextEditorFragment textEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        binding.photoEditorView.setImageSource1(AppConfig.bitmapE);

        binding.closeButton.setOnClickListener(new SecondaryClickListener(this, 11));
        binding.doneButton.setOnClickListener(new ActionClickListener(this, 16));
        binding.addTextButton.setOnClickListener(new ClickDispatcher(this, 18));
        binding.photoEditorView.stickerListener = new StickerView.StickerViewListener() {
            @Override
            public void onTextStickerEdit(FrameDrawable sticker) {
                // Hidden while edited; TextDoneListener replaces it, or shows it again.
                sticker.highlighted = false;
                binding.photoEditorView.setHandlingSticker(null);
                // The cast assumes only TextDrawable stickers are reported here. The editor works
                // on a copy, so the sticker keeps its style until the result arrives.
                textEditor = TextEditorFragment.show(TextActivity.this, ((TextDrawable) sticker).style);
                // Setting the listener after show() returns is in time, because the fragment's
                // view is built only once the transaction runs.
                textEditor.listener = new TextDoneListener(TextActivity.this);
            }
        };
        // Runs the button's own dispatcher, so the first text starts exactly as a tap would start
        // it.
        binding.addTextButton.performClick();
    }
}
