/*
 * Shows the in-memory drawable for name if there is one, else the local default image while
 * HttpImageLoader fetches uri; on success the listener flags needsRefresh and the next act looks
 * the name up again, falling back to the default.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.lorrolix.common.utils.HttpImageLoader;
import com.lorrolix.common.utils.UiFactory;

public final class RemoteImage extends Image {
	String name;
	String uri;
	String localName;
	boolean needsRefresh = false;//需要刷新，在act中处理

	public RemoteImage(String name, String uri, String localDefaultImgName) {
		this.name = name;
		this.uri = uri;
		this.localName = localDefaultImgName;
		
		Drawable dw = UiFactory.loadLocalDrawable(name);// 优先从内存中取
		if (dw == null) {
			dw = UiFactory.createDrawable(localName);
			Gdx.app.log("acmegames-common", "loadImage() - name=" + name + ",uri=" + uri);
			HttpImageLoader.loadImage(name, uri, new RemoteImageListener(this));
		}
		// Set even when both lookups return null, which leaves the image with no drawable.
		setDrawable(dw);// drawable maybe null

	}

	public final void act(float delta) {
		if (needsRefresh) {
			needsRefresh = false;
			Drawable picDrawable = UiFactory.loadLocalDrawable(name);// 再次从内存中取
			if (picDrawable == null) {
				picDrawable = UiFactory.createDrawable(localName);//使用默认图片
			}
			setDrawable(picDrawable);
		}

		super.act(delta);
	}
}
