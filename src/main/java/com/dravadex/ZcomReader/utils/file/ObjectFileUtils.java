/*
 * Saves a MagazineVO to a file with Java serialization. saveMagazine first runs the private
 * constructor only for its side effect of creating the directory and an empty target file. It then
 * overwrites that file with one serialized object. Failures are printed and swallowed, so a caller
 * gets no signal when nothing was written.
 */
package com.dravadex.ZcomReader.utils.file;

import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class ObjectFileUtils {
	private String dir;
	private String fileName;

	private ObjectFileUtils(String dir, String fileName) {
		this.dir = dir;
		this.fileName = fileName;
		boolean directoryReady = false;
		if (null != this.dir) {
			File directory = new File(this.dir);
			if (directory.exists() || (true == directory.mkdirs())) {
				directoryReady = true;
			}
			if (directoryReady && null != this.fileName) {
				File file = new File(this.dir, this.fileName);
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void saveMagazine(String dir, String fileName,
			MagazineVO magazineVO) {
		// 确保目录和文件已创建
		new ObjectFileUtils(dir, fileName);

		File targetFile = new File(dir, fileName);
		// If creation failed or the path names a directory, nothing is written.
		if (targetFile.isFile()) {
			try {
				ObjectOutputStream oos = new ObjectOutputStream(
						new FileOutputStream(targetFile, false));
				try {
					oos.writeObject(magazineVO);
					oos.flush();
				} finally {
					oos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
