/*
 * Holds reader styling values: drawables, typefaces, colors and sizes for the background, toolbar,
 * title, body, button, caption and label. The values are read only through getters. The nested
 * builder creates one instance up front and can set only buttonBackground, so every other field
 * keeps its Java default: null for the drawables, typefaces and boxed colors, and 0 for the float
 * sizes.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class ReaderTheme {
    private ColorDrawable background;

    private ColorDrawable toolbarBackground;

    private float titleSize;
    private ColorDrawable buttonBackground;

    private Typeface titleFont;
    /**
     * Colors are boxed Integers, so an unset color reads as null rather than 0.
     */
    private Integer titleColor;

    private float bodySize;
    private Typeface bodyFont;
    private Integer bodyColor;

    private ColorDrawable captionBackground;
    private Typeface labelFont;
    private Integer labelColor;
    private float labelSize;
    private ColorDrawable labelBackground;

    private float captionSize;
    private Typeface captionFont;
    private Integer captionColor;

    public ColorDrawable getBackground() {
        return background;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public Typeface getTitleFont() {
        return titleFont;
    }

    public Integer getTitleColor() {
        return titleColor;
    }

    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    public ColorDrawable getToolbarBackground() {
        return toolbarBackground;
    }

    public float getBodySize() {
        return bodySize;
    }

    public Typeface getBodyFont() {
        return bodyFont;
    }

    public Integer getBodyColor() {
        return bodyColor;
    }

    public ColorDrawable getCaptionBackground() {
        return captionBackground;
    }

    public float getCaptionSize() {
        return captionSize;
    }

    public Typeface getCaptionFont() {
        return captionFont;
    }

    public Integer getCaptionColor() {
        return captionColor;
    }

    public ColorDrawable getLabelBackground() {
        return labelBackground;
    }

    public float getLabelSize() {
        return labelSize;
    }

    public Typeface getLabelFont() {
        return labelFont;
    }
    public Integer getLabelColor() {
        return labelColor;
    }

    /**
     * Setters write straight into the single theme it created, and each one returns the builder so
     * calls can be chained.
     */
    public static class ReaderThemeBuilder {
        private ReaderTheme theme = new ReaderTheme();

        /**
         * Returns the same instance on every call, so a setter called after build() also changes
         * themes already returned.
         */
        public ReaderTheme build() {
            return theme;
        }

        public ReaderThemeBuilder setButtonBackground(ColorDrawable color) {
            theme.buttonBackground = color;
            return this;
        }
    }
}
