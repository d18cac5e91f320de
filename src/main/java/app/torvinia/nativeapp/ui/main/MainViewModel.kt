package app.torvinia.nativeapp.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.push.DeepLinkHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * [dbResetAt] is the time of the last destructive local wipe (null: never); [deepLinkHolder]
 * carries the pending push target the scaffold navigates to.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    dbResetAtFlow: Flow<Long?>,
    val deepLinkHolder: DeepLinkHolder,
) : ViewModel() {
    val dbResetAt: StateFlow<Long?> = dbResetAtFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
