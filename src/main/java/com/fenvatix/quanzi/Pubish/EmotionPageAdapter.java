/*
 * Pages through a fixed list of prebuilt views. Each page object is the View itself: it is added
 * to the container when instantiated and removed when destroyed, and isViewFromObject matches
 * views by identity.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmotionPageAdapter  extends android.support.v4.view.PagerAdapter{	
	public final String className = "com.fenvatix.quanzi.Pubish.EmotionPageAdapter";
 
	//界面列表  
    private List<View> pages; 
  
    /**
     * The context is not stored, and the list is held by reference, so the pager must be notified
     * whenever the list's size changes.
     */
    public EmotionPageAdapter(List<View> pages, Context context)   
    {     
        this.pages = pages;  
    }  
          
	@Override
	public int getCount() {
		return pages.size();  
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no page state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// 创建View  
	@Override
	public Object instantiateItem(View container, int position) {
		View p = pages.get(position);
        ((ViewGroup)container).addView(p);
        return pages.get(position);  
	}
  
    // 销毁View  
	@Override
    public void destroyItem(View container, int position, Object object)    
    {    
         ((ViewGroup)container).removeView(pages.get(position));      
    }  
   
	@Override
    public boolean isViewFromObject(View view, Object object) {   
            return view == object;    
    }

}
