package app.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fentalix.sdk.middle.repository.bean.PushNewsBean;

/**
 * Room DAO of the push_news table. PushNewsDao is its implementation.
 */
@Dao
public interface PushNewsAccess {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PushNewsBean pushNewsBean);

    @Query("SELECT * FROM push_news WHERE id = :newsId LIMIT 1")
    PushNewsBean getPushNews(String newsId);
}
