package id.telnovio.mobile

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class TelnoVioApplication : Application()
