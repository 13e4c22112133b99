/*
 * Receives payment outcomes: the paid order id on success, or a failure message.
 */
package d.w.e.l.pay;

public interface PayCallback {
    void onPaySuccess(String orderId);

    void onPayFailed(String message);
}
