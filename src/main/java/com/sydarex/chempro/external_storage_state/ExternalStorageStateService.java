/*
 * A bare Service that cannot be bound, since onBind returns null.
 */
package com.sydarex.chempro.external_storage_state;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public
class ExternalStorageStateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
