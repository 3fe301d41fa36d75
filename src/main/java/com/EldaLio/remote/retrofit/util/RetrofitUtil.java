/*
 * Sends the signed login form to the server and turns its JSON envelope into the text of the data
 * object. The scalars converter hands over the reply as a raw String. The map step then checks
 * code and either throws, which Rx routes to onError, or passes data on. The request runs on an io
 * thread and its result is posted to the main looper, so a caller has to let that looper run
 * before the result is seen.
 */
package com.EldaLio.remote.retrofit.util;

import android.os.Handler;
import android.os.Looper;

import com.EldaLio.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RetrofitUtil {
    private static final RetrofitUtil instance = new RetrofitUtil();
    /**
     * Content type of the body, which matches the name=value&… text built by
     * TransformUtil.getParams.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    interface FuseService {
        @POST("api/fuseLogin")
        Observable<String> fuseLogin(@Body RequestBody body);
    }

    public static RetrofitUtil getInstance() {
        return instance;
    }

    /**
     * Posts the signed body to the login server off the main thread. The reply
     * {"code":0,"msg":"…","data":{…}} gives data to onNext on the main thread; a non-zero code is an
     * error carrying msg.
     */
    public Subscription fuseLogin(String body, Subscriber<String> subscriber) {
        // Built for each call, so that the server address is read when the login runs.
        FuseService service = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(FuseService.class);
        // The returned Subscription can be unsubscribed to drop a result that is still pending.
        return service.fuseLogin(RequestBody.create(FORM, body))
                .map(reply -> {
                    JsonObject result = JsonParser.parseString(reply).getAsJsonObject();
                    // Example: {"code":1,"msg":"签名错误"} throws here, so the subscriber's onError
                    // gets "签名错误", as LoginTest expects when the keys differ.
                    if (result.get("code").getAsInt() != 0) {
                        throw new IllegalStateException(result.get("msg").getAsString());
                    }
                    // toString writes data back out as JSON text, which the receiver then parses
                    // into LoginDao.
                    return result.get("data").toString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(subscriber);
    }
}
