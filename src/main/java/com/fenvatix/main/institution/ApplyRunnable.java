package com.fenvatix.main.institution;

class ApplyRunnable implements Runnable 
{
	final TuiguangFragment fragment;final boolean isHomePage;
	
	ApplyRunnable(TuiguangFragment fragment,boolean isHomePage)
	{
		this.fragment =fragment;
		this.isHomePage =isHomePage;
	}

	@Override
	public void run() 
	{
		// Runs as the background job. The apply reply goes to the fragment's handler.
		fragment.netHelper.applyPopularize(this.isHomePage, fragment.handler, null);
	}
}
