// Stand-in for ContentProvider of the ad SDK (com.androidx.media, not served): getTime does nothing
// (its caller reads no result).
package com.androidx.media;

public class ContentProvider {
    public static void getTime() {
    }
}
