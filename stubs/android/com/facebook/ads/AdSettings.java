// Stand-in for the Facebook ad SDK (not served here): test devices are accepted and ignored.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
