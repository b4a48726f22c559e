/*
 * A TextView that carries a checked flag and four public strings set by callers, and joins pid and
 * vid into a semicolon-wrapped token.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyCheckBox extends TextView {
	
	public boolean isChecked;
	public String pid;
	public String vid;
	public String prop_name;
	public String name;
	public MyCheckBox(Context context) {
		super(context);
	}

	public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * With pid "1" and vid "2" this returns ";1:2;"; an unset field shows up as "null".
	 */
	public String getPidAndVid(){
		return ";"+pid+":"+vid+";";
	}

}
