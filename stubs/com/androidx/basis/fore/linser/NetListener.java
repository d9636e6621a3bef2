// Stand-in for NetListener of the remote-config SDK (com.androidx, not served): told when the config is fetched.
package com.androidx.basis.fore.linser;

public interface NetListener {
    void onFinish();
}
