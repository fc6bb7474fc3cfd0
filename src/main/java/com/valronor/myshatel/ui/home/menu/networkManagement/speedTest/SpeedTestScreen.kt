package com.valronor.myshatel.ui.home.menu.networkManagement.speedTest

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Valronor.myshatel.R
import java.util.Locale

/** The speed test: the servers, the two actions, the results and a bar of each part's speed. */
@Composable
fun SpeedTestScreen(
    state: SpeedTestViewModel.Screen,
    servers: List<SpeedTestServer>,
    onBackPress: () -> Unit,
    chartValues: List<Float>
) {
    val ready = state as SpeedTestViewModel.Screen.Ready
    Column(Modifier.padding(16.dp)) {
        TextButton(onClick = onBackPress) { Text(stringResource(R.string.back)) }
        Text(stringResource(R.string.speed_test), fontSize = 20.sp)
        servers.forEach { Text(if (it == ready.server) "● ${it.name}" else it.name) }
        Row {
            Button(onClick = ready.onPressPing, enabled = !ready.running) { Text(stringResource(R.string.start)) }
            TextButton(onClick = ready.onRunServerSelectionProfile, enabled = !ready.running) {
                Text(stringResource(R.string.select_best_server))
            }
        }
        ready.ping?.let { Text(stringResource(R.string.speed_ping, it)) }
        ready.download?.let { Text(stringResource(R.string.speed_download, String.format(Locale.US, "%.1f", it))) }
        ready.upload?.let { Text(stringResource(R.string.speed_upload, String.format(Locale.US, "%.1f", it))) }
        Canvas(Modifier.fillMaxWidth().height(80.dp)) {
            val top = chartValues.maxOrNull() ?: return@Canvas
            val width = size.width / maxOf(chartValues.size, 1)
            chartValues.forEachIndexed { i, v ->
                drawLine(Color(0xFF1565C0), Offset(width * i + width / 2, size.height),
                    Offset(width * i + width / 2, size.height * (1 - v / top)), strokeWidth = width / 2)
            }
        }
    }
}
