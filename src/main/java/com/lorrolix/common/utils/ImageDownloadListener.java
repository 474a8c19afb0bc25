/*
 * Receives the HTTP response for one image download started by HttpImageLoader. On a 2xx status it
 * writes the body to fileName under the local storage path and reports success. Every other
 * outcome (cancel, failure, bad status, write error) only updates message on the shared
 * BmobResult. Each outcome invokes the callback once with that result.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

import java.io.File;
import java.io.FileOutputStream;

final class ImageDownloadListener implements HttpResponseListener {
    private final String fileName;
    private final BmobResult result;
    private final Callback listener;

    ImageDownloadListener(String fileName, BmobResult result, Callback listener) {
        this.fileName = fileName;
        this.result = result;
        this.listener = listener;
    }
    
	@Override
	public final void cancelled() {
		Gdx.app.error("lorrolix-common", "loadImage.cancelled()");
		
		// success stays false as HttpImageLoader set it; only message changes.
		this.result.message = "cancelled";
		if(this.listener != null) {
			this.listener.onResult(this.result);
		}
	}
	
	@Override
	public final void failed(Throwable t) {
		Gdx.app.error("lorrolix-common", "loadImage.failed() - t=" + t.getMessage(), t);
		
		this.result.message = "failed,msg=" + t.getMessage();
		if(this.listener != null) {
			this.listener.onResult(this.result);
		}
	}
	
	@Override
	public final void handleHttpResponse(HttpResponse httpResponse) {
		int statusCode = httpResponse.getStatus().getStatusCode();
		// Only statuses from 200 to 299 count as success; 304 or 404, for example, go to the else
		// branch.
		if(statusCode >= 200 && statusCode < 300) {
			try {
				byte[] data = httpResponse.getResult();
				
				String localStoragePath = Gdx.files.getLocalStoragePath();
				// Trims one trailing slash so the path has a single separator: /data/ and a.png
				// give /data/a.png. fileName may hold subfolders, which are created below.
				if(localStoragePath.endsWith("/")) {
					localStoragePath = localStoragePath.substring(0, localStoragePath.length() - 1);
				}
				String path = localStoragePath + "/" + fileName;
				
		        File file = new File(path);
		        // An existing file is replaced rather than appended to.
		        if (file.exists()) {
		            file.delete();
		        }
		        File parentDir = file.getParentFile();
		        if (!parentDir.exists()) {
		            parentDir.mkdirs();
		        }
		        file.createNewFile();
		        
		        FileOutputStream outputStream = new FileOutputStream(file);
		        try {
		            outputStream.write(data);
		            outputStream.flush();
		        } finally {
		            // Closed even when the write fails; the exception then reaches the catch below
		            // and the callback reports failed.
		            outputStream.close();
		        }
	            
	            // Success is set only after the stream is closed, so a reported success means the
	            // file was fully written.
	            this.result.success = true;
				this.result.message = "success";
				if(this.listener != null) {
					this.listener.onResult(this.result);
				}
			} catch(Exception e) {
				Gdx.app.error("lorrolix-common", "loadImage() - error,e=" + e.getMessage(), e);
				
				this.result.message = "failed,msg=" + e.getMessage();
				if(this.listener != null) {
					this.listener.onResult(this.result);
				}
			}
		} else {
			Gdx.app.error("lorrolix-common", "loadImage() - statusCode=" + statusCode);

			this.result.message = "failed,statusCode=" + statusCode;
			if(this.listener != null) {
				this.listener.onResult(this.result);
			}
		}
	}
}
