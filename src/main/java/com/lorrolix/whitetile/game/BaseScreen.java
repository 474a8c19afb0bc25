/*
 * Screen base whose dispose writes out four preference stores, then releases the ResourceManager
 * singleton, the UI factory and this screen's stage.
 */
package com.lorrolix.whitetile.game;

import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.whitetile.util.GamePrefs;

public class BaseScreen extends com.lorrolix.common.ui.screen.BaseScreen
{
  @Override
  public void dispose()
  {
    GamePrefs.getProgressPreferences().flush();
    GamePrefs.getPreferences().flush();
    GameHelper.getDataPreferences().flush();
    GameHelper.getSettingPreferences().flush();
    // Flushing comes first, so pending settings reach storage before any teardown starts.
    ResourceManager.getInstance().dispose();
    UiFactory.dispose();
    this.stage.dispose();
  }
}
