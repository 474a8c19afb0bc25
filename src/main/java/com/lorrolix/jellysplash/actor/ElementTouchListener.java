/*
 * Routes scene2d input on one element to that element, gated by the board's idle flag. A
 * touch-down clicks the element only while the board is idle, and entering a solid element while
 * idle calls dragOnto. Exit and touch-up always clear the drag selection, whether or not the board
 * is idle.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.lorrolix.jellysplash.actor.element.Element;

final class ElementTouchListener extends InputListener {
    final GameBoard board;
    private final Element element;

    ElementTouchListener(GameBoard owner, Element element) {
        board = owner;
        this.element = element;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Passes the drag on only for a solid element while the board accepts input; otherwise the enter
        // event is not passed on to the base listener.
        if (element.isSolid() && board.idle) {
            element.dragOnto();
            super.enter(event, x, y, pointer, fromActor);
        }
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        element.clearDragSelection();
        super.exit(event, x, y, pointer, fromActor);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true makes scene2d route the later touchUp for this pointer back to this
        // listener; while the board is busy the false return drops the whole gesture.
        boolean accepted = false;
        if (board.idle) {
            element.click();
            accepted = true;
        }
        return accepted;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        element.clearDragSelection();
        super.touchUp(event, x, y, pointer, button);
    }
}
