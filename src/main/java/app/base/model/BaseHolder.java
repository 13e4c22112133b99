/*
 * Holds the page a controller calls back, typed by Payload.
 */
package app.base.model;

/**
 * 控制器基类，data 为它回调的页面，页面创建时设置。
 */
public class BaseHolder<V extends Payload> {
    public V data;
}
