/*
 * Builds tables that turn enum ordinals into small case numbers for switch statements over those
 * enums. Each table is sized by the enum's values() length, and unassigned entries stay 0. The
 * stores use literal ordinals, so each table follows the declaration order of its enum; for
 * example, the ordinal 7 PanelType maps to case 1. Only two of the tables are kept in public
 * fields, and everything is built once in the static initializer.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by SettingsAction ordinal: ordinal 6 gives 1 and every other ordinal gives 0.
     */
    public static final int[] $SwitchMap$unnamed$jt1;
    /**
     * Indexed by SidePanelKind ordinal: ordinal 2 gives 1, ordinal 1 gives 2 and the rest give 0.
     */
    public static final int[] $SwitchMap$unnamed$tx1;

    static {
        // Sizing by values().length gives every ordinal of MediaKind a slot. Here ordinals 0 to 3
        // map to 1 to 4 in order.
        int[] listModeMap = new int[MediaKind.values().length];
        try {
            listModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            listModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            listModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] panelTypeMap = new int[PanelType.values().length];
        try {
            // The order here is not the declaration order: ordinals 7 and 8 get cases 1 and 2,
            // ordinals 1 to 6 get 3 to 8, and ordinal 0 gets 9.
            panelTypeMap[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[8] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            panelTypeMap[0] = 9;
        } catch (NoSuchFieldError e) {}
        int[] settingsPageMap = new int[SettingsAction.values().length];
        try {
            settingsPageMap[6] = 1;
        } catch (NoSuchFieldError e) {}
        // Published only after its single entry is stored.
        $SwitchMap$unnamed$jt1 = settingsPageMap;
        int[] trackKindMap = new int[SidePanelKind.values().length];
        try {
            trackKindMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$tx1 = trackKindMap;
        int[] playbackModeMap = new int[ErrorAction.values().length];
        try {
            playbackModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playbackModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playbackModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] sidebarTabMap = new int[SidePanelKind.values().length];
        try {
            sidebarTabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sidebarTabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sidebarTabMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sidebarTabMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sidebarTabMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] sortModeMap = new int[SearchType.values().length];
        try {
            sortModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] filterModeMap = new int[HomeSection.values().length];
        try {
            filterModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
