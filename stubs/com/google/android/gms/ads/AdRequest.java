// Stand-in for the AdMob SDK's AdRequest (an ad service, not served here): only the members this
// app calls. A request goes nowhere, so the test devices it names are not kept.
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
