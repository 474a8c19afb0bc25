/*
 * Runs at the end of the add-moves prop animation; its effects land on the owner's bar and board,
 * and it releases the owner's busy flag.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Runs when the flying add-moves prop lands. It removes the image, adds 5 moves on the
 * board, decrements the count and then clears highlights.
 */
final class AddMovesCompleteTask implements Runnable {
    final MagicPropView owner;

    AddMovesCompleteTask(MagicPropView owner, Image img) {
        this.owner = owner;
        this.img = img;
    }


    /**
     * The flying image made for this use; it is removed first.
     */
    private final Image img;

    @Override
    public final void run() {
        //把相应的图片移除掉
        img.remove();

        // bar.board must already be set through setBoard.
        owner.bar.board.addMoves();
        // Cleared after the board change, so if addMoves throws, busy stays true and decrement is
        // skipped.
        owner.busy = false;

        //使用道具后，使用次数要减一
        owner.decrement();
        //去掉高亮
        owner.bar.clearHighlights();
    }
}
