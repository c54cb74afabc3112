package com.sydarex.chempro.external_storage_state;

/* Listens to the actions performed on the external storage device by calling different
* methods from the BroadcastReceiver resource based on the available Intent Filter actions.
*/
public interface ExternalStorageStateObserver {

    /**
     * Each call reports a state that has just been reached. Implementations can be called
     * repeatedly with the same state.
     */
    void onExternalStorageStateAvailable();
    void onExternalStorageStateUnavailable();
}
