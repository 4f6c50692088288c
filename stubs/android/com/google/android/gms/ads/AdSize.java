// Stand-in for Google's mobile ads SDK (not served here): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
