package com.jalnetor.images4all;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity
 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is built once from this chain and becomes the whole content view, so no
        // layout resource is inflated for this screen.
        h.a.a.a aboutPage = new h.a.a.a(this)
                .t(false)
                .r(false)
                .v(R.drawable.app_icon_2)
                .u(getString(R.string.app_name))
                .i(new h.a.a.c_2().m("Version GM6.6"))

                .f("Connect with us")
                .b("contact@company.example")
                .n("https://www.company.example")
                .d("example.page")
                .g("example.profile")
                .l("ExampleHandle")
                .j("com.jalnetor.images4all");

        setContentView(aboutPage.p());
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
