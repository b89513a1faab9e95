/*
 * Describes the focus title shown in the toolbar: an enabled flag, text and a colour. Instances
 * are made through Builder, either fresh or seeded from an existing title by toBuilder, which
 * copies its three values. The fields stay public and non-final, so a built title can still be
 * changed in place.
 */
package com.evtanix.quotes.core.templatemodule.toolbar;

public final class FocusTitle {
    public boolean enabled;
    public String text;
    public int color;

    /**
     * Copies the builder's values at build time, so later changes to the builder leave this title
     * unchanged.
     */
    public FocusTitle(Builder source) {
        enabled = source.enabled;
        text = source.text;
        color = source.color;
    }

    public static Builder toBuilder(FocusTitle source) {
        return new Builder(source);
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder {
        /**
         * A fresh builder starts with empty text rather than null, but one seeded from a title
         * copies whatever text it holds, null included.
         */
        public String text = "";
        public boolean enabled;
        public int color;

        public Builder() {}

        public Builder(FocusTitle source) {
            enabled = source.enabled;
            text = source.text;
            color = source.color;
        }

        public FocusTitle build() {
            return new FocusTitle(this);
        }

        public Builder setColor(final int value) {
            color = value;
            return this;
        }

        public Builder setText(final String value) {
            text = value;
            return this;
        }

        public Builder setEnabled(final boolean value) {
            enabled = value;
            return this;
        }
    }
}
