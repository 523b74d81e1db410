/*
 * Opens CategoryListActivity, waits for the adapter set by the category request and reads each
 * row's description. It then clicks the second row and checks the intent that was started.
 */
package com.jalnetor.images4all;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    @Test
    public void listsTheFoldersAndOpensOne() throws Exception {
        CategoryListActivity a = Host.open(CategoryListActivity.class, new Intent());
        ListView list = a.findViewById(R.id.listCategories);
        // The adapter is set only when the asynchronous response arrives, so the test idles until
        // it appears.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtDesc)).getText()).append('|');
        }
        assertEquals("Good night wishes|Hindi quotes|Inspirational quotes|Wallpapers|", shown.toString());
        // Position 1 is "Hindi quotes", whose folder is "pic-hindi".
        list.performItemClick(null, 1, 1);
        Intent next = Host.nextStarted();
        assertEquals(CmnListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pic-hindi", next.getStringExtra("picmode"));
    }
}
