package app.almanac.taboo.db;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel;

import java.util.List;

/**
 * Queries and writes on the huangli (yi/ji) table; TabooDaoImpl is its Room implementation.
 */
public interface HuangLiDao {

    long insert(DBTabooModel entity);

    void insert(List<DBTabooModel> list);

    void update(DBTabooModel entity);

    void delete(DBTabooModel entity);

    /** The row for a day's offset from the month's first branch (jx) and its place in the 60-day cycle (gz). */
    DBTabooModel findByJxGz(int jx, int gz);
}
