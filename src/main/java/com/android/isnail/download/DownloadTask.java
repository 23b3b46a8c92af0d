/*
 * Describes one download by its trimmed URL, an optional lowercase package name and an expected
 * size. The URL hash is computed once in the constructor and fixes the task's hash code and
 * equality, so the same URL always maps to the same key in sets and maps. The name can change
 * later without affecting that. A null or blank URL leaves the task invalid, with null URL and
 * hash fields and hash code 0.
 */
package com.android.isnail.download;

import com.android.isnail.common.utils.FileUtils;

import java.util.Locale;

public class DownloadTask {
	private String url;
	private String urlHash;
	private String name;
	private String nameHash;
	private boolean valid = false;
	private long fileSize = 0;
	private String packageName;
	private int hash;

	/**
	 * valid stays false for null or blank input, and the dispatcher's enqueue refuses such tasks.
	 */
	protected DownloadTask(String url) {
		if (url == null) {
			valid = false;
		} else {
			String trimURL = url.trim();
			if (trimURL.length() <= 0) {
				valid = false;
			} else {
				this.url = trimURL;
				this.urlHash = FileUtils.hash(this.url);
				this.name = this.url;
				this.nameHash = this.urlHash;
				this.hash = this.urlHash.hashCode();
				valid = true;
			}
		}
	}

	protected DownloadTask(String url, String packageName) {
		this(url);
		setPackageName(packageName);
	}

	protected DownloadTask(String url, String packageName, long fileSize) {
		this(url, packageName);
		setFileSize(fileSize);
	}

	public String getUrlHash() {
		return urlHash;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Stores the trimmed, lowercased value only when it is non-blank, so null or blank input keeps
	 * any earlier value; for example " Com.Example.App " becomes "com.example.app".
	 */
	protected void setPackageName(String packageName) {
		if (packageName != null) {
			try {
				String trimPackage = packageName.trim().toLowerCase(
						Locale.getDefault());
				if (trimPackage.length() > 0) {
					this.packageName = trimPackage;
				}
			} catch (Throwable e) {
			}
		}
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Replaces the name and its hash together, and only for a non-blank name; equality stays tied
	 * to the URL.
	 */
	public void setName(String name) {
		if (name == null)
			return;
		try {
			String trimName = name.trim();
			if (trimName.length() <= 0)
				return;

			String trimNameHash = FileUtils.hash(trimName);
			this.name = trimName;
			this.nameHash = trimNameHash;
		} catch (Throwable e) {
		}
	}

	public boolean isValid() {
		return valid;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Equality is decided by hash code alone, so any object with the same hashCode counts as
	 * equal, including every invalid task, whose hash is 0.
	 */
	public boolean equals(Object o) {
		return o != null && o.hashCode() == hashCode();
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return hash;
	}
}
