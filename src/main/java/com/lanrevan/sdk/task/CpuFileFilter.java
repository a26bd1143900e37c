package com.lanrevan.sdk.task;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

class CpuFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return Pattern.matches("cpu[0-9]+", file.getName());
	}
}
