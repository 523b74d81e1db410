package com;

import android.app.Application;
import android.content.Context;

import com.f.a.b.c_2;
import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.jalnetor.images4all.R;

public class GMApplication extends Application
{	
	  private static GMApplication instance;

	  /**
	   * Null until onCreate has run.
	   */
	  public static GMApplication getInstance()
	  {
	    return instance;
	  }

	  public static void initImageLoader(Context context)
	  {
	    c_2 options = new c_2.b_2().w(true).v(true).E(R.drawable.placeholder).C(R.drawable.placeholder).D(R.drawable.placeholder).u();
	    e_2 config = new e_2.b_2(context).v(1000).u(options).t();
	    d_2.g().h(config);
	  }

	  private Boolean enabled;

	  public Boolean getEnabled() {
	    return this.enabled;
	  }

	  public void toggleEnabled() {
	    // enabled is null before onCreate, so unboxing here throws NullPointerException.
	    this.enabled = Boolean.valueOf(!this.enabled.booleanValue());
	  }

	  public void onCreate()
	  {
	    super.onCreate();
	    instance = this;
	    this.enabled = Boolean.valueOf(false);
	    // A failure while configuring the image loader is swallowed, and startup carries on.
	    try {
	      initImageLoader(getApplicationContext());
	    }
	    catch (Exception localException)
	    {
	    }
	  }	
	}
