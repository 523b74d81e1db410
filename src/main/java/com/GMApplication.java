/*
 * Keeps a static handle to the running Application, configures the Universal Image Loader once at
 * startup and holds an on/off flag that starts false.
 */
package com;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalnetor.images4all.R;

public class GMApplication extends Application
{	
	  private static GMApplication instance;

	  public static GMApplication getInstance()
	  {
	    // Null until onCreate has run.
	    return instance;
	  }

	  public static void initImageLoader(Context context)
	  {
	    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).showImageOnLoading(R.drawable.placeholder).showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder).build();
	    // The disk cache is capped at 1000 files, and these display options become the default for
	    // every displayImage call that passes none.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).diskCacheFileCount(1000).defaultDisplayImageOptions(options).build();
	    ImageLoader.getInstance().init(config);
	  }

	  private Boolean enabled;

	  public Boolean getEnabled() {
	    return this.enabled;
	  }

	  public void toggleEnabled() {
	    // Unboxes the current value, so it throws NullPointerException if called before onCreate
	    // sets the flag; from false, one call gives true and a second gives false.
	    this.enabled = Boolean.valueOf(!this.enabled.booleanValue());
	  }

	  public void onCreate()
	  {
	    super.onCreate();
	    instance = this;
	    this.enabled = Boolean.valueOf(false);
	    // Any exception from loader setup is caught and ignored, so startup continues regardless.
	    try {
	      initImageLoader(getApplicationContext());
	    }
	    catch (Exception e)
	    {
	    }
	  }	
	}
