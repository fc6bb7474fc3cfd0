package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R

/** The footer of a paged list: a spinner while the next page loads, its error and a retry button when it fails. */
class PagingLoadStateAdapter(private val adapter: PagingDataAdapter<*, *>) :
    LoadStateAdapter<PagingLoadStateAdapter.FooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false))

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.progress.isVisible = loadState is LoadState.Loading
        holder.retry.isVisible = loadState is LoadState.Error
        holder.message.isVisible = loadState is LoadState.Error
        holder.message.text = (loadState as? LoadState.Error)?.error?.message
        holder.retry.setOnClickListener { adapter.retry() }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = view.findViewById(R.id.loadStateProgress)
        val message: TextView = view.findViewById(R.id.loadStateMessage)
        val retry: Button = view.findViewById(R.id.loadStateRetry)
    }
}
