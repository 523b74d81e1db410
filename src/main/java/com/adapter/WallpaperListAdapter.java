/*
 * Shows bookmarked wallpapers in a list, one row per Bookmark, and lets the user toggle each one's
 * saved state in BookmarkDb. getView binds a row by storing the bookmark id and image name as tags
 * on the favorite icon. It queries the database to pick the icon, wires share, WhatsApp and
 * download actions to ShareImageTask and SaveImageTask, and loads the thumbnail through Universal
 * Image Loader. The favorite listener adds or removes the bookmark and swaps the icon. The current
 * field is shared by getView and every click handler.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.db.Bookmark;
import com.db.BookmarkDb;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalnetor.images4all.R;
import com.util.AdConfig;
import com.util.AppUtils;
import com.util.SaveImageTask;
import com.util.ShareImageTask;

import java.util.List;

public class WallpaperListAdapter extends ArrayAdapter<Bookmark> {

	private Activity activity;
    private List<Bookmark> items;
    
    private int layoutResId;    
    /**
     * Shared by all rows: getView sets it to the row being bound and each action tap resets it to
     * the tapped row, so its value depends on whichever call ran last.
     */
    private Bookmark current;
    
    
    /**
     * One database helper per adapter, queried on every getView call and every favorite tap.
     */
    BookmarkDb bookmarks;

    public WallpaperListAdapter(Activity activity, int layoutResId, List<Bookmark> items) {
        super(activity, layoutResId, items);
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.items = items;
        this.bookmarks=new BookmarkDb(activity);
    }
    
    public class ViewHolder {
        public ImageView thumbnail;
        public ImageView whatsapp;
        public ImageView share;
        public ImageView favorite;
        public ImageView download;        
    }
    
    

    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
                
    	 ViewHolder holder;
    	

         // A row is inflated, with no parent, only when no recycled view is offered; the holder
         // travels with the view as its tag.
         if(convertView == null){
             LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = vi.inflate(layoutResId, null);
             holder = new ViewHolder();             
             convertView.setTag(holder);
         }
         else{
             holder = (ViewHolder)convertView.getTag();
         }

         // With no list, or a position past its end, the view is returned unbound; with 3 items,
         // position 3 gives 4 > 3 and returns early.
         if((items == null) || ((position + 1) > items.size())){
             return convertView;
         }
         
         current = items.get(position);
        
         // The holder fields are looked up again on every call, recycled view or not.
         holder.thumbnail = (ImageView)convertView.findViewById(R.id.image_walllist);
         final ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.loading);
         
         holder.whatsapp=(ImageView)convertView.findViewById(R.id.image_whatsapp);
         holder.share=(ImageView)convertView.findViewById(R.id.image_share);
         holder.favorite=(ImageView)convertView.findViewById(R.id.image_fav);
         holder.download=(ImageView)convertView.findViewById(R.id.image_download);
         
        

         // the favorite icon carries the bookmark id and the image name as tags
         holder.favorite.setTag(current.getImageId());         
         holder.favorite.setTag(R.id.image_download, current.getImageUrl());         
         // Reads back the tags just set, so tag is the bookmark id and imageUrl the image name
         // that the favorite listener captures.
         String tag=holder.favorite.getTag().toString();
         final String imageUrl=holder.favorite.getTag(R.id.image_download).toString();
         // An empty result shows the outline icon, and a first match with the same id shows the
         // active icon; any other result leaves the icon as the recycled view had it.
         List<Bookmark> alreadyExist=bookmarks.getBookmarksById(tag);
         if(alreadyExist.size()==0){         
            holder.favorite.setImageResource(R.drawable.favorite);
         }else if(alreadyExist.get(0).getImageId().equals(tag)){
        	 holder.favorite.setImageResource(R.drawable.favorite_active);
         }
         
         holder.whatsapp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-reads the item at tap time through the position captured at bind, and
					// stores it in current.
					current = items.get(position);
					if (AppUtils.isPackageInstalled("com.whatsapp", activity)) {
						String wallImage= current.getImageUrl().toString();
						new ShareImageTask(activity).execute(AppUtils.buildImageUrl("wallpaper", wallImage),"W");
			        } else {
						Toast.makeText(activity, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();						
			        }
				}
			});
				
			holder.share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					current = items.get(position);
					String wallImage= current.getImageUrl().toString();
					new ShareImageTask(activity).execute(AppUtils.buildImageUrl("wallpaper", wallImage),"A");
										
				}
			});
			
			holder.download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					current = items.get(position);
					String wallImage= current.getImageUrl().toString();
					 new SaveImageTask(activity).execute(AppUtils.buildImageUrl("wallpaper", wallImage));					 
				}
			});
			
			final ViewHolder finalHolder = holder;
			
			holder.favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id comes from the tapped view's own tag, not from current, so it is the
					// id bound to this row.
					String tag=v.getTag().toString();
					List<Bookmark> alreadyExist=bookmarks.getBookmarksById(tag);
					// Toggles the saved state: an absent id is added and shows the active icon,
					// and a present matching id is removed and shows the outline icon. Two taps on
					// an unsaved image add it, then remove it.
					if(alreadyExist.size()==0){
						bookmarks.add(new Bookmark(tag, imageUrl)); 
						Toast.makeText(activity, "Added to Bookmark", Toast.LENGTH_SHORT).show();
						finalHolder.favorite.setImageResource(R.drawable.favorite_active);
					}else if(alreadyExist.get(0).getImageId().equals(tag)){
						bookmarks.remove(new Bookmark(tag, imageUrl)); 
						Toast.makeText(activity, "Removed from Bookmark", Toast.LENGTH_SHORT).show();
						finalHolder.favorite.setImageResource(R.drawable.favorite);
					}				
				}
			});		 
         
         // Spaces in the name become %20 before the URL is built, so "blue sky.jpg" is requested
         // as "blue%20sky.jpg".
         String catImage=AppUtils.buildImageUrl("wallpaper", current.getImageUrl().toString().replace(" ", "%20"));
         		 
         ImageLoader imageLoader = ImageLoader.getInstance();
 		
         // The annotation sits on this local declaration, so it silences deprecation warnings for
         // this statement only.
         @SuppressWarnings("deprecation")
 		DisplayImageOptions options = AdConfig.getDefaultOptions();
         
         // The progress bar is shown when loading starts and hidden when it ends in any way, so it is never left spinning
         // after a load ends.
         imageLoader.displayImage(catImage, holder.thumbnail, options,
     			new ImageLoadingListener() {
     				// Kept by the listener, so it holds the text of the last failure; it stays
     				// null until one of the listed failure types arrives.
     				String message = null;

     				public void onLoadingComplete(String imageUri, View view,
     						Bitmap loadedImage) {
     					progressBar.setVisibility(View.GONE);
     				}

     				public void onLoadingStarted(String imageUri, View view) {
     					progressBar.setVisibility(View.VISIBLE);
     				}

     				public void onLoadingFailed(String imageUri, View view,
     						FailReason failReason) {
     					// Each listed failure type maps to its own toast text, shown before the
     					// bar is hidden.
     					switch (failReason.getType()) {
     					case IO_ERROR:
     						message = "Input/Output error";
     						break;
     					case DECODING_ERROR:
     						message = "Image can't be decoded";
     						break;
     					case NETWORK_DENIED:
     						message = "Downloads are denied";
     						break;
     					case OUT_OF_MEMORY:
     						message = "Out Of Memory error";
     						break;
     					case UNKNOWN:
     						message = "Unknown error";
     						break;
     					}
     					Toast.makeText(activity, message,
     							Toast.LENGTH_SHORT).show();
     					progressBar.setVisibility(View.GONE);
     				}

     				public void onLoadingCancelled(String imageUri, View view) {
     					progressBar.setVisibility(View.GONE);
     				}
     			});               
                 
         return convertView;
     }

}
