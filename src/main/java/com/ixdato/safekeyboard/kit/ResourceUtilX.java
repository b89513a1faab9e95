/*
 * Looks up Android resource ids by name at runtime instead of through compile-time R references.
 * Styleable arrays and attribute indexes are read from the generated R$styleable class by
 * reflection, while layouts, strings, integers, drawables, styles and view ids go through
 * Resources.getIdentifier. Every method is static and keeps no state. A lookup that finds nothing
 * gives null for an array and 0 for an id, so callers must check before using the result.
 */
package com.ixdato.safekeyboard.kit;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Resolves resource ids by name at runtime, trying the packages in a fixed order:
 * com.ixdato.safekeyboard, then com.ixdato.appsafekbsdk, then the host app's own package.
 */
public class ResourceUtilX {
    /**
     * Loads the first R$styleable class that exists, scans its public fields for an exact name
     * match and returns that static field's value as an int[]. Any Throwable is printed and gives
     * null, including when the field holds an int index rather than an array.
     */
    public static  int[] getStyleableArray(Context mContext, String field) {
        try {
            Class<?> styleable = null;
            try {
                // A ClassNotFoundException moves on to the next package. Only the first class that
                // loads is searched, so a name missing there is not looked for in the later
                // packages.
                styleable = Class.forName("com.ixdato.safekeyboard.R$styleable");
            } catch (ClassNotFoundException e1) {
                try {
                    styleable = Class.forName("com.ixdato.appsafekbsdk.R$styleable");
                } catch (ClassNotFoundException e) {
                    // If the host package has no R$styleable either, this throws and the outer
                    // catch returns null.
                    styleable = Class.forName(mContext.getPackageName() + ".R$styleable");
                }
            }
            Field[] fields = styleable.getFields();
            for (Field f : fields) {
                if (!f.getName().equals(field)) {
                    continue;
                }
                // The field is static, so get takes a null receiver.
                return (int[]) f.get(null);
            }
        } catch (Throwable tn) {
            tn.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the attribute index field named styleableName + "_" + attrName, so styleableName
     * "Key" and attrName "text" give "Key_text". Returns 0 when neither pass finds it.
     */
    public static int getStyleableId(Context mContext, String styleableName, String attrName){
        String fieldName = styleableName + "_" + attrName;

        try {
            Class<?> styleable = null;
            try {
                styleable = Class.forName("com.ixdato.safekeyboard.R$styleable");
            } catch (ClassNotFoundException e1) {
                try {
                    styleable = Class.forName("com.ixdato.appsafekbsdk.R$styleable");
                } catch (ClassNotFoundException e) {
                    styleable = Class.forName(mContext.getPackageName() + ".R$styleable");
                }
            }
            Field[] fields = styleable.getFields();
            for (Field f : fields) {
                if (!f.getName().equals(fieldName)) {
                    continue;
                }
                // Unboxes an Integer value. An array-typed field with this name throws here and
                // falls through to the second pass below.
                return (int) f.get(null);
            }
        } catch (Throwable tn) {
            tn.printStackTrace();
        }
        // Second pass reaches the styleable class through the nested classes of R, matched by
        // simple name, instead of loading R$styleable by name.
        try {
            Class<?> r = null;
            try {
                r = Class.forName("com.ixdato.safekeyboard.R");
            } catch (ClassNotFoundException e1) {
                try {
                    r = Class.forName("com.ixdato.appsafekbsdk.R");
                } catch (ClassNotFoundException e) {
                    r = Class.forName(mContext.getPackageName() + ".R");
                }
            }
            for (Class<?> classX : r.getClasses()) {
                if (classX.getSimpleName().equals("styleable") ) {
                    Field[] fields = classX.getFields();
                    for (Field f : fields) {
                        if (!f.getName().equals(fieldName)) {
                            continue;
                        }
                        return (int) f.get(null);
                    }
                }
            }
        } catch (Throwable tn) {
            tn.printStackTrace();
        }
        return 0;
    }

    /**
     * getIdentifier returns 0 when the name is not found, so each 0 falls through to the next
     * package. For example, a layout present only in the host app is found by the third call, and
     * a name found nowhere returns 0.
     */
    public static int getLayoutId(Context context, String id) {
        int identifier = context.getResources().getIdentifier(id, "layout", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "layout", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "layout", context.getPackageName());
            }
        }
        return identifier;
    }

    /**
     * Same three-package fallback as getLayoutId, for the "string" resource type.
     */
    public static int getStringId(Context context, String id) {
        int identifier = context.getResources().getIdentifier(id, "string", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "string", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "string", context.getPackageName());
            }
        }
        return identifier;
    }

    /**
     * Same fallback for the "integer" resource type.
     */
    public static int getIntegerId(Context context, String id) {
        int identifier = context.getResources().getIdentifier(id, "integer", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "integer", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "integer", context.getPackageName());
            }
        }
        return identifier;
    }

    /**
     * Same fallback for the "drawable" resource type.
     */
    public static int getDrawableId(Context context, String id) {
        int identifier = context.getResources().getIdentifier(id, "drawable", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "drawable", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
            }
        }
        return identifier;
    }

    /**
     * 风格
     */
    public static int getStyleId(Context context, String id){
        // Same fallback for the "style" resource type.
        int identifier = context.getResources().getIdentifier(id, "style", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "style", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "style", context.getPackageName());
            }
        }
        return identifier;
    }

    /**
     * Same fallback for view ids, type "id".
     */
    public static int getViewId(Context context, String id) {
        int identifier = context.getResources().getIdentifier(id, "id", "com.ixdato.safekeyboard");
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(id, "id", "com.ixdato.appsafekbsdk");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(id, "id", context.getPackageName());
            }
        }
        return identifier;
    }

}
