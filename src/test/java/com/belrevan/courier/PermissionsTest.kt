package com.belrevan.courier

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.belrevan.base.Host
import com.belrevan.base.utils.PermissionViewModel
import com.belrevan.courier.activity.resultcontract.PermissionResultContract
import com.belrevan.zxing.CustomFullScanActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private val activity: ComponentActivity = Robolectric.buildActivity(CustomFullScanActivity::class.java).setup().get()

    @Test
    fun theContractReportsWhetherEachPermissionTypeIsGrantedOnReturn() {
        // Type 1 follows overlays, 2 notifications and 3 write settings: here true, false, true
        // gives [true, false, true].
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Host.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        writeSettings(AppOpsManager.MODE_ALLOWED)
        assertEquals(listOf(true, false, true), (1..3).map(::launchAndReturn))

        // Every switch is flipped, so every result must flip too; no type can pass by reading
        // another type's switch or by returning a constant.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(Host.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        writeSettings(AppOpsManager.MODE_ERRORED)
        assertEquals(listOf(false, true, false), (1..3).map(::launchAndReturn))
    }

    @Test
    fun theViewModelKeepsATimeForEachPermissionIndex() {
        SPUtils.getInstance().clear(true) // blankj keeps the store of an earlier test's app
        val model = ViewModelProvider(activity)[PermissionViewModel::class.java]
        // Index 2 is unset after the clear; saving it must leave index 3 unset, so times are kept
        // per index.
        assertFalse(model.isIndexSet(2))
        model.saveLongForIndex(System.currentTimeMillis(), 2)
        assertTrue(model.isIndexSet(2))
        // A fresh instance sees index 2 as well, so the time is kept in the shared store rather
        // than in the model.
        assertTrue(PermissionViewModel().isIndexSet(2))
        assertFalse(model.isIndexSet(3))
    }

    /** The user's switch for modifying system settings, an app op. */
    private fun writeSettings(mode: Int) = shadowOf(Host.app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), Host.app.packageName, mode)

    /** Opens the settings screen through the contract and comes back from it, as the user does. */
    private fun launchAndReturn(type: Int): Boolean {
        var granted: Boolean? = null
        // Each type registers under its own key; launch(null) opens the settings screen, and the
        // callback runs when the result comes back.
        activity.activityResultRegistry.register("permission $type", PermissionResultContract(type)) { granted = it }.launch(null)
        val opened = shadowOf(activity).nextStartedActivityForResult
        // RESULT_CANCELED, as leaving settings gives, so the answer must come from the current
        // state, not from the result code.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        return granted!!
    }
}
