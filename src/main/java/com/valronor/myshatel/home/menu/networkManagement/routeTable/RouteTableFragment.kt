package com.valronor.myshatel.home.menu.networkManagement.routeTable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.Valronor.myshatel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sd.IpAddressFormatter
import java.io.File

/**
 * The device's routing table (the kernel's, from the file of the setting myshatel.routeTable,
 * /proc/net/route by default): a row per route with its destination, gateway, mask and interface.
 */
class RouteTableFragment : BaseFragment() {

    override fun getToolbarVisibility(): Int = View.GONE

    class Route(val destination: String, val gateway: String, val mask: String, val iface: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.route_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.backButton).setOnClickListener { findNavController().navigateUp() }
        val list = view.findViewById<RecyclerView>(R.id.routeList)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            list.adapter = RouteAdapter(withContext(Dispatchers.IO) { readRoutes() })
        }
    }

    /** The table's lines after its header; its addresses are hex, first octet lowest. A table that can't be read lists nothing. */
    private fun readRoutes(): List<Route> = runCatching {
        File(System.getProperty("myshatel.routeTable", "/proc/net/route")).readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size >= 8 }
            .map { Route(address(it[1]), address(it[2]), address(it[7]), it[0]) }
    }.getOrDefault(emptyList())

    private fun address(hex: String) = IpAddressFormatter.format(hex.toLong(16).toInt())

    private class RouteAdapter(private val routes: List<Route>) : RecyclerView.Adapter<RouteAdapter.Row>() {
        class Row(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = routes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_route, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) = with(holder.itemView) {
            val route = routes[position]
            findViewById<TextView>(R.id.routeDestination).text = route.destination
            findViewById<TextView>(R.id.routeGateway).text = route.gateway
            findViewById<TextView>(R.id.routeMask).text = route.mask
            findViewById<TextView>(R.id.routeInterface).text = route.iface
        }
    }
}
