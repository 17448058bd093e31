/*
 * Gives the app one shared HttpData, created on the first getInstance call; it adds no members
 * beyond what it inherits from RetrofitUtil.
 */
package com.taltalia.qvfun.publico.data.httpData;

import com.taltalia.qvfun.publico.data.retrofit.RetrofitUtil;

public class HttpData extends RetrofitUtil {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HttpData(){}

    private static HttpData mhttpData;

    public static HttpData getInstance(){
        if (mhttpData == null){
            synchronized (HttpData.class){
                if (mhttpData == null){
                    mhttpData = new HttpData();
                }
            }
        }
        return mhttpData;
    }


}
