/*
 * Lets a board reach its collect bar and props bar, and report a level's success or failure with
 * the level state.
 */
package com.lorrolix.jellysplash.actor;

import com.lorrolix.jellysplash.component.LevelInfoPanel;
import com.lorrolix.jellysplash.component.MagicPropsBar;
import com.lorrolix.jellysplash.entity.LevelState;

public interface BoardHost {
    LevelInfoPanel getCollectBar();

    MagicPropsBar getMagicPropsBar();

    void onBoardResult(boolean success, LevelState state);
}
