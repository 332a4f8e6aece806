/*
 * Reads a whole stream into memory and lists a directory's names ending in a suffix; read errors
 * are rethrown unchecked through sneakyThrow.
 */
package com.dravadex.ZcomReader.utils.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class UploadFileUtils {
	public static byte[] readAllBytes(InputStream ins) {
		byte[] b = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Reads 1 KB chunks until end of stream; the stream itself is not closed here.
			while ((len = ins.read(b)) != -1) {
				baos.write(b, 0, len);
			}
			baos.close();
			return baos.toByteArray();
		} catch (IOException ex) {
			throw UploadFileUtils.<RuntimeException> sneakyThrow(ex);
		}
	}

	public static String[] listFilesWithSuffix(String inputFilePath,
			String suffix) {
		File file = new File(inputFilePath);
		// 如果路径存在
		if (file.exists()) {
			return file.list(new FilenameEndFilter(suffix));
		}
		// A missing path gives null, not an empty array.
		return null;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
