/*
 * Builds and fills rows of the application list. getHolderView inflates a row, registers its icon
 * with the base class and caches the row's text views in fields. bindItem then writes the app name
 * and shows exactly one of the two labels, so it relies on getHolderView having run for the row
 * being filled.
 */
package com.fenvatix.wode.app;

import android.mysupport.v4.app.MyFragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.application.ApplicationData;
import com.fenvatix.familyeducation.R;

public class AppListHolder extends BaseListHolder<ApplicationData> {

    public final String className="com.fenvatix.wode.app.AppListHolder";
    /**app name*/
    private TextView titleView;
    /**UNINSTALL*/
    private TextView uninstallView;
    /**INSTALL*/
    private TextView installedView;
    /**activity*/
    private MyFragmentActivity activity;

    public AppListHolder(MyFragmentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void bindItem(ApplicationData dataItem, int position, View convertView) {
        titleView.setText(dataItem.name);//binding app name

        // A missing componentName selects the not-installed label; any component selects the
        // installed one.
        if(dataItem.componentName==null){//UNINSTALL
        	uninstallView.setVisibility(View.VISIBLE);
        	installedView.setVisibility(View.GONE);
        }else{//INSTALL
        	uninstallView.setVisibility(View.GONE);
        	installedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getImageResid(int position) {
        // Every position gets the same default icon resource.
        return R.drawable.fh30_quanzi_info_default_icon;
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        LayoutInflater inflaterinflater=activity.getLayoutInflater();

        // Passing parent with false applies the layout's parameters without adding the row to the
        // parent here.
        ViewGroup root=(ViewGroup) inflaterinflater.inflate(R.layout.fh20_wode_app_layout_item, parent,false);
        setImageView((ImageView) root.findViewById(R.id.fh20_wode_app_icon));
        bindViews(root);
        return root;
    }

    private void bindViews(View conentView) {
    	titleView=(TextView) conentView.findViewById(R.id.fh20_wode_app_name);
        uninstallView=(TextView) conentView.findViewById(R.id.fh20_wode_app_uninstall);
        installedView=(TextView) conentView.findViewById(R.id.fh20_wode_app_installed);

    }
}
