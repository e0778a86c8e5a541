package com.Helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file, folders included, into a folder.
 */
public class Decompress {

	private String mZipFile;
	private String mLocation;

	public Decompress(String zipFile, String location) {
		mZipFile = zipFile;
		mLocation = location;
	}

	/** Returns false when the zip can't be read or written out. */
	public boolean unzip(Context context) {
		try (ZipInputStream input = new ZipInputStream(new FileInputStream(mZipFile))) {
			ZipEntry entry;
			while ((entry = input.getNextEntry()) != null) {
				File file = new File(mLocation, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (FileOutputStream output = new FileOutputStream(file)) {
					byte[] data = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Deletes a file, or a folder with all that it holds. */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
