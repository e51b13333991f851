package com.obvotix.baseProject.http;

import android.content.Intent;
import android.text.TextUtils;

import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.Common;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.entity.response.common.CommResponse;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.util.NetworkUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands a response whose state is Common.SUCCESS to onSuccess and turns everything else into an
 * error code:
 * 1 no network or the server cannot be reached, 2 the server answered without success (its
 * errorMsg, if any, is shown), 3 any other failure (timeout, HTTP error, an error raised upstream;
 * an expired login, HTTP 401, also logs the user out and opens the login screen), 5 the target no
 * longer exists (HTTP 404).
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    private static final int ERROR_NETWORK = 1;
    private static final int ERROR_STATE = 2;
    private static final int ERROR_OTHER = 3;
    private static final int ERROR_NOT_FOUND = 5;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof CommResponse && !Common.SUCCESS.equals(((CommResponse) t).getState())) {
            String errorMsg = ((CommResponse) t).getErrorMsg();
            if (!TextUtils.isEmpty(errorMsg)) {
                AppContext.showToast(errorMsg);
            }
            error(ERROR_STATE);
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("MySubscriber onError: " + e);
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || !NetworkUtil.hasNetwork(AppContext.getApplication())) {
            error(ERROR_NETWORK);
        } else if (e instanceof HttpException && ((HttpException) e).code() == 404) {
            error(ERROR_NOT_FOUND);
        } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            UserPre.setToken("");
            UserPre.setLogin(false);
            Intent intent = new Intent();
            intent.setAction("com.obvotix.antique.ui.login.UILogin");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApplication().startActivity(intent);
            error(ERROR_OTHER);
        } else {
            error(ERROR_OTHER);
        }
    }

    public void dissMissLoadingDialog() {
        DialogUtil.dissMissLoadingDialog();
    }

    protected abstract void onSuccess(T t);

    protected abstract void error(int code);
}
