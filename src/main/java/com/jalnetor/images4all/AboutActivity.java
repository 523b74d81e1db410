package com.jalnetor.images4all;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity
 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is built once from this chain (dark mode off through the constructor) and becomes the whole content view, so no
        // layout resource is inflated for this screen.
        AboutPage aboutPage = new AboutPage(this, false)
                .isRTL(false)
                .setImage(R.drawable.app_icon_2)
                .setDescription(getString(R.string.app_name))
                .addItem(new Element().setTitle("Version GM6.6"))

                .addGroup("Connect with us")
                .addEmail("contact@company.example")
                .addWebsite("https://www.company.example")
                .addFacebook("example.page")
                .addInstagram("example.profile")
                .addTwitter("ExampleHandle")
                .addPlayStore("com.jalnetor.images4all");

        setContentView(aboutPage.create());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the toolbar's home/up item is handled here; every other item falls through to
            // the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

}
