package com.drateno.sdk.helper;

/**
 * Told which button of a MyUtils alert was pressed.
 */
public interface AlertListener {
    public enum State {
        PositiveButton, NeutralButton, NegativeButton
    }

    public void alertCallback(State state);
}
