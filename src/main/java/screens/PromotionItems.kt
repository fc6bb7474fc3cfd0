@file:JvmName("PromotionItems")

package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import models.PromotionItem

/** The promotions sheet's list: tapping one chooses it. */
@Composable
fun render(promotions: List<PromotionItem>, onSelect: (PromotionItem) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Text(stringResource(R.string.promotions), Modifier.padding(8.dp), fontWeight = FontWeight.Bold)
        if (promotions.isEmpty()) Text(stringResource(R.string.no_promotion), Modifier.padding(8.dp))
        promotions.forEach { item ->
            Card(Modifier.fillMaxWidth().padding(8.dp).clickable { onSelect(item) }) {
                Column(Modifier.padding(12.dp)) {
                    Text(item.title, fontWeight = FontWeight.Bold)
                    Text(item.description)
                    Text(stringResource(R.string.promotion_discount, item.serviceName, item.discountPercent))
                }
            }
        }
    }
}
