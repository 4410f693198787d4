// Stand-in for RxPaparazzo's com.miguelbcr.ui.rx_paparazzo.entities.Response (RxJava 1 line, not served by any
// registry): the screen that asked, the picked file's path, and the result code (Activity.RESULT_OK, RESULT_CANCELED,
// or RxPaparazzo's 2 = permission denied / 3 = permission denied for good).
package com.miguelbcr.ui.rx_paparazzo.entities;

public class Response<T, D> {
    private final T targetUI;
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.targetUI = targetUI;
        this.data = data;
        this.resultCode = resultCode;
    }

    public T targetUI() {
        return targetUI;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
