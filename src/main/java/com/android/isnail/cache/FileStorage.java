package com.android.isnail.cache;

import com.android.isnail.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Keeps each entry in a file of its own in one folder, named by the key's hash. The time is
 * kept as the file's modification time when it is positive.
 */
public class FileStorage implements Storage {
	private final File dir;

	public FileStorage(File dir) {
		this.dir = dir;
	}

	private File fileOf(String key) {
		return new File(dir, FileUtils.hash(key));
	}

	@Override
	public byte[] read(String key) {
		File file = fileOf(key);
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						return null;
					}
					read += n;
				}
				return data;
			} finally {
				in.close();
			}
		} catch (Throwable e) {
			return null;
		}
	}

	@Override
	public boolean write(String key, byte[] data, long time) {
		File file = fileOf(key);
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			if (time > 0) {
				file.setLastModified(time);
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	@Override
	public boolean remove(String key) {
		return fileOf(key).delete();
	}
}
