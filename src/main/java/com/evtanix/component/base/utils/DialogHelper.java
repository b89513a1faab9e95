/*
 * Builds multi-line dialog text from an ordered list of entries, each either a numbered key-value
 * pair or a plain line. The append methods share a running index. build joins the stored entries
 * with newlines, prefixing visible entries with their index and keySeparator and putting separator
 * between key and value.
 */
package com.evtanix.component.base.utils;

import java.util.ArrayList;

public class DialogHelper {

    public static class ContentBuilder {

        /**
         * Next number to assign. Every stored entry advances it, including plain text and hidden
         * pairs, so the printed numbers can skip. For example, appendPair("A","1"),
         * appendText("note"), appendPair("B","2") builds the three lines "1.A：1", "note" and
         * "3.B：2".
         */
        public int index = 1;
        public ArrayList<Content> contents;
        public String separator = "：";
        public String keySeparator = ".";
        public String defaultSeparator = "";

        public ContentBuilder() {
            contents = new ArrayList<>();
            index = 1;
        }

        public ContentBuilder(String separator, String keySeparator, String defaultSeparator) {
            contents = new ArrayList<>();
            this.separator = separator;
            this.keySeparator = keySeparator;
            this.defaultSeparator = defaultSeparator;
            index = 1;
        }

        public void setSeparator(String separator) {
            this.separator = separator;
        }

        public void setKeySeparator(String keySeparator) {
            this.keySeparator = keySeparator;
        }

        public ContentBuilder appendIf(
                final String title,
                final boolean condition) {
            if (condition) {
                return appendText(title);
            }
            return this;
        }

        public ContentBuilder appendPair(
                final String key,
                final String value
        ) {
            contents.add(new Content(true, index, key, value));
            index++;
            return this;
        }

        public ContentBuilder appendPairIfNotEmpty(
                final String key,
                final String value
        ) {
            // Null and empty values add nothing and leave the index unchanged.
            if (value != null && !"".equals(value)) {
                contents.add(new Content(true, index, key, value));
                index++;
            }
            return this;
        }

        public ContentBuilder appendPairIf(
                final String key,
                final String value,
                final boolean condition
        ) {
            // Unlike appendPairIfFlag, this always stores the entry. A false condition only hides
            // its number, so the key and value still appear.
            contents.add(new Content(condition, index, key, value));
            index++;
            return this;
        }

        public ContentBuilder appendPairIfFlag(
                final String key,
                final String value,
                final boolean condition
        ) {
            // A false condition skips the entry entirely and leaves the index unchanged.
            if (condition) {
                return appendPair(key, value);
            }
            return this;
        }

        public ContentBuilder appendText(
                final String title
        ) {
            // Stored unnumbered with a null value, so build prints only the title.
            contents.add(new Content(false, title));
            index++;
            return this;
        }

        public CharSequence build() {
            StringBuilder builder = new StringBuilder();
            int size = contents.size();
            Content content;
            for (int i = 0; i < size; i++) {
                content = contents.get(i);
                if (content.visible) {
                    builder.append(content.index)
                            .append(keySeparator);
                }
                builder.append(content.title);
                // A pair whose value is null prints only its key, with no separator.
                if (content.value != null) {
                    builder.append(separator)
                            .append(content.value);
                }
                //不是最后一行时换行
                if (i < size - 1) {
                    builder.append("\n");
                }
            }
            // Returns an empty sequence when nothing was appended.
            return builder;
        }

        public static class Content {

            public boolean visible;
            public int index;
            public String title;
            public String value;

            public Content(final boolean visible, final int index, final String title, final String value) {
                this.visible = visible;
                this.index = index;
                this.title = title;
                this.value = value;
            }

            /**
             * Leaves index at zero and value null. appendText passes visible as false, so the zero
             * is never printed.
             */
            public Content(final boolean visible, final String title) {
                this.visible = visible;
                this.title = title;
            }
        }

    }
}
