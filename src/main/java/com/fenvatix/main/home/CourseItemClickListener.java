/*
 * Handles taps on the fragment's course grid by looking up the tapped position in the fragment's
 * shared course list, then either blocking the item with a toast or routing its action link.
 */
package com.fenvatix.main.home;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.deeplink.LinkRouter;

class CourseItemClickListener implements AdapterView.OnItemClickListener{
    final InstitutionManagerFragment fragment;

    CourseItemClickListener(InstitutionManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only an isAllowRequest of 0 blocks the item; any other value opens its action link
        // through LinkRouter.
        if (fragment.courses.get(position).isAllowRequest==0) {
            fragment.mainActivity.showToast("需完善基础信息");
        } else {
            LinkRouter.openHrefLink(fragment.getActivity(), fragment.courses.get(position).action);
        }
    }

}
