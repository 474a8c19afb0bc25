/*
 * Runnable that marks the board idle and collects every element carrying a horizontal, vertical,
 * cross, grid, same or add-time magic. It lets MatchFinder expand these elements into clear
 * groups. With no groups it starts the dust step; otherwise it stores the groups as pending and
 * calls resolveClear(true).
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.util.MatchFinder;

import java.util.ArrayList;
import java.util.List;

final class MagicScanTask implements Runnable {
    final GameBoard board;

    MagicScanTask(GameBoard owner) {
        board = owner;
    }

    @Override
    public final void run() {
        board.idle = true;
        Element[][] grid = board.grid;
        List<List<Element>> groups = new ArrayList<>();
        int rows = grid.length;
        int cols = grid[0].length;
        // Rows are scanned from last to first and columns left to right, so groups are listed in
        // that order, each starting as a one-element group.
        for (int row = rows - 1; row >= 0; row--) {
            for (int col = 0; col < cols; col++) {
                Element element = grid[row][col];
                if (element != null && element.getMagic() != null
                        && (element.getMagic().getMagicType() == MagicType.horizontal
                        || element.getMagic().getMagicType() == MagicType.vertical
                        || element.getMagic().getMagicType() == MagicType.cross
                        || element.getMagic().getMagicType() == MagicType.grid
                        || element.getMagic().getMagicType() == MagicType.same
                        || element.getMagic().getMagicType() == MagicType.addTime)) {
                    List<Element> single = new ArrayList<>();
                    single.add(element);
                    groups.add(single);
                }
            }
        }
        List<List<Element>> expanded = MatchFinder.expandMatches(grid, groups);
        // rewardGiven is set on both paths before the next step runs.
        if (expanded == null || expanded.size() <= 0) {
            board.rewardGiven = true;
            board.startDust();
        } else {
            board.pendingGroups = expanded;
            board.rewardGiven = true;
            board.resolveClear(true);
        }
    }
}
