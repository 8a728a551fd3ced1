/*
 * Holds an icon drawable, a title and a subtitle through plain getters and setters. Each field is
 * null until its setter runs, and the values given are not checked.
 */
package de.lantario.yogavpn.shuhang;

import android.graphics.drawable.Drawable;

public class MoreItem2 {
    private Drawable icon;
    private String subtitle;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }
}
