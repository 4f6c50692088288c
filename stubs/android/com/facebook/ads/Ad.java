// Stand-in for the Facebook ad SDK (not served here): an ad as its listeners see it.
package com.facebook.ads;

public interface Ad {
}
