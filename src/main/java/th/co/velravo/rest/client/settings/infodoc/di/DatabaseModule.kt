/*
 * Hilt bindings for local storage in the singleton component. One Room database is built once for
 * the app. The DAO provider takes its DAO from that database. The repository provider builds the
 * DAO, a remote source and the error message handler itself from the application context.
 */
package th.co.velravo.rest.client.settings.infodoc.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.settings.infodoc.source.InfoDocRepository
import th.co.velravo.rest.client.settings.infodoc.source.local.InfoDocDao
import th.co.velravo.rest.client.settings.infodoc.source.remote.InfoDocRemoteDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Singleton
    @Provides
    fun provideDataBase(@ApplicationContext context: Context): AppDatabase {
        // The application context keeps the database from holding on to an activity; the database
        // file is named "Tasks.db".
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "Tasks.db"
        ).build()
    }

    @Provides
    fun provideInfoDocDao(database: AppDatabase): InfoDocDao {
        return database.infoDocDao()
    }

    /**
     * Unscoped, so each injection builds a new repository; its DAO comes from
     * AppDatabase.getInstance, not from the database provided above.
     */
    @Provides
    fun provideInfoDocRepository(@ApplicationContext context: Context): InfoDocRepository {
        val source = AppDatabase
            .getInstance(context.applicationContext)
            .infoDocDao()
        val remoteSource: Lazy<InfoDocRemoteDataSource> = lazy {
            InfoDocRemoteDataSource(context)
        }
        val apiErrorMessageHandler = APIErrorMessageHandler.getInstance(context)
        return InfoDocRepository(source, remoteSource.value, apiErrorMessageHandler)
    }
}
