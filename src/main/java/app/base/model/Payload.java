package app.base.model;

/**
 * 页面（视图）标记接口：控制器通过 BaseHolder.data 回调实现它的页面
 */
public interface Payload {
}
