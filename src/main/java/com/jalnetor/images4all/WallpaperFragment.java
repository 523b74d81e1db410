/*
 * Shows a two-column grid of images fetched from the network for the folder named by the
 * "PicFolder" argument, defaulting to "wallpaper". When hosted in MainActivity it also wires a row
 * of buttons, each opening CmnListingActivity (or CategoryListActivity) with a "picmode" extra.
 * onCreateView builds the views, picks and enqueues a Retrofit call, and returns at once. The
 * callback posts either showItems or showLoadFailure to the main looper. populateAdapter then
 * installs a WallpaperGridAdapter whose item clicks open WallpaperDetailsActivity, and sets the
 * loaded flag that notifyAdapter checks.
 */
package com.jalnetor.images4all;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.WallpaperGridAdapter;
import com.api.ImageService;
import com.api.ServiceManager;
import com.model.ImageItem;
import com.model.ImageResponse;
import com.util.AdConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends Fragment {
    /**
     * Folder requested from the server. For "wallpaperp1" to "wallpaperp3" it is rewritten to
     * "wallpaper" before the adapter and the detail screen see it.
     */
    public String picFolder;
    Context context;
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the response's list. Item clicks read this field, not the
     * adapter's copy.
     */
    List<ImageItem> items;
    WallpaperGridAdapter adapter;
    HorizontalScrollView scrollView;
    /**
     * Stays false until populateAdapter has installed an adapter, so notifyAdapter does nothing
     * before the first load.
     */
    Boolean loaded=false;
    ProgressBar progressBar;
    Button allCategoriesButton, goodnightButton, inspireButton, hindiButton, dayButton;
    View rootView;
    String logTag="Wallpaper_Fragment";
    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallpapaer_fragment, container, false);
        scrollView = rootView.findViewById(R.id.scrollView);
        // If the host is neither activity, the scroll view keeps its inflated visibility and no
        // button listeners are set.
        if(getActivity() instanceof CmnListingActivity) {
            scrollView.setVisibility(View.GONE);
        }else if(getActivity() instanceof MainActivity) {
            scrollView.setVisibility(View.VISIBLE);
            dayButton = rootView.findViewById(R.id.btnDay);
            
            // Lowercased weekday in English, whatever the device's language, e.g. "monday" gives
            // picmode "pic-monday". It is read once here, so the button keeps that day until the
            // view is recreated.
            @SuppressLint("SimpleDateFormat") String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).toLowerCase();
            dayButton.setText(dayName);
            dayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "pic-" + dayName);
                    startActivity(myIntent);
                }
            });

            allCategoriesButton = rootView.findViewById(R.id.btnAllCat);
            allCategoriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getContext(), CategoryListActivity.class);
                    startActivity(myIntent);
                }
            });

            goodnightButton = rootView.findViewById(R.id.btnGn);
            goodnightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "pic-goodnight");
                    startActivity(myIntent);
                }
            });

            inspireButton = rootView.findViewById(R.id.btnInspire);
            inspireButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "pic-inspirational");
                    startActivity(myIntent);
                }
            });

            hindiButton = rootView.findViewById(R.id.btnHindi);
            hindiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "pic-hindi");
                    startActivity(myIntent);
                }
            });

            // These picmode values follow the "wallpaper" plus page pattern that the folder branch
            // below maps to a page request.
            Button p1 = rootView.findViewById(R.id.btnP1);
            p1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "wallpaperp1");
                    startActivity(myIntent);
                }
            });
            Button p2 = rootView.findViewById(R.id.btnP2);
            p2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "wallpaperp2");
                    startActivity(myIntent);
                }
            });
            Button p3 = rootView.findViewById(R.id.btnP3);
            p3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(getContext(), CmnListingActivity.class);
                    myIntent.putExtra("picmode", "wallpaperp3");
                    startActivity(myIntent);
                }
            });
        }

        progressBar = rootView.findViewById(R.id.progressBar1);
        items= new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycleView);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        context = requireContext();
        // The second argument is the fallback used when the "PicFolder" key is absent.
        picFolder = getArguments().getString("PicFolder","wallpaper");

        progressBar.setVisibility(View.VISIBLE);

        ImageService imageService = ServiceManager.getClient(context).create(ImageService.class);
        Call<ImageResponse> call;
        // "wallpaperp1".."wallpaperp3" load a page of the main wallpaper folder
        if(picFolder.equalsIgnoreCase("wallpaper")) {
            call = imageService.getWallpaperImages("x");

        }else if(picFolder.startsWith("wallpaper") && picFolder.endsWith("p1")) {
            picFolder = "wallpaper";
            call = imageService.getWallpaperImages("p1");
        }else if(picFolder.startsWith("wallpaper") && picFolder.endsWith("p2")) {
            picFolder = "wallpaper";
            call = imageService.getWallpaperImages("p2");
        }else if(picFolder.startsWith("wallpaper") && picFolder.endsWith("p3")) {
            picFolder = "wallpaper";
            call = imageService.getWallpaperImages("p3");
        }else
            call = imageService.getFolderImages(picFolder);

        // The request runs asynchronously, so the view is returned empty with the progress bar
        // showing, and one of the two callbacks fills it later.
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // A non-2xx status or an empty body takes the same path as a network failure.
                if (response.isSuccessful() && response.body() != null) {
                    ImageResponse imageResponse = response.body();
                    // The field is reassigned before showItems, so the click handler and the
                    // adapter end up with the same list.
                    items= imageResponse.getItems();
                    showItems(items);
                }
                else {
                    showLoadFailure();
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                showLoadFailure();
            }
        });
        return rootView;
    }
    /**
     * Hides the progress bar and shows a long toast. Any exception is caught and logged, so a late
     * failure cannot crash the host.
     */
    public void showError(){
        try {
            progressBar.setVisibility(View.INVISIBLE);
            // requireActivity throws when the fragment is detached, and the catch below handles
            // that case instead of showing the toast.
            context = requireActivity();
            if (context != null)Toast.makeText(context, R.string.error_loading, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            Log.e(getTag(),e.getMessage());
        }
    }
    /**
     * Calls the adapter's shuffle only after a successful load. Before that, the call is ignored.
     */
    public void notifyAdapter(){
        if(loaded && adapter!=null){
            adapter.shuffle();
        }
    }
    public void showItems(final List<ImageItem> imageItems) {

        // Both result handlers post to the main looper, so the view updates run on the UI thread
        // whatever thread delivered the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.INVISIBLE);
                populateAdapter(imageItems);
            }
        });}

    public void showLoadFailure(){
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showError();
            }
        });}


    /**
     * Creates a new adapter on every call, replacing any previous one on the RecyclerView.
     * Exceptions are logged rather than rethrown.
     */
    public void populateAdapter(List<ImageItem> items){
        try {
            adapter = new WallpaperGridAdapter(items, getActivity(), picFolder);
            recyclerView.setAdapter(adapter);
            loaded = true;
            adapter.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each clicked view's tag must be its RecyclerView.ViewHolder. The adapter
                    // position gives the index into the arrays built below.
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    // Both arrays are built from the full item list in list order, so the position
                    // selects the matching entry in each.
                    String[] objectArray = AdConfig.getSecondStrings(WallpaperFragment.this.items);
                    String[] objModelArray = AdConfig.getFirstStrings(WallpaperFragment.this.items);
                    Intent i = new Intent(getActivity(), WallpaperDetailsActivity.class);
                    // The position is sent as a string, for example 3 becomes "3".
                    i.putExtra("POSITION_ID", pos + "");
                    i.putExtra("IMAGE_ARRAY", objectArray);
                    i.putExtra("IMAGEID", objModelArray);
                    // For the paged wallpaper modes this is already "wallpaper", not
                    // "wallpaperpN".
                    i.putExtra("picmode", picFolder);
                    startActivity(i);
                }
            });
            // Only MainActivity is told that content has loaded, and the log line records which
            // branch was taken.
            if(getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onContentLoaded();
                Log.e("WallFrag", "aloaded");
            }else
                Log.e("WallFrag", "aNotLoaded");
        }catch (Exception e){
            Log.e(logTag,e.getMessage());
        }
    }
}
