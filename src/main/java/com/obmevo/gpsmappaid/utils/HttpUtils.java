package com.obmevo.gpsmappaid.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUtils {

	/**
	 * Reads the stream to its end and closes it. A null stream throws IOException.
	 */
	public static byte[] readData(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("No input stream");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
