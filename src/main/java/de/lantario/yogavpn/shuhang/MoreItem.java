/*
 * Plain data for one row of the settings list: an icon resource, a title and a subtitle, filled in
 * by YGSettingActivity.
 */
package de.lantario.yogavpn.shuhang;

public class MoreItem {
    public int iconRes;
    public String title;
    public String subtitle;
}
