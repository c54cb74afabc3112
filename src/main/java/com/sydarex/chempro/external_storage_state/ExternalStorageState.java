package com.sydarex.chempro.external_storage_state;

/* Lists the possible states of external storage obtained via Android BroadcastReceiver API
*/
public
enum ExternalStorageState {
    /**
     * Every media state collapses to these two values. AVAILABLE means mounted and writable.
     */
    AVAILABLE,
    UNAVAILABLE
}
