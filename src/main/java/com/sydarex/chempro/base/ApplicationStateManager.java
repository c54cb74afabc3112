/*
 * Singleton-scoped holder of one ApplicationState field; the update and load methods run no
 * statements.
 */
package com.sydarex.chempro.base;

import android.app.Activity;

import com.google.inject.Singleton;

@Singleton
public class ApplicationStateManager {
    private ApplicationState applicationState;


    public void updateState(Activity activity) {
        
    }

    public void loadSavedSate() {
        
    }

    public class ApplicationState {
        
    }
}
