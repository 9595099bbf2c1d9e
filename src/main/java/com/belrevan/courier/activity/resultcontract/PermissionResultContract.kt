package com.belrevan.courier.activity.resultcontract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.Utils
import unnamed.PermissionChecker
import unnamed.StringDecoder

class PermissionResultContract(@JvmField val permissionType: Int) :
    ActivityResultContract<String?, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(
            StringDecoder.decode(
                ""
            )
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return when (permissionType) {
            1 -> PermissionChecker.checkTypeOne(Utils.getApp())
            2 -> PermissionChecker.checkTypeTwo()
            3 -> PermissionChecker.checkTypeThree()
            else -> false
        }
    }
}
