package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.bumptech.glide.Glide
import model.Promotion

/** The dashboard's promotions, each [width] pixels wide (its own width when 0): the image (or the placeholder) and the title. */
class PromotionCarouselAdapter(
    private val width: Int,
    private val promotions: List<Promotion>,
) : RecyclerView.Adapter<PromotionCarouselAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.promotionImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.promotionTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_promotion, parent, false)
        if (width > 0) view.layoutParams.width = width
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val promotion = promotions[position]
        holder.title.text = promotion.title
        Glide.with(holder.image).load(promotion.imageUrl.ifEmpty { null })
            .placeholder(R.drawable.sample_home_1).fallback(R.drawable.sample_home_1).into(holder.image)
    }

    override fun getItemCount() = promotions.size
}
