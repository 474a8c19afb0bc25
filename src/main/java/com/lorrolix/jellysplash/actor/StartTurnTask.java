package com.lorrolix.jellysplash.actor;

final class StartTurnTask implements Runnable {
    final GameBoard board;

    StartTurnTask(GameBoard owner) {
        board = owner;
    }

    @Override
    public final void run() {
        // The flags and start time are set before onIdle so it sees the new turn.
        board.idle = true;
        board.combo = 1;
        board.lastActionTime = System.currentTimeMillis();
        board.onIdle();
    }
}
