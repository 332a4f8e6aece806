/*
 * Writes bytes into a RandomAccessFile from a chosen offset, so a partly written file can be
 * continued where it stopped.
 */
package com.dravadex.ZcomReader.utils.file;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public final class ResumableFileWriter implements Serializable {
	RandomAccessFile file;
	long position;

	public ResumableFileWriter() throws IOException {
		this("", 0);
	}

	public ResumableFileWriter(String name, long position) throws IOException {
		// Mode "rw" creates the file if it is absent and keeps existing bytes, which later writes
		// overwrite from position.
		this.file = new RandomAccessFile(name, "rw");
		this.position = position;
		this.file.seek(position);// 移动文件指针至开始写入数据的位置
	}

	/**
	 * Returns len on success or -1 on an IO failure.
	 */
	public final synchronized int write(byte b[], int len) {
		int result = -1;
		try {
			file.write(b, 0, len);
			result = len;
		} catch (IOException ex) {
			ex.printStackTrace();
			result = -1;
		}
		return result;
	}

	public final void close() {
		try {
			file.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
