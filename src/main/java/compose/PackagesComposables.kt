@file:JvmName("PackagesComposables")

package compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import model.TrafficPackage
import java.util.Locale

/** A service whose traffic is used up: the packages it can buy (traffic, special, limited). */
@Composable
fun packagesSection(
    packages: List<TrafficPackage>,
    specialPackages: List<TrafficPackage>,
    limitedPackages: List<TrafficPackage>,
    onChangeService: () -> Unit,
    onTrafficPurchase: () -> Unit,
    onPackageClick: (TrafficPackage) -> Unit,
) {
    Text(stringResource(R.string.dashboard_traffic_finished), style = MaterialTheme.typography.h6)
    packageGroup(stringResource(R.string.dashboard_gig_packages), packages, onPackageClick)
    packageGroup(stringResource(R.string.dashboard_special_packages), specialPackages, onPackageClick)
    packageGroup(stringResource(R.string.dashboard_limited_packages), limitedPackages, onPackageClick)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onTrafficPurchase) { Text(stringResource(R.string.dashboard_buy_traffic)) }
        OutlinedButton(onChangeService) { Text(stringResource(R.string.dashboard_change_service)) }
    }
}

@Composable
private fun packageGroup(title: String, packages: List<TrafficPackage>, onPackageClick: (TrafficPackage) -> Unit) {
    if (packages.isEmpty()) return
    Text(title, style = MaterialTheme.typography.subtitle1)
    packages.forEach { pkg ->
        Column(Modifier.fillMaxWidth().clickable { onPackageClick(pkg) }.padding(vertical = 6.dp)) {
            Text(pkg.title.orEmpty())
            Text(stringResource(R.string.dashboard_package_detail, pkg.volumeGB, pkg.days,
                String.format(Locale.ROOT, "%,d", pkg.price)), style = MaterialTheme.typography.caption)
        }
        Divider()
    }
}
