/*
 * Draws the inside of one clickable menu row for menuItem, which places this lambda inside a
 * surface. render emits a full-width column node and, inside it, a padded row node holding the
 * icon, a spacer and the body text. It closes the row, then adds a thin divider before it closes
 * the column. The icon and text come from the fields, and their change bits are taken from the
 * stored mask and shifted into the slots that the icon and text calls expect. Within one render
 * pass, every group and node start must be matched by an end, in reverse order.
 */
package com.valronor.myshatel.ui.home.menu;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import com.Valronor.myshatel.R;

import components.TextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import composeinterop.ComposeCalls;

/**
 * Body of one menu row: a column holding a row with the icon, a gap and the text, then a divider.
 * changed is menuItem's dirty mask and is used only to forward change bits.
 */
final class MenuItemContent extends Lambda implements Function2 {
    /**
     * Text bits sit in slot 14 and icon bits in slot 112 of this mask, matching menuItem's
     * parameter order.
     */
    final int changed;
    final ImageVector $icon;
    final String $text;

    /**
     * menuItem calls this with the $dirty it has just computed, so the forwarded bits reflect the
     * current pass.
     */
    MenuItemContent(ImageVector icon, int i, String str) {
        super(2);
        this.$icon = icon;
        this.changed = i;
        this.$text = str;
    }

    /**
     * Runs each time the surface composes its content; i is this lambda's own change mask,
     * supplied by the runtime.
     */
    public final void render(Composer composer, int i) {
        // When the runtime reports the lambda unchanged (low bits equal 2) and is skipping, the
        // whole body is skipped and the previous row stays in place.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start here is paired with traceEventEnd at the bottom, and both run only
            // while a trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(20990500, i, -1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.MenuItem.<anonymous> (MenuListFragment.kt:240)");
            }
            // The outer column fills the full width, so the divider below can span the row.
            Modifier rootModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            // Opens the column's outermost group, which the last end call closes; any start added
            // or removed here needs a matching end.
            composer.startReplaceableGroup(-483455358);
            // Children stack from the top and align to the start edge, which is the right side
            // under the Rtl direction provided at the root.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    composer,
                    0
            );
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and written onto the node below, which is how the Rtl value reaches this layout.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(rootModifier);
            // Stops with an error if the composer's applier is not an Applier, before any node is
            // created.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition a new node is built with the factory; on later passes the
            // existing node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Reuse is turned off while the node's properties are written and turned back on right
            // after.
            composer.disableReusing();
            // Writes the measure policy first, then density, layout direction and view
            // configuration, each through its matching node setter.
            Composer composer$iv = ComposeCalls.updater(composer);
            ComposeCalls.set(composer$iv, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(composer$iv, density, nodeCompanion.getSetDensity());
            ComposeCalls.set(composer$iv, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(composer$iv, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            // Applies rootModifier to the node; this has to come after the node is created and its
            // properties are set.
            materializerOf.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            // The inner row is full width, with 12 dp padding around its content.
            Modifier pad12Modifier = ComposeCalls.padding(
                    SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                    ComposeCalls.dp(12)
            );
            composer.startReplaceableGroup(693286680);
            // Children begin at the start edge and are centered vertically, so the 30 dp icon and
            // the shorter text line share one center line.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> factory2 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(pad12Modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory2);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer composer$iv2 = ComposeCalls.updater(composer);
            ComposeCalls.set(composer$iv2, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(composer$iv2, density2, nodeCompanion.getSetDensity());
            ComposeCalls.set(composer$iv2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(composer$iv2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            materializerOf2.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The icon box is 30 dp square.
            Modifier iconModifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(30));
            ImageVector icon = this.$icon;
            int i2 = this.changed;
            // Shifting the mask right by 3 and masking with 14 moves the icon's bits from slot 112
            // into slot 14, the first argument of the icon call. For example, 32 (icon changed)
            // becomes 4. The content description is empty, and the tint comes from
            // color_dark_text_primary.
            ComposeCalls.icon(icon, "", iconModifier, ColorResources_androidKt.colorResource(R.color.color_dark_text_primary, composer, 0), composer, ((i2 >> 3) & 14) | 432, 0);
            // A fixed 10 dp gap separates icon and text. With Rtl the icon is rightmost and the
            // text follows to its left.
            SpacerKt.Spacer(
                    ComposeCalls.width(Modifier.Companion, ComposeCalls.dp(10)),
                    composer,
                    6
            );
            String text = this.$text;
            // Shifting the mask left by 3 and masking with 112 moves the text's bits from slot 14
            // into slot 112, BodyText's second argument. For example, 4 becomes 32. The text is 15
            // sp in color_dark_text_primary_dark_extra.
            TextsKt.BodyText(
                    null,
                    text,
                    TextUnitKt.getSp(15),
                    ColorResources_androidKt.colorResource(R.color.color_dark_text_primary_dark_extra, composer, 0),
                    null,
                    0,
                    null,
                    0,
                    composer,
                    ((i2 << 3) & 112) | 384,
                    241
            );
            // Closes the row's two inner groups, then its node, then its two outer groups,
            // mirroring the starts above the row content.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Divider under the row: full width and 1 dp tall, with 50 dp padding on one side and
            // zero on the other three.
            Modifier spacerModifier = ComposeCalls.height(
                    ComposeCalls.padding(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                            ComposeCalls.dp(50),
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                            null
                    ),
                    ComposeCalls.dp(1)
            );
            // The divider color comes from color_spacer and is painted as the background of the 1
            // dp spacer.
            SpacerKt.Spacer(
                    ComposeCalls.background(
                            spacerModifier,
                            ColorResources_androidKt.colorResource(R.color.color_spacer, composer, 0),
                            null,
                            2,
                            null
                    ),
                    composer,
                    0
            );
            // Closes the column's groups and node in reverse order of their starts.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * The runtime calls the lambda with a Composer and a boxed int mask; the casts unwrap them for
     * render.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
