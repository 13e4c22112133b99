package d.w.e.l.pay;

/**
 * 一次支付的参数：支付宝用 alipayInfo，微信用 appId 到 sign 这一组，orderId 为服务端订单号。
 */
public class PayRequest {
    /** 支付宝订单串 */
    public String alipayInfo;
    public String orderId;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /** 调用方附带的信息，原样保存 */
    public String extData;
    public String from;
    public String tag;
    public String bizType;
    public String payStyle;
    public String payType;
}
