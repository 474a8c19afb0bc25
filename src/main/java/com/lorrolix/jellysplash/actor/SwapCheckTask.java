/*
 * Runnable run after two elements have been swapped. It clears the board's swapping flag. When
 * applySwap is set, it asks MatchFinder for matches made by the swap. If matches are found, it
 * records both grid positions, stores the matches as pending groups and calls resolveClear(false);
 * otherwise it reverts the swap.
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.util.MatchFinder;

import java.util.List;

final class SwapCheckTask implements Runnable {
    final GameBoard board;
    private final boolean applySwap;
    private final Element first;
    private final Element second;

    SwapCheckTask(GameBoard owner, boolean applySwap, Element first, Element second) {
        board = owner;
        this.applySwap = applySwap;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The flag is cleared even when applySwap is false, in which case nothing else happens.
        board.swapping = false;
        if (applySwap) {
            List<List<Element>> matches = MatchFinder.findSwapMatches(board.grid, first, second);
            if (MatchFinder.isNotEmpty(matches)) {
                board.swapFrom = new GridPosition(first.getPosX(), first.getPosY());
                board.swapTo = new GridPosition(second.getPosX(), second.getPosY());
                board.pendingGroups = matches;
                board.resolveClear(false);
            } else {
                board.revertSwap(second, first);
            }
        }
    }
}
