/*
 * Shows the content service's categories in a list and opens CmnListingActivity for the tapped
 * one, passing its folder as the "picmode" extra. onCreate sets up the toolbar with an up arrow,
 * wires the click listener and then requests the categories asynchronously. A successful response
 * with a body becomes a CategoryAdapter. An error status, a null body or a network failure shows a
 * long error toast. The up arrow acts like back.
 */
package com.jalnetor.images4all;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adapter.CategoryAdapter;
import com.api.ImageService;
import com.api.ServiceManager;
import com.model.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The content service's folders; a tap opens the listing of that folder.
 */
public class CategoryListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.all_cat);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView listView = findViewById(R.id.listCategories);
        // The listener is set before any adapter exists, so taps only do something once the
        // response has filled the list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CmnListingActivity.class);
            // getItemAtPosition returns the adapter's Category for that row.
            intent.putExtra("picmode", ((Category) parent.getItemAtPosition(position)).getFolder());
            startActivity(intent);
        });
        ImageService imageService = ServiceManager.getClient(this).create(ImageService.class);
        // Retrofit may call back on its own thread, so both outcomes go to the UI thread.
        imageService.getCategories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                List<Category> categories = response.body();
                // An HTTP error status and a missing body both count as failure.
                if (response.isSuccessful() && categories != null) {
                    runOnUiThread(() -> listView.setAdapter(new CategoryAdapter(CategoryListActivity.this, categories)));
                } else {
                    // Reuses the failure path with no Throwable, so every failure shows the same
                    // toast.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                runOnUiThread(() -> Toast.makeText(CategoryListActivity.this, R.string.error_loading, Toast.LENGTH_LONG).show());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
