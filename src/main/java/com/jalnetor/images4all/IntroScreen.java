/*
 * Shows a three-page onboarding pager with a row of dot indicators, a skip button and a next
 * button, then hands over to MainActivity. FirstLaunchPrefs decides whether the pages appear: when
 * the first-launch flag is already cleared, onCreate goes straight to MainActivity. openMainScreen
 * clears that flag, so after the user skips or reaches the end, later launches bypass these pages.
 * The page-change listener keeps the dots and the button labels in step with the visible page.
 */
package com.jalnetor.images4all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.util.FirstLaunchPrefs;

public class IntroScreen extends AppCompatActivity {
    FirstLaunchPrefs prefsManager;
    public class IntroPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public int getCount() {
            return layouts.length;
        }

        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Each page is inflated fresh from layouts[position] and added to the container. The view
         * itself is returned as the key object, which isViewFromObject matches by identity and
         * destroyItem removes.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
        ViewPager viewPager;
        IntroPagerAdapter adapter;
        LinearLayout dotsLayout;
        TextView[] dots;
        int[] layouts;
        Button skipButton, nextButton;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                updateDots(position);
               // On the last page the next button reads "start" and skip is hidden, so next is the
               // only way forward and it then opens the main screen.
               if (position == layouts.length - 1) {
                    nextButton.setText("start");
                    skipButton.setVisibility(View.GONE);
                } else {
                    nextButton.setText(getString(R.string.next));
                    skipButton.setVisibility(View.VISIBLE);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        };

        public void skip(View view) {
            openMainScreen();
        }

        /**
         * Moves one page ahead. On the last page, page 2 of 3, the target 3 is not below 3, so the
         * main screen opens instead.
         */
        public void next(View view) {

            int current = getCurrentItemOffset(1);
            if (current < layouts.length) {
                viewPager.setCurrentItem(current);
            } else {
                openMainScreen();
            }
        }

        /**
         * Rebuilds every dot on each call instead of recoloring the existing ones. Both color
         * arrays are indexed by the current page, so each needs at least as many entries as there
         * are layouts. All dots take that page's inactive color, and the current dot then takes
         * its active color.
         */
        private void updateDots(int currentPage)
        {
            int[] colorsInactive = getResources().getIntArray(R.array.dot_on_page_not_active);
            int[] colorsActive = getResources().getIntArray(R.array.dot_on_page_active);

            dots = new TextView[layouts.length];

            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                dots[i].setTextSize(100);
                dots[i].setText(Html.fromHtml("&#175"));
                dotsLayout.addView(dots[i]);
                dots[i].setTextColor(colorsInactive[currentPage]);
            }

            if (dots.length > 0)
                dots[currentPage].setTextColor(colorsActive[currentPage]);
        }

        private int getCurrentItemOffset(int offset)
        {
            return viewPager.getCurrentItem() + offset;
        }

        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_intro_screen);

            viewPager = findViewById(R.id.view_pager);
            dotsLayout = findViewById(R.id.layoutBars);
            skipButton = findViewById(R.id.skip);
            nextButton = findViewById(R.id.next);

            layouts = new int[] {
                    R.layout.intro_screen1,
                    R.layout.intro_screen2,
                    R.layout.intro_screen3
            };

            adapter = new IntroPagerAdapter();
            viewPager.setAdapter(adapter);

            prefsManager = new FirstLaunchPrefs(this);

            viewPager.addOnPageChangeListener(pageChangeListener);

            // Checked after the pager is set up. When the intro was already seen, the main screen
            // opens and this activity finishes, but updateDots below still runs.
            if (!prefsManager.isFirstLaunch()) {
                openMainScreen();
                finish();
            }

            updateDots(0);
        }

        /**
         * Clearing the flag here makes this the one place where the intro marks itself as seen,
         * whether it is reached by skip, by next, or by the repeat-launch check.
         */
        private void openMainScreen() {
            prefsManager.setFirstLaunch(false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
}
