/*
 * Keeps one static Game reference set by setGame and read by the getters; getGameUnchecked casts
 * it to whatever type the caller expects.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Game;

/**
 * 用于持有game的引用
 */
public final class GameHolder {
    private static Game game;

    public static Game getGame() {
        return game;
    }

    public static void setGame(Game game) {
        GameHolder.game = game;
    }

    @SuppressWarnings("unchecked")
	/**
     * 不检查类型转换，这个操作被认为是肯定可以正确执行的
     */
    public static <T> T getGameUnchecked(){
        return (T) game;
    }
}
