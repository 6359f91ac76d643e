/*
 * Shows one story template chosen by the "position" intent extra: its image and title from
 * MainActivity.stories. The back and try-it buttons are wired to shared click listener classes
 * with fixed numbers.
 */
package com.king.desy.xolo.Stories;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.R;

import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import model.BlendItem;

/**
 * One story template, the one tapped on the home screen ("position" = storyType). "Try it" sets
 * the counter for that template and opens the photo picker.
 */
public class StoriesActivity extends BaseActivity {

    public int storyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        setupWindow(false);
        // A missing extra falls back to 0, the first story. The value indexes straight into the
        // stories list, so it must be in range.
        storyType = getIntent().getIntExtra("position", 0);
        BlendItem story = MainActivity.stories(this).get(storyType);
        ((ImageView) findViewById(R.id.storyImage)).setImageResource(story.imageRes);
        ((TextView) findViewById(R.id.storyTitle)).setText(story.title);
        // The numbers passed to these listener classes select their behaviour.
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(this, 17));
        findViewById(R.id.tryIt).setOnClickListener(new ActionClickListener(this, 15));
    }
}
