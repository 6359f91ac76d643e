/*
 * Click handler for the intro screen's button. Before the last page it moves the ViewPager2
 * forward one page. On the last page it opens MainActivity with Splash set to false, stores
 * isIntroOpnend as true in myPrefs and finishes the intro. With three pages, pages 0 and 1 advance
 * and page 2 finishes. With an empty list neither branch matches and nothing happens.
 */
package ui.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.king.desy.xolo.IntroScreen.IntroScreenActivity;
import com.king.desy.xolo.Main.MainActivity;

import java.util.ArrayList;

public final class NextOrFinishClickListener implements View.OnClickListener {

    public final IntroScreenActivity activity;
    public final ArrayList           pages;

    public NextOrFinishClickListener(IntroScreenActivity activity,
            ArrayList pages) {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public final void onClick(View v) {

        final IntroScreenActivity introScreenActivity = this.activity;
        final ArrayList pages = this.pages;

        // Advances while the current index is below the last, which is size minus 1.
        if (introScreenActivity.binding.viewPager.getCurrentItem() < pages.size() - 1) {

            final ViewPager2 viewPager2 = introScreenActivity.binding.viewPager;
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);

        }

        else if (introScreenActivity.binding.viewPager.getCurrentItem() == pages.size() - 1) {

            Intent intent = new Intent(introScreenActivity.getApplicationContext(),
                    MainActivity.class);
            // Splash is passed as false to MainActivity.
            intent.putExtra("Splash", false);
            introScreenActivity.startActivity(intent);

            SharedPreferences.Editor edit = introScreenActivity.getApplicationContext()
                    .getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            edit.putBoolean("isIntroOpnend", true);
            // commit writes synchronously, so the flag is saved before the activity finishes.
            edit.commit();

            // Finishing removes the intro so Back from MainActivity does not return to it.
            introScreenActivity.finish();
        }
    }
}
