package com.fenvatix.util.io;

import com.fenvatix.common.io.BitmapLoader;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/** Reads the stream to its end and closes it. */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			return BitmapLoader.getInstance().readStream(in);
		} finally {
			in.close();
		}
	}
}
