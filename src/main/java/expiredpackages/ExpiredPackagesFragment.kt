package expiredpackages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rd.ServiceErrors
import trafficpackages.AccountTrafficPackagesViewModel
import trafficpackages.ExpiredPackagesAdapter
import java.io.IOException

/** The expired tab of the traffic packages screen: the service's pages, loaded as the list scrolls. */
class ExpiredPackagesFragment : Fragment(R.layout.fragment_package_tab) {
    private val viewModel: AccountTrafficPackagesViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.navigation_customer_traffic)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.packageList)
        val progress = ViewCompat.requireViewById<View>(view, R.id.packageProgress)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.packageMessage)
        val adapter = ExpiredPackagesAdapter()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            progress.isVisible = refresh is LoadState.Loading
            when {
                refresh is LoadState.Error -> {
                    message.text = ServiceErrors.message(refresh.error as IOException).asString(requireContext())
                    message.isVisible = true
                }
                refresh is LoadState.NotLoading && states.append.endOfPaginationReached && adapter.itemCount == 0 -> {
                    message.setText(R.string.empty_expired_packages)
                    message.isVisible = true
                }
                else -> message.isVisible = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expiredPackages.collectLatest(adapter::submitData)
        }
    }
}
