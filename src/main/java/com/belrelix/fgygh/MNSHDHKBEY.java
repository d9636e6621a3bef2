/*
 * Turns an OkHttp request into a builder that carries each map entry as a header and keeps the
 * request's method and body.
 */
package com.belrelix.fgygh;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class MNSHDHKBEY {




    /**
     * 处理headers头部参数
     * @param request 原始请求
     * @param explodeParams 要设置的头部参数
     * @return 带有头部参数的请求构建器，request为null时返回null
     */
    public static  Request.Builder getCommonHeders( Request request, Map<String, Object> explodeParams) {
        if (request == null) {
            return null;
        }
        Request.Builder requestBuilder = request.newBuilder();
        if(explodeParams!=null&& explodeParams.size()>0){
            for(String key: explodeParams.keySet()){
                // header() replaces any value already set under the key. Values go in through
                // toString(), and a null value throws NullPointerException.
                requestBuilder.header(key, Objects.requireNonNull(explodeParams .get(key)).toString());
            }
        }

        requestBuilder.method(request.method(), request.body());
        return requestBuilder;
    }



}
