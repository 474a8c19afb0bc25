/*
 * Base screen whose dispose flushes both preference stores first, so they are written even if
 * releasing the ResourceManager singleton, UiFactory or the stage then throws.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.ui.screen.BaseScreen;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.util.GameHelper;

public class AppScreen extends BaseScreen{
	@Override
	public void dispose() {
		GameHelper.getDataPreferences().flush();
		GameHelper.getSettingPreferences().flush();
		ResourceManager.getInstance().dispose();
		UiFactory.dispose();
		stage.dispose();
	}
}
