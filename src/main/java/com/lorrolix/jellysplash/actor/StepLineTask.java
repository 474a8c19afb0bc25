/*
 * Runnable that spends one move from the level state, then refreshes the move display and plays a
 * sound. It finishes by gathering the burst near the element.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.math.Vector2;
import com.lorrolix.common.ui.image.ImageBurst;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.element.Element;

final class StepLineTask implements Runnable {
    final GameBoard board;
    private final Element element;
    private final ImageBurst burst;

    StepLineTask(GameBoard owner, Element element, ImageBurst burst) {
        board = owner;
        this.element = element;
        this.burst = burst;
    }

    @Override
    public final void run() {
        board.levelState.setLeftMoveCount(board.levelState.getLeftMoveCount() - 1);
        board.updateMoveCount();
        SoundPlayer.play("sound.step.to.line");
        // localToStageCoordinates on a zero vector gives the element's local origin in stage
        // coordinates; the burst gathers 29 units right of and above that point.
        Vector2 vector = element.localToStageCoordinates(new Vector2());
        burst.gatherTo(vector.x + 29.0F, vector.y + 29.0F);
    }
}
