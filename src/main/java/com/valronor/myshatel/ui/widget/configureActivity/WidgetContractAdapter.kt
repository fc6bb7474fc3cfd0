package com.valronor.myshatel.ui.widget.configureActivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.widget.configureActivity.WidgetConfigureViewModel.Contract

/** The widget's contract picker: one row per contract; a contract that is not available can't be picked. */
class WidgetContractAdapter(private val contracts: List<Contract>) : RecyclerView.Adapter<WidgetContractAdapter.Holder>() {
    interface ContractSelectedListener {
        fun onContractSelected(contract: Contract)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var listener: ContractSelectedListener? = null

    fun setContractSelectedListener(listener: ContractSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contract = contracts[position]
        holder.text.text = holder.text.context.getString(R.string.widget_contract, contract.contractId)
        holder.text.isEnabled = contract.isAvailable
        holder.text.setOnClickListener(if (contract.isAvailable) View.OnClickListener { listener?.onContractSelected(contract) } else null)
    }

    override fun getItemCount() = contracts.size
}
