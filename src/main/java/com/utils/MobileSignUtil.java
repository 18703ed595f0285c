package com.utils;

import java.io.UnsupportedEncodingException;

public class MobileSignUtil {

	/**
	 * Bytes of content in the given charset. An empty or null charset uses the platform default;
	 * an unknown charset throws RuntimeException naming it.
	 */
	public static byte[] getContentBytes(String content, String charset) {
		if (charset == null || "".equals(charset)) {
			return content.getBytes();
		}
		try {
			return content.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("unsupported charset: " + charset);
		}
	}
}
