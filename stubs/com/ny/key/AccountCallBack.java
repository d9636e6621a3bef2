// Stand-in for the sign-in/key service SDK (com.ny.key), which is not part of this app: the keys it hands back.
package com.ny.key;

public interface AccountCallBack {
    void jishuInfro(String key);

    void zijieInfro(String ak, String sk);

    void callshowInfro(String ak);

    void baiduInfro(String ak, String sk);
}
