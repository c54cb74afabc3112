/*
 * Turns media mount and unmount broadcasts into AVAILABLE or UNAVAILABLE states and forwards each
 * one to every registered observer. The filter is built once in the constructor and handed out
 * through getIntentFilter for whoever registers the receiver.
 */
package com.sydarex.chempro.external_storage_state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;

/* BroadcastReceiver can manage any changes in external storage devices that occur
outside of the application.
*/
@Singleton
public
class ExternalStorageStateReceiver extends BroadcastReceiver {

    private static final int DEFAULT_NUMBER_OF_OBSERVERS = 1;
    private final ArrayList<ExternalStorageStateObserver> observers;
    private final IntentFilter storageStateIntentFilter;

    @Inject
    public ExternalStorageStateReceiver() {
        observers = new ArrayList<ExternalStorageStateObserver>(DEFAULT_NUMBER_OF_OBSERVERS);
        storageStateIntentFilter = new IntentFilter();

        /* Sets a filter for incoming External Storage Intents */
        storageStateIntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        storageStateIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry the mount point as a file: URI, so without this data scheme the
        // filter would match none of them.
        storageStateIntentFilter.addDataScheme("file");
    }

    public IntentFilter getIntentFilter() {
           return storageStateIntentFilter;
     }

    @Override
    public void onReceive(Context context, Intent intent) {
        ExternalStorageState newState;

        /* Any Intent other than ACTION_MEDIA_MOUNTED is treated as ACTION_MEDIA_UNMOUNTED */
        if(intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            newState = ExternalStorageState.AVAILABLE;
        } else {
            newState = ExternalStorageState.UNAVAILABLE;
        }

        // Every broadcast is forwarded even when it repeats the last state; dropping repeats is
        // left to observers such as the handler's guards.
        notifyObservers(newState);
    }

    private void notifyObservers(ExternalStorageState newState) {

        for (ExternalStorageStateObserver observer : observers) {

            switch (newState) {
                case AVAILABLE:
                    observer.onExternalStorageStateAvailable();
                    break;

                case UNAVAILABLE:
                    observer.onExternalStorageStateUnavailable();
                    break;
            }
        }
    }

    public void addObserver(ExternalStorageStateObserver observer) {
        observers.add(observer);
    }
}
