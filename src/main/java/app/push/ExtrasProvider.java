package app.push;

/**
 * @description 上报Extras
 */
public interface ExtrasProvider {

    /**
     * 获取上报的拓展信息
     */
    public String getExtras();
}
