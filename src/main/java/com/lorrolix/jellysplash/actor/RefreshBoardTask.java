/*
 * Runnable that expands the given match groups against the current grid, stores the result as the
 * board's pending groups and calls resolveClear(true).
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.jellysplash.util.MatchFinder;

import java.util.List;

final class RefreshBoardTask implements Runnable {
    final GameBoard board;
    private final List matches;

    RefreshBoardTask(GameBoard owner, List matches) {
        board = owner;
        this.matches = matches;
    }

    @Override
    public final void run() {
        board.pendingGroups = MatchFinder.expandMatches(board.grid, matches);
        board.resolveClear(true);
    }
}
