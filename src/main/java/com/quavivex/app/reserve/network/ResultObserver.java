/*
 * Base observer that splits each Result into success and failure. Successes go to the subclass's
 * onResult, and failures go to handleError, which by default shows a toast with the text from
 * getErrorMessage. Codes 9001 to 9004 get fixed messages, and any other code uses the message
 * carried in the Result.
 */
package com.quavivex.app.reserve.network;

import androidx.fragment.app.FragmentActivity;

import lib.core.common.util.ToastUtil;

import com.quavivex.http.Result;
import com.quavivex.http.observer.BaseObserver;

import org.apache.log4j.Logger;

public abstract class ResultObserver extends BaseObserver<Result> {
  private final Logger logger = Logger.getLogger(ResultObserver.class);

  public ResultObserver(FragmentActivity activity, String message) {
    super(activity, message);
  }

  protected ResultObserver() {
  }

  public String getErrorMessage(Result result) {
    String msg;
    switch (result.getCode()) {
      case 9001:
        msg = "请求已过期";
        break;
      case 9002:
        msg = "签名错误";
        break;
      case 9003:
        msg = "应用信息未找到";
        break;
      case 9004:
        msg = "登录失效";
        break;
      default:
        msg = result.getMessage();
    }
    return msg;
  }

  protected abstract void onResult(Result result);

  protected void handleError(Result result) {
    ToastUtil.show(getErrorMessage(result));
  }

  @Override
  public void onNext(Result result) {
    super.onNext(result);
    try {
      if (result.isSuccess()) {
        onResult(result);
      } else {
        handleError(result);
      }
    } catch (Exception e) {
      logger.error("[onNext]发生异常：", e);
      onError(e);
    }
  }
}
