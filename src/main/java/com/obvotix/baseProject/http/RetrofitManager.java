package com.obvotix.baseProject.http;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.obvotix.baseProject.R;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.PrefConst;
import com.obvotix.baseProject.constant.UserPre;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the XxxApi classes. It builds one Retrofit for the active ent and keeps it until the
 * ent or the host changes, or setmRetrofit(null) drops it. Each request carries the stored token
 * (read when the request is sent) and the ent id as headers.
 */
public class RetrofitManager {

    private static Retrofit mRetrofit;
    private static String mEntId;
    private static String mBaseUrl;

    public static synchronized Retrofit retrofit(final String entId) {
        String baseUrl = AppContext.getPreUtils().getString(PrefConst.PRE_HOST,
                AppContext.getApplication().getString(R.string.base_url));
        if (mRetrofit == null || !TextUtils.equals(entId, mEntId) || !TextUtils.equals(baseUrl, mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = UserPre.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        if (!TextUtils.isEmpty(entId)) {
                            builder.header("frontActiveEntId", entId);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mEntId = entId;
            mBaseUrl = baseUrl;
        }
        return mRetrofit;
    }

    public static synchronized void setmRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    /**
     * The request runs on the io threads and its result comes back on the main thread.
     */
    public static <T> Observable<T> schedules(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson JSON of the object in Base64 on one line, fit for a header value; null (no paging) stays
     * null, so Retrofit leaves the header out.
     */
    public static String base64(Object object) {
        if (object == null) {
            return null;
        }
        byte[] json = new Gson().toJson(object).getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(json, Base64.NO_WRAP);
    }
}
