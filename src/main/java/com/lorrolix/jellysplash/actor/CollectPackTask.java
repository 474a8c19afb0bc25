/*
 * Runnable that marks the board idle, clears a collected pack element's grid cell, removes the
 * element from its parent, plays a sound and spawns a new target for "P".
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.element.Element;

final class CollectPackTask implements Runnable {
    final GameBoard board;
    private final Element element;

    CollectPackTask(GameBoard owner, Element element) {
        board = owner;
        this.element = element;
    }

    @Override
    public final void run() {
        board.idle = true;
        board.grid[element.getPosY()][element.getPosX()] = null;
        element.remove();
        SoundPlayer.play("sound.create.target");
        board.spawnTargetFor("P");
    }
}
