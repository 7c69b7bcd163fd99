package rx_activity_result;

import android.content.Intent;

/**
 * Stand-in for the RxActivityResult library's Result (not served by a registry): the activity
 * that asked, and the result code and data that came back.
 */
public class Result<T> {
    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
