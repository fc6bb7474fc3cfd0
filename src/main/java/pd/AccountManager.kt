package pd

import auth.SplashAuthRepository
import com.Valronor.myshatel.model.dto.UserAccountDto
import ie.ServiceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import rd.ServiceClient

/** The signed-in account for the repositories, and the service its contract last named. */
class AccountManager(private val auth: SplashAuthRepository) {
    private val service = MutableStateFlow<ServiceInfo?>(null)

    /** The active account's service, known once its contract has been read (null before). */
    val serviceInfo: Flow<ServiceInfo?> = service

    /** The active account's credentials; without a session the service would refuse the call. */
    fun account(): UserAccountDto = auth.activeAccount() ?: throw ServiceClient.NotAuthenticatedException()

    fun updateServiceInfo(info: ServiceInfo) {
        service.value = info
    }
}
