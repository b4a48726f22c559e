/*
 * Shows one category of an upgrade card's places as plain text rows. newInstance stores the ids as
 * arguments, and onCreateView builds the list and sends the request with them. The fragment itself
 * receives the reply and fills the adapter on success.
 */
package com.fenvatix.newframe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One category of the rights a card upgrade brings: the upgrade card's places in that category.
 */
public class UpgradeRightsFragment extends Fragment implements ApiRequest.ApiCallback {

	private ArrayAdapter<String> adapter;

	public static UpgradeRightsFragment newInstance(String cityId, String categoryId, String currentCardId, String upgradeCardId) {
		UpgradeRightsFragment fragment = new UpgradeRightsFragment();
		Bundle args = new Bundle();
		args.putString("cityId", cityId);
		args.putString("categoryId", categoryId);
		args.putString("currentCardId", currentCardId);
		args.putString("upgradeCardId", upgradeCardId);
		// The ids go in the arguments, which Android restores when it recreates the fragment,
		// unlike fields set by a caller.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		RequestParams params = new RequestParams();
		// The request asks for the upgrade card's places, not the current card's, in the chosen
		// city and category.
		params.put("cardId", getArguments().getString("upgradeCardId"));
		params.put("cityId", getArguments().getString("cityId"));
		params.put("category", getArguments().getString("categoryId"));
		params.put("pageNum", "1");
		// Only the first page of 20 places is requested.
		params.put("pageSize", "20");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.yearcardPlayUrl(), this);
		return list;
	}

	@Override
	public void onSuccess(String response) {
		// The reply can arrive after the fragment has left its activity. getActivity() is then
		// null, and the reply is dropped.
		if (getActivity() == null) {
			return;
		}
		// Clearing first means a repeated reply replaces the rows instead of adding to them.
		adapter.clear();
		try {
			JSONArray list = new JSONObject(response).getJSONObject("data").optJSONArray("list");
			for (int i = 0; list != null && i < list.length(); i++) {
				// Each row is the place's event_name, two spaces, then its address. A missing
				// field shows as empty.
				adapter.add(list.getJSONObject(i).optString("event_name") + "  " + list.getJSONObject(i).optString("address"));
			}
		} catch (Exception e) {
			// a reply without its list leaves the page empty
		}
	}

	@Override
	public void onFailure(int code, String msg) {
	}
}
