/*
 * Keeps a cached available or unavailable state for external storage and relays changes to its own
 * observers. The constructor seeds the cache from Environment, registers the injected receiver
 * with the application context and subscribes itself to it, so broadcasts arrive through the two
 * callbacks below. Those callbacks, and the re-read in getCurrentState, notify only on a real
 * change. addObserver sends the current state to the new observer at once.
 */
package com.sydarex.chempro.external_storage_state;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.external_storage.ExternalStorageHelper;

import java.util.ArrayList;

@Singleton
public
class ExternalStorageStateHandler implements ExternalStorageStateObserver {

    private static final int DEFAULT_NUMBER_OF_OBSERVERS = 1;
    private final ArrayList<ExternalStorageStateObserver> observers;
    private final ExternalStorageStateReceiver storageStateReceiver;
    private ExternalStorageState currentState;

    private final Context applicationContext;

    private final Context context;

    @Inject
    public ExternalStorageStateHandler(Context context, ExternalStorageStateReceiver storageStateReceiver) {
        observers = new ArrayList<ExternalStorageStateObserver>(DEFAULT_NUMBER_OF_OBSERVERS);
        applicationContext = context.getApplicationContext();
       this.context = context;

        // currentState must be set before any observer is added, because notifyObserver switches
        // on it and a switch on a null enum throws NullPointerException.
        determineState();
        this.storageStateReceiver = storageStateReceiver;
        applicationContext.registerReceiver(storageStateReceiver, storageStateReceiver.getIntentFilter());
        this.storageStateReceiver.addObserver(this);
    }

    /**
     * Writes into currentState as well as returning it, which is why getCurrentState keeps a copy
     * of the old value first.
     */
    private ExternalStorageState determineState(){

        if(ExternalStorageHelper.isExternalStorageAvailable()) {
            currentState = ExternalStorageState.AVAILABLE;
        } else {
            currentState = ExternalStorageState.UNAVAILABLE;
        }

        return currentState;
    }

    public void setCurrentState(ExternalStorageState currentState) {
        this.currentState = currentState;
    }

    /**
     * Re-reads the real state from Environment and updates the cache. A change is relayed to the
     * observers at once, so the later broadcast finds nothing new. isExternalStorageAvailable
     * reads only the cache.
     */
    public ExternalStorageState getCurrentState() {
        ExternalStorageState cachedState = currentState;
        if (determineState() != cachedState) {
            notifyObservers();
        }
        return currentState;
    }

    private void notifyObservers() {

        for (ExternalStorageStateObserver observer : observers) {
            notifyObserver(observer);
        }
    }

    private void notifyObserver(ExternalStorageStateObserver observer) {

        switch (currentState) {
            case AVAILABLE:
                observer.onExternalStorageStateAvailable();
                break;

            case UNAVAILABLE:
                observer.onExternalStorageStateUnavailable();
                break;
        }
    }

    /**
     * The new observer hears the current state right away even if nothing changed. Duplicates are
     * not filtered, so an observer added twice gets every later change twice.
     */
    public void addObserver(ExternalStorageStateObserver observer) {
        observers.add(observer);
        notifyObserver(observer);
    }

    @Override
    public void onExternalStorageStateAvailable() {

        // The guard absorbs repeated news: a MOUNTED broadcast arriving after getCurrentState
        // already recorded AVAILABLE notifies no one.
        if (currentState != ExternalStorageState.AVAILABLE) {
            currentState = ExternalStorageState.AVAILABLE;
            notifyObservers();
        }
    }

    @Override
    public void onExternalStorageStateUnavailable() {

        if (currentState != ExternalStorageState.UNAVAILABLE) {
            currentState = ExternalStorageState.UNAVAILABLE;
            notifyObservers();
        }
    }

    public boolean isExternalStorageAvailable(){

        return currentState == ExternalStorageState.AVAILABLE;
    }
}
