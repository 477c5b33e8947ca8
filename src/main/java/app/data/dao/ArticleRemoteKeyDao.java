package app.data.dao;

import com.braronia.app.core.models.ArticleRemoteKey;

public interface ArticleRemoteKeyDao {
    Object deleteAll(r8.d_2 continuation);

    Object insertKey(ArticleRemoteKey key, r8.d_2<? super o8.l_2> continuation);

    Object getLastKey(r8.d_2 continuation);
}
