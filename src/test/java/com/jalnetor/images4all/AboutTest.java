/*
 * Opens AboutActivity, checks that the name, version and three contact rows are shown, then clicks
 * the row holding "Contact us" and expects an email intent to the contact address.
 */
package com.jalnetor.images4all;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void showsNameVersionAndContactRows() throws Exception {
        View root = Host.open(AboutActivity.class, new Intent()).getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        for (String text : new String[] {"GM Images", "Version GM6.6", "Connect with us", "Visit our website", "Contact us"}) {
            // Cleared for each text so that each assertion sees only that text's matches. After
            // the loop, found holds the "Contact us" views.
            found.clear();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(text, found.isEmpty());
        }
        ((View) found.get(0).getParent()).performClick();
        // The clicked row starts the next activity, an email intent whose first recipient is
        // checked.
        assertEquals("contact@company.example", Host.nextStarted().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
