package com.quatetro.vovo.Adapters;

/**
 * Settings list adapter type. Only the unused set_adp fields of SettingActivity and SettingFragment
 * are declared with it; the list itself is driven by Setting_Addapter_temp.
 */
public class Setting_Addapter {
}
