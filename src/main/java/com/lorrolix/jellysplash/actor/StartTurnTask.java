package com.lorrolix.jellysplash.actor;

final class StartTurnTask implements Runnable {
    final GameBoard board;

    StartTurnTask(GameBoard owner) {
        board = owner;
    }

    @Override
    public final void run() {
        // The flags and start time are set before beginTurn so it sees the new turn.
        board.dropping = true;
        board.turnState = 1;
        board.turnStartTime = System.currentTimeMillis();
        board.beginTurn();
    }
}
