package com.fenvatix.newframe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of a picture pager: the picture at the url.
 */
public class ImageFragment extends Fragment {

	private String url;

	public ImageFragment() {
		this(null);
	}

	public ImageFragment(String url) {
		this.url = url;
		Bundle arguments = new Bundle();
		arguments.putString("url", url);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			url = getArguments().getString("url");
		}
		ImageView image = new ImageView(getActivity());
		// With an id the picture saves its state, which support-v4 needs to save a hidden page without a crash.
		image.setId(android.R.id.icon);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		new com.c.a.a_2(getActivity()).display(image, url);
		return image;
	}
}
