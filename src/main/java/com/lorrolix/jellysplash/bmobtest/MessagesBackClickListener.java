/*
 * Connects a MessagesPanel's back action to a scene2d click: every click calls the panel's onBack,
 * then hands the event to the ClickListener base.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the attached actor runs the panel's back navigation before the default click
 * handling.
 */
final class MessagesBackClickListener
  extends ClickListener
{
  /**
   * The panel whose onBack runs on each click.
   */
  final MessagesPanel outer;
  
  MessagesBackClickListener(MessagesPanel outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    // Back navigation runs before super.clicked, so it has already happened when the base handling
    // runs.
    this.outer.onBack();
    super.clicked(event, x, y);
  }
}
