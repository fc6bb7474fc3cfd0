@file:JvmName("ComposeCalls")

package composeinterop

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * Compose calls in the form Java can make: the library's inline classes (Dp, Color, Updater) and
 * the functions that take them have names Java can't write. Dp is a Float and Color a Long here.
 * The forms that end in (mask, marker) mirror a compiled default-argument call: they take the
 * values given.
 */
fun dp(value: Int): Float = value.toFloat()

fun white(): Long = Color.White.value.toLong()

fun black(): Long = Color.Black.value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(Color(color.toULong()), shape ?: RectangleShape)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
    padding(modifier, start, top, end, bottom)

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

/** Updater(composer): the updater of the node being emitted is its composer. */
fun updater(composer: Composer): Composer = composer

fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** SkippableUpdater(composer), boxed as the modifier's materializer takes it. */
@Suppress("UNCHECKED_CAST")
fun <T> skippableUpdater(composer: Composer): T = SkippableUpdater<Any>(composer) as T

@Composable
@JvmName("icon")
fun icon(imageVector: ImageVector, contentDescription: String? = null, modifier: Modifier, tint: Long) =
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))

/** The clickable Surface of Compose material, in its own parameters. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@JvmName("surface")
fun surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = Dp(0f),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) = Surface(onClick, modifier, enabled, shape, color, contentColor, border, elevation, interactionSource, content)
