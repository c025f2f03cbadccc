/*
 * Base class for request callbacks. Every hook has an empty body, so a subclass overrides only the
 * stages it needs, from the start of the request to results, errors, unchanged data and progress.
 */
package com.bravivo.zhanglu.interfaces;

import java.util.List;

public abstract class RequestListener<T> {

    public void onBefore() {
    }

    public void onResponse(T result) {
    }

    public void onResponse(List<T> list) {
    }

    public void onResponse(String Code, String Message, T result){
    }

    public void onResponse(String Code, String Message, List<T> result){
    }

    public void onError() {
    }

    public void onDataNoChange() {
    }

    public void inProgress(float progress, long total) {
    }
}
