// Stand-in for ResourceCallback of the ad SDK (com.androidx, not served): an ad shown / closed.
package com.androidx.provider.callback;

public interface ResourceCallback {
    void onShow();

    void onClose();
}
