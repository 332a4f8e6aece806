/*
 * Extracts zip archives into a folder, compresses a file or folder tree into a new archive, and
 * moves files. unzip checks each entry's canonical path against the target folder, lets
 * getOutputFile create parent folders, then copies the bytes. zip passes the source's parent path
 * and name to the recursive addToZip, so entry names start with the source folder. zip rethrows IO
 * errors unchecked through sneakyThrow, while unzip and moveFile declare them.
 */
package com.dravadex.ZcomReader.utils.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
	/**
	 * 
	 * Function Describe: 解压到指定路径
	 * 
	 * @param zipPath
	 *            压缩包路径
	 * @param dirPath
	 *            新建目录路径
	 * @throws IOException
	 *             异常
	 */
	@SuppressWarnings({ "rawtypes" })
	public static void unzip(String zipPath, String dirPath) throws IOException {
		ZipFile zipFile = new ZipFile(zipPath);
		// The trailing separator keeps "/out" from also matching "/out2/x".
		String baseDir = new File(dirPath).getCanonicalPath() + File.separator;
		for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			// Directory entries are skipped; folders are created from the paths of file entries.
			if (!entry.isDirectory()) {
				// 防止条目名称指向解压目录之外
				if (!new File(dirPath, entry.getName()).getCanonicalPath()
						.startsWith(baseDir)) {
					zipFile.close();
					throw new IOException("Illegal zip entry: "
							+ entry.getName());
				}
				File file = getOutputFile(dirPath, entry.getName());
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream bufferedOut = new BufferedOutputStream(out);
				BufferedInputStream bufferedIn = new BufferedInputStream(
						zipFile.getInputStream(entry));
				byte[] buffer = new byte[1024];
				int readCount = 0;
				try {
					while ((readCount = bufferedIn.read(buffer, 0, 1024)) != -1) {
						bufferedOut.write(buffer, 0, readCount);
					}
				} catch (IOException e) {
					zipFile.close();
					throw e;
				} finally {
					bufferedIn.close();
					bufferedOut.close();
					out.close();
				}
			}
		}
		zipFile.close();
	}

	/**
	 * Function Describe:压缩
	 */
	private static void addToZip(String parentPath, String nameOfFile,
			ZipOutputStream zos) throws IOException {
		if (zos == null) {
			return;
		}
		// parentPath ends with a separator and nameOfFile is relative, so entry names keep the top
		// folder, e.g. "docs/x.txt".
		File f = new File(parentPath + nameOfFile);
		if (f.isFile()) {
			ZipEntry ze = new ZipEntry(nameOfFile);
			FileInputStream fis = new FileInputStream(f);
			zos.putNextEntry(ze);
			byte[] bytes = new byte[4096];
			int readCount = 0;
			while ((readCount = fis.read(bytes)) != -1) {
				zos.write(bytes, 0, readCount);
			}
			fis.close();
			zos.closeEntry();
		} else {
			String fList[] = f.list();
			// An empty folder gets its own entry ending in a separator, so it still appears in the
			// archive.
			if (fList.length <= 0) {
				ZipEntry ze = new ZipEntry(nameOfFile + File.separator);
				zos.putNextEntry(ze);
				zos.closeEntry();
			}
			for (int i = 0; i < fList.length; i++) {
				// Recursion lengthens the relative name, for example "docs" then "docs/sub/a.txt".
				addToZip(parentPath, nameOfFile + File.separator + fList[i],
						zos);
			}
		}
	}

	public static void zip(String srcPath, String newZipPath) {
		try {
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(
					newZipPath));
			File file = new File(srcPath);
			String parentPath = file.getParent() + File.separator;
			String nameOfFile = file.getName();
			try {
				addToZip(parentPath, nameOfFile, zos);
				// finish writes the archive's closing directory before the stream is closed.
				zos.finish();
			} finally {
				zos.close();
			}
		} catch (IOException e) {
			throw ZipUtils.<RuntimeException> sneakyThrow(e);
		}
	}

	/**
	 * Moves a file to newPath: renamed where possible, else copied (the caller then deletes the
	 * source).
	 */
	public static void moveFile(String srcPath, String newPath) throws IOException {
		File src = new File(srcPath);
		// renameTo can fail, for example across storage volumes; the copy below then creates or
		// overwrites newPath.
		if (src.renameTo(new File(newPath))) {
			return;
		}
		FileInputStream in = new FileInputStream(src);
		FileOutputStream out = new FileOutputStream(newPath);
		byte[] buffer = new byte[4096];
		int readCount = 0;
		while ((readCount = in.read(buffer)) != -1) {
			out.write(buffer, 0, readCount);
		}
		in.close();
		out.close();
	}

	private static File getOutputFile(String dirPath, String fileName) {
		// Zip entry names use "/", so "a/b/c.txt" gives folders a/b under dirPath and the file
		// c.txt.
		String[] dirs = fileName.split("/");
		File ret = new File(dirPath);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				ret = new File(ret, dirs[i]);
			}
		}
		if (!ret.exists()) {
			ret.mkdirs();
		}
		ret = new File(ret, dirs[dirs.length - 1]);
		return ret;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception leaves unchanged; callers
		// write "throw" before the call only to satisfy the compiler.
		throw (T) thrown;
	}
}
