// Stand-in for the Facebook ad SDK (not served here): the banner type the screens declare.
package com.facebook.ads;

public class AdView {
}
