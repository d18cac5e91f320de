/*
 * Drives an in-app self-update. On creation it fetches the remote version, compares its code with
 * the installed one and publishes the result as UpdateState through a StateFlow. When the UI
 * starts an update, the APK is downloaded with progress written into the state, then handed to the
 * repository's installer together with a PendingIntent that broadcasts back to this app. A
 * receiver registered at runtime turns the installer's status broadcasts into Success or Failure,
 * or opens the system confirmation screen. It is unregistered on a final status, on a failed
 * install start, or when the ViewModel is cleared.
 */
package app.torvinia.nativeapp.update

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The same action is set on the PendingIntent and on the receiver's filter, so the two must stay
 * identical.
 */
private const val ACTION_INSTALL_STATUS = "app.torvinia.nativeapp.INSTALL_STATUS"
private const val REQUEST_CODE_INSTALL = 42

@HiltViewModel
class UpdateViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repo: UpdateRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val state: StateFlow<UpdateState> = _state.asStateFlow()

    /**
     * Kept so that the same instance can be unregistered later; it is null while no install is
     * waiting for a status.
     */
    private var installReceiver: BroadcastReceiver? = null

    /**
     * A check starts as soon as the ViewModel is created, so the first state the UI sees is
     * CheckingUpdates.
     */
    init {
        checkForUpdate()
    }

    fun checkForUpdate() {
        // Ignoring the call while downloading or installing keeps init or retry from overwriting
        // progress with CheckingUpdates.
        if (_state.value is UpdateState.Downloading || _state.value is UpdateState.Installing) return
        _state.value = UpdateState.CheckingUpdates
        viewModelScope.launch {
            delay(2000L)
            // Any failed fetch ends in Idle, just like having no update, and no error is shown.
            val info = repo.fetchRemoteVersion().getOrNull()
            if (info == null) {
                _state.value = UpdateState.Idle
                return@launch
            }
            // Version code of the installed build
            _state.value = if (info.versionCode > 30000242L) {
                // Only a remote code strictly greater than the installed one offers an update; an
                // equal or lower code falls to Idle.
                UpdateState.UpdateAvailable(
                    version = info.version,
                    versionCode = info.versionCode,
                    apkUrl = info.apkUrl,
                    notes = info.notes,
                )
            } else {
                UpdateState.Idle
            }
        }
    }

    fun startDownloadAndInstall(apkUrl: String) {
        // Set before the coroutine starts, so the UI switches to the download view at once.
        _state.value = UpdateState.Downloading(0f)
        viewModelScope.launch {
            val downloadResult = repo.downloadApk(apkUrl) { progress ->
                _state.value = UpdateState.Downloading(progress)
            }
            downloadResult
                .onFailure { e ->
                    _state.value = UpdateState.Failure(e.message ?: "Download fehlgeschlagen")
                    return@launch
                }
                .onSuccess { file ->
                    _state.value = UpdateState.Installing
                    // Registered before the install starts, so the first status broadcast cannot
                    // arrive with no receiver listening.
                    registerInstallReceiver()
                    // The explicit package limits delivery to this app. The installer adds its
                    // status extras to this intent, so it must be mutable. The fixed request code
                    // with FLAG_UPDATE_CURRENT reuses one PendingIntent across attempts.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        REQUEST_CODE_INSTALL,
                        Intent(ACTION_INSTALL_STATUS).apply { `package` = context.packageName },
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                    )
                    repo.installApk(file, pendingIntent.intentSender)
                        .onFailure { e ->
                            _state.value = UpdateState.Failure(
                                e.message ?: "Installation konnte nicht gestartet werden",
                            )
                            // No status broadcast will come when the session never started, so the
                            // receiver is removed here.
                            unregisterInstallReceiver()
                        }
                }
        }
    }

    /**
     * Restarts the whole flow, download included, once install permission has been granted.
     */
    fun retryAfterPermission(apkUrl: String) {
        startDownloadAndInstall(apkUrl)
    }

    fun canInstallPackages(): Boolean = repo.canInstallPackages()

    fun buildInstallPermissionIntent(): Intent = repo.buildInstallPermissionIntent()

    fun dismiss() {
        _state.value = UpdateState.Idle
    }

    /**
     * Resetting to Idle first clears a Downloading or Installing state that would otherwise make
     * checkForUpdate return without checking.
     */
    fun retry() {
        _state.value = UpdateState.Idle
        checkForUpdate()
    }

    private fun registerInstallReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // A broadcast without a status counts as a failure and lands in the else branch.
                val status = intent.getIntExtra(
                    PackageInstaller.EXTRA_STATUS,
                    PackageInstaller.STATUS_FAILURE,
                )
                when (status) {
                    PackageInstaller.STATUS_SUCCESS -> {
                        repo.deleteCachedApk()
                        _state.value = UpdateState.Success
                        unregisterInstallReceiver()
                    }
                    // The receiver stays registered here, so the final status sent after the user
                    // answers still reaches it.
                    PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                        // Launch the system's package-installer confirmation dialog.
                        val confirmIntent: Intent? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT) as? Intent
                            }
                        confirmIntent?.let {
                            // Both the application context and the receiver context are not
                            // activities, so starting an activity from them needs a new task.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            runCatching { ctx.startActivity(it) }
                        }
                    }
                    else -> {
                        val msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                            ?: "Unbekannter Installationsfehler (Code $status)"
                        _state.value = UpdateState.Failure(msg)
                        unregisterInstallReceiver()
                    }
                }
            }
        }
        installReceiver = receiver
        val filter = IntentFilter(ACTION_INSTALL_STATUS)
        // On API 33 and above the receiver is registered as not exported, so other apps cannot
        // send this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    private fun unregisterInstallReceiver() {
        installReceiver?.let {
            // A failed unregister is ignored. Clearing the field makes later calls do nothing, for
            // example onCleared after Success.
            runCatching { context.unregisterReceiver(it) }
            installReceiver = null
        }
    }

    /**
     * The receiver lives on the application context and would outlive the ViewModel, so it is
     * removed here.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterInstallReceiver()
    }
}
