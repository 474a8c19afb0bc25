/*
 * Runnable that, when run, asks the libGDX application to shut down through Gdx.app.exit.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;

final class ExitAppRunnable implements Runnable
{
	ExitAppRunnable(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void run()
  {
    Gdx.app.exit();
  }
	
  final MenuScreen menuPanel;
}
