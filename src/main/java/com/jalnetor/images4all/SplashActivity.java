package com.jalnetor.images4all;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashActivity extends Activity
{
	Thread waitThread;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Removes title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The window feature is requested above, before any content is set, as Android requires.
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.splash_activity);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeanim);
		ImageView logo = findViewById(R.id.imgLogo);
		logo.startAnimation(anim);

		final SplashActivity sPlashScreen = this;

		// The thread to wait for splash screen events
		waitThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Wait about 2.5 seconds
					int waited = 0;
					// 25 sleeps of 100 ms each, 2500 ms in total, on this background thread, so
					// the UI and the logo animation keep running.
					while (waited < 2500)
					{
						sleep(100);

						waited += 100;
					}
				}
				catch (InterruptedException e)
				{
					// do nothing
				}
				finally
				{
					/**
					 *  Called when splash screen wait finishes
					 */
					// Skipped once the splash is finishing or destroyed (back pressed, or a
					// rotation, whose new splash starts its own wait); finish() removes the
					// splash from the back stack.
					if (!isFinishing() && !isDestroyed())
					{
						Intent i = new Intent(sPlashScreen, IntroScreen.class);
						startActivity(i);

						finish();
					}
				}
			}
		};
		waitThread.start();
	}

	@Override
	protected void onDestroy()
	{
		// Ends the wait, so no intro opens for a splash that is gone.
		waitThread.interrupt();
		super.onDestroy();
	}

}
