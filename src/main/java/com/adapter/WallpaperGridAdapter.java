/*
 * Binds a list of ImageItem to recycled grid rows, each with a thumbnail, a loading spinner and
 * three action icons. Tapping the thumbnail opens WallpaperDetailsActivity with arrays built from
 * the whole list, the tapped position and the picture mode. The action icons build an image URL
 * from picMode and the item's image name, then start a ShareImageTask or SaveImageTask. Thumbnails
 * load through the shared Universal Image Loader, and the actions cast the context to Activity.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalnetor.images4all.R;
import com.jalnetor.images4all.WallpaperDetailsActivity;
import com.model.ImageItem;
import com.util.AdConfig;
import com.util.AppUtils;
import com.util.SaveImageTask;
import com.util.ShareImageTask;

import java.util.Collections;
import java.util.List;

public class WallpaperGridAdapter extends RecyclerView.Adapter<WallpaperGridAdapter.ViewHolder>{
	
	/**
	 * Held by reference, so shuffle reorders the caller's list in place.
	 */
	private List<ImageItem> wallpapers;
	private Context context;	
	String tag = "RecycleGirdAdapter";
	/**
	 * Selects the URL form in AppUtils.buildImageUrl and is forwarded to the details screen under
	 * "picmode".
	 */
	public String picMode;

	
			
	public WallpaperGridAdapter(List<ImageItem> list, Context context,String picMode) {
		super();
		this.wallpapers = list;
		this.context=context;	
		this.picMode=picMode;
	}		
	

	@Override
	public int getItemCount() {
		return wallpapers.size();
	}
	
    public void shuffle(){
        Collections.shuffle(wallpapers);
        // Rebinds every visible row, which replaces click listeners that had captured the old
        // positions.
        notifyDataSetChanged();
    }

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		
				
		// Listeners are set on every bind because holders are recycled; each bind replaces those
		// left from the holder's previous item.
		holder.thumbnail.setOnClickListener(new View.OnClickListener() {				
			@Override			
			public void onClick(View v) {
				try {					
					// Both arrays are built from the whole current list at tap time, so the
					// details screen receives the full set plus the tapped index.
					String[] listOfImages = AdConfig.getSecondStrings(wallpapers);
					String[] listOfIds = AdConfig.getFirstStrings(wallpapers);
					Intent intent = new Intent(context, WallpaperDetailsActivity.class);
					// getAdapterPosition reads the position at tap time, unlike the other
					// listeners, which use the position captured at bind; it returns -1 while the
					// holder has no position.
					intent.putExtra("POSITION_ID", holder.getAdapterPosition());
					intent.putExtra("IMAGE_ARRAY", listOfImages);				
					intent.putExtra("IMAGEID", listOfIds);
					intent.putExtra("picmode", picMode);
					context.startActivity(intent);

				} catch (Exception exp) {
					Log.e(tag, exp.getMessage());
				}
			}
		});
				
				
		holder.whatsapp.setOnClickListener(new View.OnClickListener() {				
			@Override				
			public void onClick(View v) {
				try {
					ImageItem imageitem=wallpapers.get(position);
					// The casts need an Activity context; any other Context throws
					// ClassCastException, which the catch logs.
					if (AppUtils.isPackageInstalled("com.whatsapp", (Activity) context)) {
						// The "W" flag here and the "A" flag from the share icon are the only
						// difference between the two share calls.
						new ShareImageTask((Activity) context).execute(AppUtils.buildImageUrl(picMode,imageitem.getImage()),"W");
				    } else {
						Toast.makeText((Activity) context, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();						
				    }
				} catch (Exception exp) {
					Log.e(tag, exp.getMessage());
				}
			}
		});		
		
		holder.download.setOnClickListener(new View.OnClickListener() {				
			@Override				
			public void onClick(View v) {
				try {	
					ImageItem imageitem=wallpapers.get(position);
					
					 new SaveImageTask((Activity) context)
					 .execute(AppUtils.buildImageUrl(picMode,imageitem.getImage()));
				} catch (Exception exp) {
					Log.e(tag, exp.getMessage());
				}
			}
		});
				
		holder.share.setOnClickListener(new View.OnClickListener() {				
			@Override				
			public void onClick(View v) {
				try {	
					ImageItem imageitem=wallpapers.get(position);
					new ShareImageTask((Activity) context)
					.execute(AppUtils.buildImageUrl(picMode,imageitem.getImage()),"A");
					
				} catch (Exception exp) {
					Log.e(tag, exp.getMessage());
				}
			}
		});
		
		
		// Uses the same picMode as the action icons, so the thumbnail and the actions request the
		// same URL form.
		String wallImage= AppUtils.buildImageUrl(picMode,wallpapers.get(position).getImage().toString());					
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		
        DisplayImageOptions options = AdConfig.getDefaultOptions();
        
        // The loading indicator is shown when loading starts and hidden when it completes, fails or is cancelled.
        imageLoader.displayImage(wallImage, holder.thumbnail, options,
    			new ImageLoadingListener() {
    				@Override
    				public void onLoadingComplete(String imageUri, View view,
    						Bitmap loadedImage) {
    					holder.loading.setVisibility(View.GONE);
    				}

    				@Override
    				public void onLoadingStarted(String imageUri, View view) {    					
    					holder.loading.setVisibility(View.VISIBLE);
    				}

					@Override
    				public void onLoadingFailed(String imageUri, View view,
    						FailReason failReason) {
    					holder.loading.setVisibility(View.GONE);
    				}

    				@Override
    				public void onLoadingCancelled(String imageUri, View view) {
    					holder.loading.setVisibility(View.GONE);
    				}
    			});
		
	}


	/**
	 * Looks each child view up once, when the row is inflated, so binding does no findViewById
	 * calls.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {		
		ImageView thumbnail;
		ProgressBar loading;		
		ImageView whatsapp;
		ImageView share;
		ImageView download;
		
		public ViewHolder(View v) {
			super(v);						
			
			thumbnail = (ImageView) v.findViewById(R.id.image_walllist);
			loading = (ProgressBar) v.findViewById(R.id.loading);		
			whatsapp=(ImageView)v.findViewById(R.id.image_whatsapp);
			share=(ImageView)v.findViewById(R.id.image_share);
			download=(ImageView)v.findViewById(R.id.image_download);
		}
		
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params and
		// leaves attaching to RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.recycle_wallpaper_item, parent, false);
		return new ViewHolder(view);
	}

	private View.OnClickListener listener;
	
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}
	
}
