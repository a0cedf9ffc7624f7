/*
 * Stores a chat author from the API in the local user table. saveUser picks the local id and
 * copies the type, display name, initials and photo into a UserDB. It then passes that row to
 * UserDao.insert with the caller's continuation.
 */
package app.chat;

import com.melvinia.beacon.internal.data.local.db.UserDB;
import com.melvinia.beacon.internal.data.local.db.UserDao;
import com.melvinia.beacon.internal.data.remote.chat.AuthorType;
import com.melvinia.beacon.internal.data.remote.chat.UserApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UserStore {
    public final UserDao userDao;
    public final ChatMappers mapper;

    public UserStore(UserDao userDao, ChatMappers chatMappers) {
        this.userDao = userDao;
        this.mapper = chatMappers;
    }

    public final Object saveUser(UserApi userApi, Continuation<? super kotlin.Unit> continuation) {
        // Throws NullPointerException if mapper is null and has no other effect.
        this.mapper.getClass();
        Intrinsics.checkNotNullParameter(userApi, "author");
        Long id = userApi.getId();
        long authorId;
        if (id != null) {
            authorId = id;
        } else {
            // Authors without a remote id get a fixed local id per author type.
            AuthorType authorType = userApi.getType();
            // Customers become Long.MAX_VALUE and every other type becomes 1. These are the ids
            // ChatMappers.toUserApi reads back as null.
            switch (authorType) {
                case customer:
                    authorId = Long.MAX_VALUE;
                    break;
                default:
                    authorId = 1L;
                    break;
            }
        }
        UserDB userDB = new UserDB(authorId, userApi.getType(), userApi.getDisplayName(), userApi.getInitials(), userApi.getPhoto());
        // Returns insert's result directly, so completion or suspension is decided by the DAO.
        return this.userDao.insert(userDB, continuation);
    }
}
