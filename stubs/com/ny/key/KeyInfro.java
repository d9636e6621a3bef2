// Stand-in for the sign-in/key service SDK (com.ny.key), which is not part of this app.
// It hands out the pet data API key from the app's setting: the system property pet.appkey,
// by default the key the pet data stand-in (standin.server.PetServer) accepts by default.
package com.ny.key;

public class KeyInfro {
    public static final String DEFAULT_PET_APPKEY = "local-pet-appkey";

    public static void getAcccount(String appId, boolean flag, String secret, AccountCallBack callBack) {
        String key = System.getProperty("pet.appkey", DEFAULT_PET_APPKEY);
        // Without a key the service gives nothing back.
        if (key != null && !key.isEmpty()) {
            callBack.jishuInfro(key);
        }
    }
}
