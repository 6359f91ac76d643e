/*
 * Shows three intro pages in a pager and wires the next and back buttons. If the myPrefs flag
 * isIntroOpnend is already true, it skips straight to MainActivity.
 */
package com.king.desy.xolo.IntroScreen;

import android.content.Intent;
import android.os.Bundle;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.IntroViews;
import app.callbacks2.ClickDispatcher;
import ui.intro.IntroPagerAdapter;
import ui.intro.NextOrFinishClickListener;

/**
 * The walkthrough shown after the splash: one picture a page, next and back. Once it has been
 * seen (myPrefs/isIntroOpnend), later starts go straight on to the home screen.
 */
public class IntroScreenActivity extends BaseActivity {

    public IntroViews binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isIntroOpnend", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            // "Splash" false keeps MainActivity from showing its interstitial on this path.
            intent.putExtra("Splash", false);
            startActivity(intent);
            finish();
            // Returning before any layout is inflated leaves binding null on this path.
            return;
        }
        binding = new IntroViews(getLayoutInflater().inflate(R.layout.activity_intro, null, false));
        setContentView(binding.root);
        setupWindow(false);

        // The same list feeds the pager and the next button, so both agree on the page count.
        ArrayList<Integer> pages = new ArrayList<>(Arrays.asList(R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3));
        binding.viewPager.setAdapter(new IntroPagerAdapter(this, pages));
        binding.next.setOnClickListener(new NextOrFinishClickListener(this, pages));
        binding.back.setOnClickListener(new ClickDispatcher(this, 12));
    }
}
