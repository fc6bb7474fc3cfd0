package activepackages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import trafficpackages.AccountTrafficPackagesViewModel
import trafficpackages.AccountTrafficPackagesViewModel.ActiveState
import trafficpackages.ActivePackagesAdapter

/** The active tab of the traffic packages screen: the packages in use now. */
class ActivePackagesFragment : Fragment(R.layout.fragment_package_tab) {
    private val viewModel: AccountTrafficPackagesViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.navigation_customer_traffic)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.packageList)
        val progress = ViewCompat.requireViewById<View>(view, R.id.packageProgress)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.packageMessage)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewModel.activePackages.observe(viewLifecycleOwner) { state ->
            progress.isVisible = state is ActiveState.Loading
            when (state) {
                is ActiveState.Success -> {
                    list.adapter = ActivePackagesAdapter(state.packages)
                    message.setText(R.string.empty_active_packages)
                    message.isVisible = state.packages.isEmpty()
                }
                is ActiveState.Error -> {
                    message.text = state.message.asString(requireContext())
                    message.isVisible = true
                }
                ActiveState.Loading -> message.isVisible = false
            }
        }
    }
}
