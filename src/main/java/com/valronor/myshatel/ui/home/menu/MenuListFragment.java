/*
 * Builds the menu screen as a Compose view. onCreateView returns a ComposeView whose content
 * provides a right-to-left layout and hands off to MenuScreenContent, which supplies remembered
 * click actions to homeMenuScreen. homeMenuScreen lays out a top bar and two titled sections of
 * menuItem rows, and each menuItem puts a MenuItemContent inside a clickable surface. Both private
 * composables compute change bits for each parameter, skip when all of them are unchanged, and
 * register a restart lambda that re-enters through the static drawHomeMenu and drawMenuItem
 * methods.
 */
package com.valronor.myshatel.ui.home.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import base.BaseFragment;

import com.Valronor.myshatel.R;

import components.TextsKt;
import components.TopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BuildKt;
import androidx.compose.material.icons.filled.EmailKt;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material.icons.filled.PhoneKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material.icons.outlined.CallKt;
import androidx.compose.material.icons.outlined.SendKt;
import androidx.compose.material.icons.outlined.ThumbUpKt;
import composeinterop.ComposeCalls;

public final class MenuListFragment extends BaseFragment {

    /**
     * onCreateView has already set the ComposeView's content, so initViews and initListeners run
     * after the menu content is registered.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached; onCreateView runs while it is
        // attached, so the view receives the host context.
        ComposeView composeView = new ComposeView(requireContext(), null, 0);
        // Root content: forces a right-to-left layout around the menu screen
        final class RootContent extends Lambda implements Function2 {
            /**
             * Arity 2 matches the Composer and the change mask that the runtime passes.
             */
            RootContent() {
                super(2);
            }

            /**
             * Root content: provides the layout direction first, then draws the menu inside that
             * scope.
             */
            public final void render(Composer composer, int i) {
                // Skipped as a whole when its own mask reads unchanged and the composer is
                // skipping.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-679790111, i, -1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.onCreateView.<anonymous>.<anonymous> (MenuListFragment.kt:52)");
                    }
                    // Provides LayoutDirection.Rtl to the whole subtree, so every start edge below
                    // is the right edge and rows read right to left. The inner MenuScreenContent
                    // is wrapped with key 1419882145, the same key it passes to its trace call,
                    // and it captures both this fragment and the ComposeView.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                                    CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl),
                            },
                            (Function2) ComposableLambdaKt.composableLambda(composer, 1419882145, true,
                                    new MenuScreenContent(MenuListFragment.this, composeView)),
                            composer,
                            56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o2) {
                render((Composer) o, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The key here matches the one in RootContent's trace call. The view is returned with its
        // content already set.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-679790111, true, new RootContent()));
        return composeView;
    }

    public void initViews() {

    }

    public void initListeners() {

    }

    // Static entry points used by the composable lambdas of this package.
    public static final void drawHomeMenu(MenuListFragment fragment, Function0 onBack, Function0 onChangeService,
            Function0 onChangePhone, Function0 onRequestStaticIp, Function0 onActivateGameProfile,
            Function0 onNetworkManagement, Function0 onVoiceOfCustomer, Function0 onOnlineChat,
            Function0 onContactSupport, Function0 onSendTicket, Composer composer, int changed, int changed1) {
        // These static bridges let the separate lambda classes and the restart lambdas reach the
        // private composables with the same argument order.
        fragment.homeMenuScreen(onBack, onChangeService, onChangePhone, onRequestStaticIp, onActivateGameProfile,
                onNetworkManagement, onVoiceOfCustomer, onOnlineChat, onContactSupport, onSendTicket, composer,
                changed, changed1);
    }

    /**
     * Forwards to the private menuItem unchanged; its one mask covers text, icon and onClick.
     */
    public static final void drawMenuItem(MenuListFragment fragment, String text, ImageVector icon, Function0 onClick,
            Composer composer, int changed) {
        fragment.menuItem(text, icon, onClick, composer, changed);
    }

    /**
     * Draws the whole screen: a white full-size column, a TopBar wired to onBack, then a padded
     * inner column. The inner column holds a manage-service section of four rows and a support
     * section of five rows, separated by a 10 dp spacer. changed holds three bits for each of the
     * ten callbacks; changed1 holds the bits for this fragment as receiver.
     */
    private void homeMenuScreen(
            @NonNull Function0<Unit> onBack,
            @NonNull Function0<Unit> onChangeService,
            @NonNull Function0<Unit> onChangePhone,
            @NonNull Function0<Unit> onRequestStaticIp,
            @NonNull Function0<Unit> onActivateGameProfile,
            @NonNull Function0<Unit> onNetworkManagement,
            @NonNull Function0<Unit> onVoiceOfCustomer,
            @NonNull Function0<Unit> onOnlineChat,
            @NonNull Function0<Unit> onContactSupport,
            @NonNull Function0<Unit> onSendTicket,
            Composer composer,
            int changed,
            int changed1
    ) {
        int $dirty = changed;
        // Opens the restart group with key -775018245; endRestartGroup below closes it on both the
        // skip path and the draw path.
        Composer $composer = composer.startRestartGroup(-775018245);
        // Each callback takes three bits of the change mask
        if ((changed & 14) == 0) {
            // A slot is computed only when the caller left it at 0. For onBack (mask 14),
            // changedInstance yields 4 for a different instance and 2 for the same one. Each
            // following slot repeats the pattern eight times higher.
            $dirty |= $composer.changedInstance(onBack) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            $dirty |= $composer.changedInstance(onChangeService) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onChangePhone) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            $dirty |= $composer.changedInstance(onRequestStaticIp) ? 2048 : 1024;
        }
        if ((changed & 57344) == 0) {
            $dirty |= $composer.changedInstance(onActivateGameProfile) ? 16384 : 8192;
        }
        if ((changed & 458752) == 0) {
            $dirty |= $composer.changedInstance(onNetworkManagement) ? 131072 : 65536;
        }
        if ((changed & 3670016) == 0) {
            $dirty |= $composer.changedInstance(onVoiceOfCustomer) ? 1048576 : 524288;
        }
        if ((changed & 29360128) == 0) {
            $dirty |= $composer.changedInstance(onOnlineChat) ? 8388608 : 4194304;
        }
        if ((changed & 234881024) == 0) {
            $dirty |= $composer.changedInstance(onContactSupport) ? 67108864 : 33554432;
        }
        if ((changed & 1879048192) == 0) {
            // onSendTicket takes the tenth slot, mask 1879048192; its values 536870912 and
            // 268435456 are 4 and 2 shifted left by 27.
            $dirty |= $composer.changedInstance(onSendTicket) ? 536870912 : 268435456;
        }
        int $dirty1 = changed1;
        // The receiver goes into the low slot of changed1: 4 if the fragment compares as
        // different, 2 if it is the same.
        if ((changed1 & 14) == 0) {
            $dirty1 = changed1 | ($composer.changed(this) ? 4 : 2);
        }
        // 306783378 puts 2 in each of the ten three-bit slots. The draw is therefore skipped only
        // when every callback and the receiver in changed1 report unchanged and the composer is
        // skipping.
        if (($dirty & 1533916891) == 306783378 && ($dirty1 & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-775018245, $dirty, $dirty1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.HomeMenuScreen (MenuListFragment.kt:148)");
            }
            Modifier rootModifier = SizeKt.fillMaxSize(Modifier.Companion, 1f);
            // Fills the screen and paints it white before the column measures its children.
            Modifier background = ComposeCalls.background(rootModifier, ComposeCalls.white(), null, 2, null);
            // Outer column node; the last five end calls close its groups and node.
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    $composer,
                    0
            );
            $composer.startReplaceableGroup(-1323940314);
            Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(background);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            Composer composer$iv = ComposeCalls.updater($composer);
            ComposeCalls.set(composer$iv, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(composer$iv, density, nodeCompanion.getSetDensity());
            ComposeCalls.set(composer$iv, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(composer$iv, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            $composer.enableReusing();
            materializerOf.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            String menuTitle = StringResources_androidKt.stringResource(R.string.menu, $composer, 0);
            // Shifting $dirty left by 9 and masking with 7168 moves onBack's bits from slot 14
            // into slot 7168, matching onBack as TopBar's fourth argument. For example, 4 becomes
            // 2048.
            TopBarKt.TopBar(
                    menuTitle,
                    null,
                    false,
                    onBack,
                    $composer,
                    ($dirty << 9) & 7168,
                    6
            );
            // The inner column gets 12 dp padding on all four sides.
            Modifier modifier3 = ComposeCalls.padding(
                    Modifier.Companion,
                    ComposeCalls.dp(12),
                    ComposeCalls.dp(12),
                    ComposeCalls.dp(12),
                    ComposeCalls.dp(12)
            );
            // Inner column node; the first five end calls of the closing block belong to it.
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    $composer,
                    0
            );
            $composer.startReplaceableGroup(-1323940314);
            Density density2 = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> factory2 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(modifier3);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory2);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            Composer composer$iv2 = ComposeCalls.updater($composer);
            ComposeCalls.set(composer$iv2, measurePolicy2, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(composer$iv2, density2, nodeCompanion.getSetDensity());
            ComposeCalls.set(composer$iv2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(composer$iv2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            $composer.enableReusing();
            materializerOf2.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            // Section titles get 12 dp padding on one side and zero on the other three.
            Modifier modifier4 = ComposeCalls.padding(
                    Modifier.Companion,
                    ComposeCalls.dp(12),
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
            );
            String manageService = StringResources_androidKt.stringResource(R.string.manage_service, $composer, 0);
            // The section title is black at 15 sp.
            TextsKt.TitleText(
                    modifier4,
                    manageService,
                    TextUnitKt.getSp(15),
                    ComposeCalls.black(),
                    null,
                    0,
                    $composer,
                    3462,
                    48
            );
            String changeServiceTxt = StringResources_androidKt.stringResource(R.string.change_service, $composer, 0);
            ImageVector changeServiceIcon = SettingsKt.getSettings(Icons.Filled.INSTANCE);
            // Moves the receiver bits from slot 14 of changed1 into slot 7168 of every menuItem
            // mask; for example, 2 becomes 1024.
            int itemFlags = ($dirty1 << 9) & 7168;
            // onChangeService sits in slot 112. Shifting left by 3 moves it to 896, menuItem's
            // onClick slot, so 32 becomes 256.
            menuItem(
                    changeServiceTxt,
                    changeServiceIcon,
                    onChangeService,
                    $composer,
                    (($dirty << 3) & 896) | itemFlags
            );
            String changePhoneTxt = StringResources_androidKt.stringResource(R.string.change_phone_number, $composer, 0);
            ImageVector changePhoneIcon = PhoneKt.getPhone(Icons.Filled.INSTANCE);
            // onChangePhone already occupies slot 896, so no shift is needed.
            menuItem(
                    changePhoneTxt,
                    changePhoneIcon,
                    onChangePhone,
                    $composer,
                    ($dirty & 896) | itemFlags
            );
            String requestIpTxt = StringResources_androidKt.stringResource(R.string.request_static_ip, $composer, 0);
            ImageVector requestIpIcon = LocationOnKt.getLocationOn(Icons.Filled.INSTANCE);
            // onRequestStaticIp sits in slot 7168, and shifting right by 3 brings it to 896; for
            // example, 2048 becomes 256.
            menuItem(
                    requestIpTxt,
                    requestIpIcon,
                    onRequestStaticIp,
                    $composer,
                    (($dirty >> 3) & 896) | itemFlags
            );
            String activateGameTxt = StringResources_androidKt.stringResource(R.string.activate_game_profile, $composer, 0);
            ImageVector activateGameIcon = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
            // Slot 57344, shifted right by 6, lands in 896.
            menuItem(
                    activateGameTxt,
                    activateGameIcon,
                    onActivateGameProfile,
                    $composer,
                    (($dirty >> 6) & 896) | itemFlags
            );
            // A 10 dp vertical gap separates the two sections.
            Modifier dividerModifier = ComposeCalls.height(
                    Modifier.Companion,
                    ComposeCalls.dp(10)
            );
            SpacerKt.Spacer(dividerModifier, $composer, 6);
            Modifier modifier5 = ComposeCalls.padding(
                    Modifier.Companion,
                    ComposeCalls.dp(12),
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
            );
            String support = StringResources_androidKt.stringResource(R.string.support, $composer, 0);
            TextsKt.TitleText(
                    modifier5,
                    support,
                    TextUnitKt.getSp(15),
                    ComposeCalls.black(),
                    null,
                    0,
                    $composer,
                    3462,
                    48
            );
            String networkMgmtTxt = StringResources_androidKt.stringResource(R.string.my_network_management, $composer, 0);
            ImageVector networkMgmtIcon = BuildKt.getBuild(Icons.Filled.INSTANCE);
            // From here each row shifts three bits further: slot 458752 by 9, then the next rows
            // by 12, 15 and 18, each landing in 896.
            menuItem(
                    networkMgmtTxt,
                    networkMgmtIcon,
                    onNetworkManagement,
                    $composer,
                    (($dirty >> 9) & 896) | itemFlags
            );
            String voiceTxt = StringResources_androidKt.stringResource(R.string.voiceOfCustomer, $composer, 0);
            ImageVector voiceIcon = ThumbUpKt.getThumbUp(Icons.Outlined.INSTANCE);
            menuItem(
                    voiceTxt,
                    voiceIcon,
                    onVoiceOfCustomer,
                    $composer,
                    (($dirty >> 12) & 896) | itemFlags
            );
            String onlineChatTxt = StringResources_androidKt.stringResource(R.string.onlineChat, $composer, 0);
            ImageVector onlineChatIcon = EmailKt.getEmail(Icons.Filled.INSTANCE);
            menuItem(
                    onlineChatTxt,
                    onlineChatIcon,
                    onOnlineChat,
                    $composer,
                    (($dirty >> 15) & 896) | itemFlags
            );
            String contactSupportTxt = StringResources_androidKt.stringResource(R.string.contact_support, $composer, 0);
            ImageVector contactSupportIcon = CallKt.getCall(Icons.Outlined.INSTANCE);
            menuItem(
                    contactSupportTxt,
                    contactSupportIcon,
                    onContactSupport,
                    $composer,
                    (($dirty >> 18) & 896) | itemFlags
            );
            String sendTicketTxt = StringResources_androidKt.stringResource(R.string.send_ticket_to_support, $composer, 0);
            ImageVector sendTicketIcon = SendKt.getSend(Icons.Outlined.INSTANCE);
            // onSendTicket's slot 1879048192 shifted right by 21 gives 896, so 536870912 becomes
            // 256.
            menuItem(
                    sendTicketTxt,
                    sendTicketIcon,
                    onSendTicket,
                    $composer,
                    (($dirty >> 21) & 896) | itemFlags
            );
            // Closes the inner column first (two groups, node, two groups), then the outer column
            // in the same pattern; this order must mirror the starts.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a scope is returned, it gets a lambda that reruns this screen with the same
        // captured arguments.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class HomeMenuScreenRestart extends Lambda implements Function2 {
                HomeMenuScreenRestart() {
                    super(2);
                }

                public final void render(Composer composer, int i) {
                    // Recomposing this scope calls back through drawHomeMenu with the captured
                    // callbacks. changed is passed with its low bit set through
                    // updateChangedFlags, and changed1 goes through updateChangedFlags alone.
                    MenuListFragment.drawHomeMenu(
                            MenuListFragment.this,
                            onBack,
                            onChangeService,
                            onChangePhone,
                            onRequestStaticIp,
                            onActivateGameProfile,
                            onNetworkManagement,
                            onVoiceOfCustomer,
                            onOnlineChat,
                            onContactSupport,
                            onSendTicket,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            RecomposeScopeImplKt.updateChangedFlags(changed1)
                    );
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    render((Composer) o, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new HomeMenuScreenRestart());
        }
    }

    /**
     * Draws one clickable row, with text in slot 14, icon in slot 112 and onClick in slot 896 of
     * changed. The row content is a separate lambda given to a full-width surface that receives
     * onClick.
     */
    private void menuItem(
            @NonNull String text,
            @NonNull ImageVector icon,
            @NonNull Function0<Unit> onClick,
            Composer composer,
            int changed
    ) {
        int $dirty = changed;
        Composer $composer = composer.startRestartGroup(1918623678);
        if ((changed & 14) == 0) {
            // text and icon are compared with changed, which uses equality, while onClick is
            // compared by instance.
            $dirty |= $composer.changed(text) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            $dirty |= $composer.changed(icon) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        // 146 puts 2 in each of the three slots, so the row is skipped only when text, icon and
        // onClick all report unchanged and the composer is skipping.
        if (($dirty & 731) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1918623678, $dirty, -1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.MenuItem (MenuListFragment.kt:236)");
            }
            // The content lambda uses key 20990500, the same key as its trace call. It receives
            // $dirty so that it can forward the text and icon bits.
            Function2<Composer, Integer, Unit> content = (Function2) ComposableLambdaKt.composableLambda($composer, 20990500, true,
                    new MenuItemContent(icon, $dirty, text));
            // Shifting $dirty right by 6 and masking with 14 moves onClick's bits from slot 896 to
            // slot 14, the surface's first argument; for example, 256 becomes 4. The surface fills
            // the width.
            ComposeCalls.surface(
                    onClick,
                    SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                    false,
                    null,
                    0,
                    0,
                    null,
                    ComposeCalls.dp(0),
                    null,
                    content,
                    $composer,
                    (($dirty >> 6) & 14) | 817889328,
                    380
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // As in homeMenuScreen, a returned scope gets a lambda that redraws this row through
        // drawMenuItem with the same text, icon and onClick.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class MenuItemRestart extends Lambda implements Function2 {
                MenuItemRestart() {
                    super(2);
                }

                public final void render(Composer composer, int i) {
                    // On the rerun, changed keeps its low bit set and goes through
                    // updateChangedFlags.
                    MenuListFragment.drawMenuItem(
                            MenuListFragment.this,
                            text,
                            icon,
                            onClick,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                    );
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    render((Composer) o, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new MenuItemRestart());
        }
    }
}
