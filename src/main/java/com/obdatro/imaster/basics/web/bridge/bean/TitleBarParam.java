/*
 * Holds the parsed title bar as a tree of plain beans: the root carries the background color plus
 * a center, a left and a right item and a bottom part. The center nests two Title objects, each
 * side Item nests a ShowItem (with an Icon or a Text) and an Operation, and the bottom nests a
 * Divider. Every class is only fields with getters and setters, with no checks or defaults, so any
 * part the page leaves out stays null and readers must test each level before use.
 */
package com.obdatro.imaster.basics.web.bridge.bean;

import java.util.Map;

/**
 * Title bar description that an H5 page sends to its web container (JSON, read with Gson):
 * background color, center title/subtitle, left and right buttons and the bottom divider.
 */
public class TitleBarParam {

    /**
     * Kept as the page's raw color string; nothing here parses or checks it.
     */
    private String bgColor;
    private CenterParam center;
    /**
     * Left and right share the Item type, so both sides accept the same show, action and operation
     * fields.
     */
    private Item left;
    private Item right;
    private BottomParam bottom;

    public String getBgColor() { return bgColor; }
    public void setBgColor(String bgColor) { this.bgColor = bgColor; }
    public CenterParam getCenter() { return center; }
    public void setCenter(CenterParam center) { this.center = center; }
    public Item getLeft() { return left; }
    public void setLeft(Item left) { this.left = left; }
    public Item getRight() { return right; }
    public void setRight(Item right) { this.right = right; }
    public BottomParam getBottom() { return bottom; }
    public void setBottom(BottomParam bottom) { this.bottom = bottom; }

    /** The middle area: title, subtitle and the action sent back to the page on a double tap. */
    public static class CenterParam {
        /**
         * Title and subtitle share one type, each a text with its own color string.
         */
        private Title title;
        private Title subtitle;
        private String action;

        public Title getTitle() { return title; }
        public void setTitle(Title title) { this.title = title; }
        public Title getSubtitle() { return subtitle; }
        public void setSubtitle(Title subtitle) { this.subtitle = subtitle; }
        public String getAction() { return action; }
        public void setAction(String action) { this.action = action; }

        public static class Title {
            private String name;
            private String color;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getColor() { return color; }
            public void setColor(String color) { this.color = color; }
        }
    }

    /** A side button: what it shows, and either an action for the page or a native operation. */
    public static class Item {
        private ShowItem show;
        /**
         * Action and operation may both be set; this bean holds them side by side and does not
         * choose between them.
         */
        private String action;
        private Operation operation;

        public ShowItem getShow() { return show; }
        public void setShow(ShowItem show) { this.show = show; }
        public String getAction() { return action; }
        public void setAction(String action) { this.action = action; }
        public Operation getOperation() { return operation; }
        public void setOperation(Operation operation) { this.operation = operation; }

        /** type "icon" shows {@link #getIcon()}, type "text" shows {@link #getText()}. */
        public static class ShowItem {
            /**
             * Kept as a plain string rather than an enum, so no value is rejected here and an
             * unknown type is left for the reader to handle.
             */
            private String type;
            /**
             * Both objects may be present whatever the type says; only type tells which one is
             * meant.
             */
            private Icon icon;
            private Text text;

            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public Icon getIcon() { return icon; }
            public void setIcon(Icon icon) { this.icon = icon; }
            public Text getText() { return text; }
            public void setText(Text text) { this.text = text; }

            public static class Icon {
                /**
                 * Only a string here; it is not resolved to a drawable in this class.
                 */
                private String resource;
                private String color;

                public String getResource() { return resource; }
                public void setResource(String resource) { this.resource = resource; }
                public String getColor() { return color; }
                public void setColor(String color) { this.color = color; }
            }

            public static class Text {
                private String content;
                private String color;

                public String getContent() { return content; }
                public void setContent(String content) { this.content = content; }
                public String getColor() { return color; }
                public void setColor(String color) { this.color = color; }
            }
        }

        /** A native operation: refresh, toHomePage, toModuleHomePage, toH5HomePage, callPhone (data.phone). */
        public static class Operation {
            private String type;
            /**
             * Values are typed Object, so Gson fills them with its default JSON mapping: a phone
             * sent as a JSON number without quotes comes back as a Double, and quoted values as
             * String.
             */
            private Map<String, Object> data;

            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public Map<String, Object> getData() { return data; }
            public void setData(Map<String, Object> data) { this.data = data; }
        }
    }

    /** The bottom line of the bar. */
    public static class BottomParam {
        private Divider divider;

        public Divider getDivider() { return divider; }
        public void setDivider(Divider divider) { this.divider = divider; }

        public static class Divider {
            /**
             * Kept as a raw color string like the other colors in this bar.
             */
            private String color;

            public String getColor() { return color; }
            public void setColor(String color) { this.color = color; }
        }
    }
}
