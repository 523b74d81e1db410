package com.f.a.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class b_2
{
    /**
     * Closes the given closeable silently
     *
     * @param closeable Closeable to close
     */
    public static void a(Closeable closeable) {
        // Null is ignored. Any exception from close, runtime ones included, is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (Exception e) {
                // Do nothing
            }
        }
    }

    public interface a
    {
        /**
         *
         * @param current
         *       The number of bytes copied so far
         * @param total
         *       The number of total bytes
         * @return <b>true</b> - if copying should be continued; <b>false</b> -
         *         if copying should be interrupted
         */
        boolean a(int current, int total);
    }

    /**
     *
     * @param is
     *       Input stream
     * @param os
     *       Output stream
     * @param listener
     *       Null-ok; Listener of copying progress and controller of copying interrupting
     * @return <b>true</b> - if stream copied successfully; <b>false</b> - if
     *         copying was interrupted by listener
     * @throws IOException
     */
	public static boolean b(InputStream is, OutputStream os, a listener, int bufferSize) throws IOException
	{
		int total = 0;
		// available() is only an estimate and can be 0. In that case the listener is told the
		// total is 500 KB.
		int availableSize  = is.available();
		
		if(availableSize <= 0)
			availableSize = 500 * 1024;
		
		byte[] bytes = new byte[bufferSize];
		int count;
		// Asked once before any read, so the listener can cancel at 0%.
		if (d(listener, total, availableSize)) {
			return false;
		}
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			total += count;
			if (d(listener, total, availableSize)) {
				return false;
			}
		}
		// Flushes only after a full copy. Neither stream is closed here; the caller owns both.
		os.flush();
		return true;
	}

	/**
	 * Returns true only when the listener asked to stop and stopping is still allowed.
	 */
	private static boolean d(a listener, int total, int availableSize)
	{
		if (listener != null)
		{
			boolean shouldContinue = listener.a(total, availableSize);
			if (!shouldContinue)
			{
				// Cancelling is refused at 75% or more. Because the total is an estimate, the
				// percentage can pass 100.
				if (total * 100 / availableSize < 75)
				{ // Do not allow to cancel
													// copying if >75% is copied
													// already
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Reads all data from stream and close it silently
     *
     * @param is Input stream
     */
    public static void c(InputStream is) {
        // Read errors while draining are ignored, and the stream is closed in every case.
        byte[] buffer = new byte[32768];
        int size;

        try
        {
            while ((size = is.read(buffer, 0, buffer.length)) != -1)
            {
            }
        }
        catch (IOException e)
        {
        }
        finally
        {
        	a(is);
        }
    }
}
