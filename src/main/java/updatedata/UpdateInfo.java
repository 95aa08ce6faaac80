package updatedata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the UpdateInfo table: the new version's name and the address it is installed from.
 */
@Entity(tableName = "UpdateInfo")
public class UpdateInfo {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "a_n")
    public String name;

    @ColumnInfo(name = "u")
    public String url;
}
