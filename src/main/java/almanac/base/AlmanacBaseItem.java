package almanac.base;

import app.base.model.BaseHolder;

/**
 * 万年历Tab基础类
 */
public class AlmanacBaseItem extends BaseHolder {

}
