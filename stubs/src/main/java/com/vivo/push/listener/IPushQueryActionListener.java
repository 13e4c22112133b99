// Stand-in for vivo push (com.vivo.push): result of a query: the value on success, the error code on failure.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(Object result);

    void onFail(Object errorCode);
}
