/*
 * Loads the whitetile asset group into the ResourceManager singleton and checks that its textures,
 * sounds, music and fonts are found by short names, with null returned for an unknown name. It
 * then loads a second group and checks that the first group's texture is still loaded only once.
 * dispose runs at the end because the singleton outlives the test.
 */
package com.lorrolix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.lorrolix.common.GdxTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest extends GdxTestSupport {

	@Test
	public void groupIsLoadedFromItsFoldersAndFoundByName() {
		ResourceManager resources = ResourceManager.getInstance();
		resources.loadGroup("whitetile/");
		// finishLoading blocks until every queued asset is loaded, so the lookups below see them.
		resources.getAssetManager().finishLoading();

		assertTrue(resources.getAssetManager().isLoaded("whitetile/textures/blackGrid.png"));
		Texture texture = resources.get("blackGrid", Texture.class);
		assertNotNull(texture);
		// UiFactory.findRegion must resolve blackGrid to a region of the very same Texture, so
		// both lookups share one loaded asset.
		assertSame(texture, UiFactory.findRegion("blackGrid").getTexture());
		assertNotNull(resources.get("sound.tick", Sound.class));
		assertNotNull(resources.get("musicBg", Music.class));
		assertNotNull(resources.get("big_text", BitmapFont.class));
		assertNull(resources.get("noSuchTexture", Texture.class));

		// A second group queues its own assets only: the first group's stay loaded once.
		resources.loadGroup("petcrush/");
		resources.getAssetManager().finishLoading();
		// A reference count of 1 means the petcrush load did not queue the whitetile texture a
		// second time.
		assertEquals(1, resources.getAssetManager().getReferenceCount("whitetile/textures/blackGrid.png"));
		resources.dispose();
	}
}
