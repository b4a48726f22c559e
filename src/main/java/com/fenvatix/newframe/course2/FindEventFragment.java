/*
 * Lists activities from the activity-list endpoint in an XListView. requestEvents clears the
 * shared items list and sends a request with the given parameter arrays. handleResponse appends
 * each parsed ActivityItemData to items, and a click opens EventDetailActivity with the clicked
 * item's id.
 */
package com.fenvatix.newframe.course2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenvatix.baseData.activity.ActivityItemData;
import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.adapter.EventAdapter2;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.newframe.party.base.BaseListFragment;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.net.response.ActivityUrls;

public class FindEventFragment extends BaseListFragment {

    protected void initViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is given the same items list that handleResponse appends to.
        setAdapter(new EventAdapter2(getActivity(), items));
    }

    public void requestEvents(String[] paramNames, String[] paramValues) {
        // Clearing first makes each new request replace the earlier results instead of adding to
        // them.
        items.clear();
        requestData(ActivityUrls.getActivityList(), paramNames, paramValues, new RequestCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_findevent, null);

        listView = (XListView) view.findViewById(R.id.xlv);

        initViews();
        initListeners();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // The list position is shifted down by one before indexing items, so position 1 opens the
        // first item.
        intent.putExtra("id", ((ActivityItemData) items.get(i - 1)).id);
        startActivity(intent);
    }

    @Override
    public void handleResponse(String content) {
        JsonParser json = JsonParser.parse(content);
        ActivityListData data = ActivityListData.parse(json.getObject("data"));
        // A null or empty item list adds nothing and shows a no-more-data toast.
        if (data.items != null && data.items.size() != 0) {
            for (ActivityItemData item : data.items) {
                items.add(item);
            }
        } else {
            showToast("无更多数据");
        }
    }
}
