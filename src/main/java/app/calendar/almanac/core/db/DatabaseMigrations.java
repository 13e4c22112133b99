package app.calendar.almanac.core.db;

import androidx.room.migration.Migration;

/**
 * Migrations of the almanac database; it is still at version 1, so there are none.
 */
public final class DatabaseMigrations {

    private DatabaseMigrations() {
    }

    public static Migration[] getMigrations() {
        return new Migration[0];
    }
}
