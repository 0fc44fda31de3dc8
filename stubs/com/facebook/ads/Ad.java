// Stand-in for the Audience Network SDK, which is not served.
package com.facebook.ads;

public interface Ad {
}
