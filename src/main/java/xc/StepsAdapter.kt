package xc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import bc.StepItem
import bc.StepState
import com.Valronor.myshatel.R

/**
 * The steps of the smart test: title, state (waiting, running, passed, failed) and what the step
 * found; a failed step that applies to this connection offers its guide.
 */
class StepsAdapter(private val steps: List<StepItem>) : RecyclerView.Adapter<StepsAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.stepTitle)
        val progress: ProgressBar = view.findViewById<ProgressBar>(R.id.stepProgress)
        val status: TextView = view.findViewById<TextView>(R.id.stepStatus)
        val content: ComposeView = view.findViewById<ComposeView>(R.id.stepContent)
        val guide: Button = view.findViewById<Button>(R.id.stepGuideButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_test_step, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        val context = holder.itemView.context
        holder.title.text = step.title
        val state = step.state
        holder.progress.visibility = if (state is StepState.Loading) View.VISIBLE else View.GONE
        holder.status.text = when (state) {
            is StepState.Success -> context.getString(R.string.step_passed)
            is StepState.Failure -> context.getString(if (state.enabled) R.string.step_failed else R.string.step_not_enabled)
            else -> ""
        }
        val content = (state as? StepState.Success)?.content ?: (state as? StepState.Failure)?.content
        holder.content.visibility = if (content != null) View.VISIBLE else View.GONE
        if (content != null) holder.content.setContent(content)
        holder.guide.visibility = if (state is StepState.Failure && state.enabled) View.VISIBLE else View.GONE
        holder.guide.setOnClickListener { (step.state as? StepState.Failure)?.action?.invoke() }
    }

    override fun getItemCount() = steps.size
}
