/*
 * Runnable run when a goal is collected. It adds one "G" to the level state when the pass
 * condition asks for any, and lowers the on-screen counter. It then clears the goal's grid cell
 * and removes the flyer. Finally it either spawns another target or resets and settles the board,
 * and it marks the board idle on both paths.
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.component.TargetElementView;

final class CollectTargetTask implements Runnable {
    final GameBoard board;
    private final TargetElementView targetCounter;
    private final Element goal;
    private final Element flyer;

    CollectTargetTask(GameBoard owner, TargetElementView counter, Element goal, Element flyer) {
        board = owner;
        this.targetCounter = counter;
        this.goal = goal;
        this.flyer = flyer;
    }

    @Override
    public final void run() {
        Integer targetPlanned = board.passCondition.getCollectElementMap().get("G");
        Integer targetCurrent = board.levelState.getCollectElementMap().get("G");
        // Counts only when the pass condition lists "G" with a positive goal; a missing current
        // entry starts at 1, so the first collect stores 1 rather than failing on null.
        if (targetPlanned != null && targetPlanned > 0) {
            if (targetCurrent == null) {
                board.levelState.getCollectElementMap().put("G", 1);
            } else {
                board.levelState.getCollectElementMap().put("G", targetCurrent + 1);
            }

            if (targetCounter.getCount() > 0) {
                targetCounter.setCount(targetCounter.getCount() - 1);
            }
        }

        board.grid[goal.getPosY()][goal.getPosX()] = null;
        flyer.remove();
        // The counter is read again after any decrement, so reaching zero here stops target
        // spawning; e.g. a count of 1 drops to 0 and the else branch runs.
        if (targetCounter.getCount() > 0) {
            SoundPlayer.play("sound.create.target");
            board.spawnTargetFor("G");
        } else {
            board.resetAndSettle();
        }

        board.idle = true;
    }
}
