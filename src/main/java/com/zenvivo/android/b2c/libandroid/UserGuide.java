/*
 * Static factories, each building a new PopGuide, TipGuide, ViewGuide or ViewPopGuide from a
 * Context, so callers reach every guide type through this one class. The class itself passes
 * UserGuide as BaseGuide's type argument.
 */
package com.zenvivo.android.b2c.libandroid;

import android.content.Context;

import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopGuide;
import com.zenvivo.android.b2c.libandroid.TipGuide.TipGuide;
import com.zenvivo.android.b2c.libandroid.ViewGuide.ViewGuide;
import com.zenvivo.android.b2c.libandroid.ViewPopGuide.ViewPopGuide;

public class UserGuide extends BaseGuide<UserGuide> {

    public UserGuide(Context context) {
        super(context);
    }

    public static PopGuide newPopGuide(Context context) {
        return new PopGuide(context);
    }

    public static TipGuide newTipGuide(Context context) {
        return new TipGuide(context);
    }

    public static ViewGuide newViewGuide(Context context) {
        return new ViewGuide(context);
    }

    public static ViewPopGuide newViewPopGuide(Context context) {
       return new ViewPopGuide(context);
    }

}
