/*
 * Two-outcome callback: a result string on success, or a numeric error code and a message.
 */
package cn.evrorio.analysis;

public interface Callback2 {

    void onSuccess(String result);

    void onError(int error, String message);
}
