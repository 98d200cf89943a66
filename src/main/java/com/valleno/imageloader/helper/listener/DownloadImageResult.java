/*
 * Abstract callback for image downloads that keeps the file path given at construction. Subclasses
 * implement onResult, which receives a file path as a separate argument.
 */
package com.valleno.imageloader.helper.listener;

public abstract class DownloadImageResult {
	
	private String mFilePath;
	
	public DownloadImageResult(String filePath) {
		super();
		this.mFilePath = filePath;
	}

	public String getFilePath(){
		return mFilePath;
	}
	
	public abstract void onResult(String filePath);
	
	
}
