package com.dravadex.ZcomReader.utils.file;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
	public static String defaultPath = "";

	/**
	 * 检查外部(外置SD卡)存储是否可用
	 */
	public static boolean isExternalStorageAvailable() {
		// Only a mounted card counts as available; one that is present but unmounted, shared or
		// still being checked gives false.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	/**
	 * 删除文件 可以删除一个文件或者一个目录(文件夹)
	 * 
	 * @param fileName
	 *            要删除的文件名
	 * @return 删除成功返回true,否则返回false
	 */
	public static boolean delete(String fileName) {
		File file = new File(fileName);
		// 判断文件是否存在
		if (!file.exists()) {
			return false;
		}
		// 判断是否是文件
		if (file.isFile()) {
			return deleteFile(fileName);
		} else {// 否者就是一个目录
			return deleteDirectory(fileName);
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param fileName
	 *            要删除的文件的文件名
	 * @return 单个文件删除成功返回true,否则返回false
	 */
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			// The result of delete() is not checked, so true means the file existed, not that it
			// was removed.
			file.delete();
			return true;
		}
		return false;
	}

	/**
	 * 删除目录(文件夹)以及目录下的文件
	 * 
	 * @param dir
	 *            被删除目录的文件路径
	 * @return 目录删除成功返回true,否则返回false
	 */
	private static boolean deleteDirectory(String dir) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}
		File dirFile = new File(dir);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Stops at the first child that fails to delete. The remaining children and the directory
		// itself are kept, and false is returned.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
			// 删除子目录
			else {
				// Recurses into the subdirectory, so depth follows the depth of the tree.
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}
}
