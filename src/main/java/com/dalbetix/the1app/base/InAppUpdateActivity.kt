/*
 * Base activity that applies the saved language to its context, sets its title from the manifest
 * label and runs a flexible in-app update through the Play Core AppUpdateManager. onCreate creates
 * the manager, registers the install listener and starts the update flow when an update is
 * available and allowed. The listener and onResume both show an indefinite snackbar once a
 * download finishes, and its action installs the update. onDestroy unregisters the listener. On
 * API levels below 21, no update code runs.
 */
package com.dalbetix.the1app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.dalbetix.the1app.R
import com.dalbetix.the1app.utils.LocaleUtils

abstract class InAppUpdateActivity : AppCompatActivity() {

    /**
     * Assigned only in checkForUpdate, which runs on API 21 and up; onResume and onDestroy use it
     * only behind the same version check.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private val updateRequestCode = 17362
    /**
     * Built lazily as one instance, so the same object is registered in checkForUpdate and
     * unregistered in onDestroy and inside onStateUpdate.
     */
    private val updatedListener: InstallStateUpdatedListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                // DOWNLOADED prompts the user to install, INSTALLED detaches this listener from
                // the manager, and any other status is only logged.
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar()
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                    appUpdateManager.unregisterListener(this)
                } else {
                    Log.d("InAppUpdate", "InstallStateUpdatedListener")
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before the activity uses it, so resources resolve in the language
        // that LocaleUtils saved.
        super.attachBaseContext(LocaleUtils.applySavedLanguage(base))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for the update request, including the user declining,
        // shows the failure toast.
        if (requestCode == updateRequestCode && resultCode != Activity.RESULT_OK) {
            Toast.makeText(
                this,
                "App Update failed, please try again on the next app launch.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyActivityLabel()
        // Gates the update check to API 21 and up; onResume and onDestroy repeat this check, so
        // they only touch the manager after it has been created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkForUpdate()
        }
    }

    private fun checkForUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager.registerListener(updatedListener)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                override fun onSuccess(result: AppUpdateInfo) {
                    // The flow starts only when Play reports an update and permits the flexible
                    // type; for example, an update that allows only the immediate type is ignored
                    // here.
                    if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            // Opens Play's update prompt; its outcome returns to onActivityResult
                            // with updateRequestCode.
                            appUpdateManager.startUpdateFlowForResult(
                                result,
                                AppUpdateType.FLEXIBLE,
                                this@InAppUpdateActivity,
                                updateRequestCode
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appUpdateManager.unregisterListener(updatedListener)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return
            }
            // Each resume requests a fresh info task, so a download that finished while the
            // activity was in the background still produces the prompt.
            appUpdateManager.appUpdateInfo.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                override fun onSuccess(result: AppUpdateInfo) {
                    // an update downloaded earlier still waits for installation
                    if (result.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateSnackbar()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyActivityLabel() {
        try {
            val activityInfo = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA
            )
            // labelRes is 0 when the activity declares no label of its own, and in that case the
            // default title stays.
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun showUpdateSnackbar() {
        // Indefinite length keeps the prompt visible until it is dismissed or the user taps
        // Install, which calls completeUpdate to install the downloaded update.
        Snackbar.make(
            findViewById<View>(android.R.id.content),
            getString(R.string.app_name) + " has downloaded an app update!", Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction("Install") { appUpdateManager.completeUpdate() }
            setActionTextColor(ContextCompat.getColor(this@InAppUpdateActivity, R.color.colorPrimaryDark))
            show()
        }
    }
}
