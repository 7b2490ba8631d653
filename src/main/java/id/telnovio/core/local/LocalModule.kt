/*
 * Hilt bindings for local storage: one Room database file, "telnovio.db", built once per app, and
 * the two DAOs taken from that database whenever they are injected.
 */
package id.telnovio.core.local

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object LocalModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): TelnoVioDatabase =
        Room.databaseBuilder(context, TelnoVioDatabase::class.java, "telnovio.db").build()

    @Provides
    fun provideTenantDao(database: TelnoVioDatabase): TenantDao = database.tenantDao()

    @Provides
    fun provideAnnouncementDao(database: TelnoVioDatabase): AnnouncementDao = database.announcementDao()
}
