/*
 * A map of string event parameters that carries a Flurry event name and can log itself.
 */
package com.sydarex.chempro.tracking;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class CPFlurryMap extends HashMap<String, String> {

    private String eventName;

    public CPFlurryMap() {
    }

    public CPFlurryMap(String eventName) {
        setEventName(eventName);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void logEvent() {
        // Without an event name nothing is logged; with an empty map the event is sent by name
        // alone, with no parameters.
        if (eventName != null) {
            if (this.size() > 0) {
                FlurryAgent.logEvent(eventName, this);
            } else {
                FlurryAgent.logEvent(eventName);
            }
        }
    }
}
