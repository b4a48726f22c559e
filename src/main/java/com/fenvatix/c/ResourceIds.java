/*
 * Keeps shared instances of the generated R holder classes for anim, array, attr, bool, color,
 * dimen, drawable, id, integer, layout, raw, string, style and styleable as static constants.
 * CalendarCard reads the layout and id holders through it before looking up views.
 */
package com.fenvatix.c;

import com.fenvatix.familyeducation.R;

public class ResourceIds {
 

    public static final R.anim anim = new R.anim();


    public static final R.array array = new R.array();


    public static final R.attr attr = new R.attr();


    public static final R.bool bool = new R.bool();


    public static final R.color color = new R.color();


    public static final R.dimen dimen = new R.dimen();


    public static final R.drawable drawable = new R.drawable();


    public static final R.id id = new R.id();


    public static final R.integer integer = new R.integer();


    public static final R.layout layout = new R.layout();


    public static final R.raw raw = new R.raw();


    public static final R.string string = new R.string();


    public static final R.style style = new R.style();


    public static final R.styleable styleable = new R.styleable();


}
