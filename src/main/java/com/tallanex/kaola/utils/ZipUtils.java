/*
 * Writes a file or a directory tree into one zip by recursing through directories. Each entry is
 * named by its path under the source, starting with the source's own name.
 */
package com.tallanex.kaola.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把文件或目录（含子目录）压缩成 zip。
 */
public class ZipUtils {

	public void zipFiles(File src, File zipFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			// For example, a source "log" holding "a.txt" and "sub/b.txt" gives the entries
			// "log/a.txt" and "log/sub/b.txt".
			zip(out, src, src.getName());
		} finally {
			// Closing writes the zip's central directory; doing it in finally releases the file
			// even after a failure.
			out.close();
		}
	}

	private void zip(ZipOutputStream out, File file, String name) throws IOException {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// listFiles returns null for an unreadable directory, which is then skipped; empty
			// directories add no entry.
			if (children != null) {
				for (File child : children) {
					zip(out, child, name + "/" + child.getName());
				}
			}
			return;
		}
		out.putNextEntry(new ZipEntry(name));
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
		}
		out.closeEntry();
	}
}
