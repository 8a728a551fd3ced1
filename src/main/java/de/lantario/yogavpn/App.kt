/*
 * Sets up the application process. On Android P and later, any process other than the main one
 * gets a WebView data directory suffix named after itself. Then the shadowsocks object receives
 * this application and DPMainActivity, and ads, analytics, attribution tracking and crash
 * reporting are initialised in turn. The same object supplies the WorkManager configuration, and
 * its p() runs on every configuration change.
 */
package de.lantario.yogavpn

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration as WorkConfiguration

import com.github.shadowsocks.o
import com.google.android.gms.ads.MobileAds
import com.kochava.base.Tracker

import de.lantario.yogavpn.shuhang.DPMainActivity

import sdk.analytics.agent.AnalyticsAgent
import sdk.analytics.agent.CollectionMode
import sdk.analytics.common.AnalyticsConfig
import sdk.crash.report.api.CrashReport

class App : Application(), WorkConfiguration.Provider {

    private val shadowsocks = o.j_3
    /**
     * Finds this process's name by matching Process.myPid() against the ActivityManager's running
     * app processes; it returns null for a null context or when no entry matches.
     */
    private fun currentProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        (context.getSystemService(ACTIVITY_SERVICE) as ActivityManager)
            .runningAppProcesses
            .forEach {
                if (it.pid == Process.myPid()) {
                    return it.processName
                }
            }
        return null
    }

    override fun getWorkManagerConfiguration(): WorkConfiguration =
        shadowsocks.a()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        shadowsocks.p()
    }

    override fun onCreate() {
        super.onCreate()
        // setDataDirectorySuffix exists only from API 28, hence the check; the main process, whose
        // name equals packageName, keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = currentProcessName(this)
            // Secondary processes need their own WebView data directory
            if (packageName != processName && processName != null) WebView.setDataDirectorySuffix(
                processName
            )
        }
        shadowsocks.n(
            this, DPMainActivity::class
        )
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        MobileAds.initialize(this, NoOpInitListener.instance)

        AnalyticsConfig.init(this, "YOUR_ANALYTICS_APP_KEY", "SuperVPN", 1, null)
        AnalyticsAgent.setCollectionMode(CollectionMode.AUTO)
        Tracker.configure(
            Tracker.Configuration(applicationContext)
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
        )
        CrashReport.init(applicationContext, "YOUR_CRASH_REPORT_APP_ID", false)
    }
}
