/*
 * Writes formatted messages to Android's log under the image loader's tag. Every level goes
 * through e, and debug messages appear only after g enables them.
 */
package com.f.a.c;

import android.util.Log;

public final class c_2
{
	/**
	 * Master switch checked in e; nothing in this class changes it.
	 */
	private static volatile boolean b = true;
	private static volatile boolean a = false;

	private static void e(int priority, Throwable t, String pMsg, Object... args)
	{
		if (!b)
			return;

		String msg = pMsg;
		if (args.length > 0)
		{
			msg = String.format(pMsg, args);
		}
		if (t != null)
		{
			if (msg == null)
			{
				msg = t.getMessage();
			}

			String stackTrace = Log.getStackTraceString(t);

			// With a throwable, its stack trace is appended on a new line, and a null message is
			// first replaced by the throwable's own message.
			msg = String.format("%1$s\n%2$s", msg, stackTrace);
		}
		Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, msg);
	}

	public static void a(String pMsg, Object... args)
	{
		if (a)
		{
			e(Log.DEBUG, null, pMsg, args);
		}
	}

	public static void g(boolean enabled)
	{
		a = enabled;
	}

	public static void d(String pMsg, Object... args)
	{
		e(Log.INFO, null, pMsg, args);
	}

	public static void f(String pMsg, Object... args)
	{
		e(Log.WARN, null, pMsg, args);
	}

	public static void b(String pMsg, Object... args)
	{
		e(Log.ERROR, null, pMsg, args);
	}

	public static void c(Throwable t)
	{
		e(Log.ERROR, t, null);
	}
}
