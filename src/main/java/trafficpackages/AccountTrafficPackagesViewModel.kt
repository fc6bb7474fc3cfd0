package trafficpackages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.Valronor.myshatel.model.dto.TrafficPackageDto
import kotlinx.coroutines.flow.Flow
import rd.ServiceErrors
import rd.TrafficPackagesRepository
import rf.UiMessage
import java.io.IOException

/**
 * The traffic packages screen and its two tabs, kept by the navigation_customer_traffic graph:
 * the tab last shown, the active packages and the expired ones.
 */
class AccountTrafficPackagesViewModel(private val repository: TrafficPackagesRepository) : ViewModel() {
    /** The tab showing when the screen was left (0 expired, 1 active); null until then. */
    var currentPage: Int? = null

    sealed interface ActiveState {
        object Loading : ActiveState
        class Success(val packages: List<TrafficPackageDto>) : ActiveState
        class Error(val message: UiMessage) : ActiveState
    }

    /** The packages in use, asked once for the screen. */
    val activePackages: LiveData<ActiveState> = liveData {
        emit(ActiveState.Loading)
        emit(try {
            ActiveState.Success(repository.active())
        } catch (e: IOException) {
            ActiveState.Error(ServiceErrors.message(e))
        })
    }

    /** The expired packages, the service's pages one after another as the list scrolls. */
    val expiredPackages: Flow<PagingData<TrafficPackageDto>> =
        Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) { ExpiredPackagesSource(repository) }
            .flow.cachedIn(viewModelScope)
}
