/*
 * Wraps a byte array in memory as a zip archive with a single entry.
 */
package com.dravadex.ZcomReader.base.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor {

	public static final byte[] compress(byte[] data) {
		byte[] retVal = null;
		// Null or empty input, and any IOException, yield null instead of an archive.
		if (data != null && data.length != 0) {
			ByteArrayOutputStream bos = null;
			ZipOutputStream zos  = null;
			try {
				bos = new ByteArrayOutputStream();
				zos = new ZipOutputStream(bos);
				ZipEntry entry = new ZipEntry("0");
				zos.putNextEntry(entry);
				zos.write(data);
				zos.closeEntry();
				// finish writes the zip's central directory, so the bytes taken next form a
				// complete archive with one entry named "0".
				zos.finish();
				retVal = bos.toByteArray();
			} catch (IOException e) {
			}finally{
				if(zos!=null){
					try {
						zos.close();
					} catch (IOException e) {
					}
				}
				if(bos!=null){
					try {
						bos.close();
					} catch (IOException e) {
					}
				}
			}
			
		}
		
		return retVal;
	}
}
