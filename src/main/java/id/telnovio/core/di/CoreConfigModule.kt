/*
 * Dagger module providing one ApiConfiguration, built by fromEnvironment and kept as a singleton
 * within its component.
 */
package id.telnovio.core.di

import dagger.Module
import dagger.Provides
import id.telnovio.core.network.ApiConfiguration
import javax.inject.Singleton

@Module
object CoreConfigModule {

    @Provides
    @Singleton
    fun provideApiConfiguration(): ApiConfiguration = ApiConfiguration.fromEnvironment()
}
