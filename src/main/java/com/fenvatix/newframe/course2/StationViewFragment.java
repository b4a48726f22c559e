/*
 * Shows one image whose location is the stationName string. onCreateView inflates its own layout,
 * restores stationName from the arguments and finds the ImageView. It then sets placeholders on
 * the inherited imageLoader and starts the load, and StationImageLoadListener puts the result into
 * imageView. It returns this layout instead of the base view, so the base loading and error
 * overlays do not appear here.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;

/**
 * 图片展示
 */

public class StationViewFragment extends LoadingBaseFragment {
    ImageView imageView;

    public StationViewFragment() {
    }

    /**
     * stationName is what loadStationImage passes to imageLoader. It is kept in the arguments too,
     * so a fragment the system recreates with the empty constructor still has it.
     */
    public StationViewFragment(String stationName) {
        this.stationName = stationName;
        Bundle arguments = new Bundle();
        arguments.putString("stationName", stationName);
        setArguments(arguments);
    }

    private String stationName;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_staionview, null);
        // The arguments win over the field, so a recreated fragment built with the empty
        // constructor gets the name back. Without arguments, stationName stays null.
        if (getArguments() != null) {
            stationName = getArguments().getString("stationName");
        }
        findViews();
        initContent();
        // Placeholders are configured on imageLoader before loadStationImage starts the request.
        setPlaceholderImages();
        loadStationImage();
        return rootView;
    }

    protected void initContent() {
    }

    protected void setPlaceholderImages() {
        imageLoader.configDefaultLoadFailedImage(R.drawable.fh50_activity_default_headimg);
        imageLoader.configDefaultLoadingImage(R.drawable.fh50_activity_default_headimg);
    }

    protected void findViews() {
        imageView = (ImageView) rootView.findViewById(R.id.iv);
    }

    private void loadStationImage() {
        imageLoader.display(imageView, stationName,new StationImageLoadListener(this));
    }
}
