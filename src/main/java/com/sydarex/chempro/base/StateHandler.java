/*
 * Contract for holding a current state and computing one.
 */
package com.sydarex.chempro.base;

public interface StateHandler {
    public interface State {

    }
    void setCurrentState(State state);

    State getCurrentState();

    State determineState();
}
