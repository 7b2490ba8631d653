/*
 * Serves as the root of dependency injection for the app. ApplicationComponentManager keeps a
 * builder lambda and, when generatedComponent() is first called, uses it to build the singleton
 * component with this application as its context module. Activity components are built from this
 * one, so it has to exist before any activity is injected.
 */
package id.telnovio.mobile

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Builds the app's Dagger component and injects itself, as Hilt's Gradle plugin would have wired it.
 */
@HiltAndroidApp
class TelnoVioApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerTelnoVioApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection comes before super.onCreate, so injected fields are set before the base class
     * runs.
     */
    override fun onCreate() {
        (generatedComponent() as TelnoVioApplication_GeneratedInjector).injectTelnoVioApplication(this)
        super.onCreate()
    }
}
