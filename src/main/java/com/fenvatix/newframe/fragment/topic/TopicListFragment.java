package com.fenvatix.newframe.fragment.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a topic's screen: the topic's posts of one kind, a row each; a tap opens the post.
 */
public abstract class TopicListFragment extends Fragment implements ApiRequest.ApiCallback, AdapterView.OnItemClickListener {

	String topicCode;
	public final List<JSONObject> rows = new ArrayList<JSONObject>();
	private ArrayAdapter<String> adapter;

	/** topicCode is kept in the arguments too, so a page the system recreates with the empty constructor still has it. */
	public TopicListFragment(String topicCode) {
		this.topicCode = topicCode;
		Bundle arguments = new Bundle();
		arguments.putString("topicCode", topicCode);
		setArguments(arguments);
	}

	/** The kind of post the page lists, as the server names it. */
	abstract String kind();

	abstract String rowText(JSONObject row);

	abstract void open(JSONObject row);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			topicCode = getArguments().getString("topicCode");
		}
		ListView list = new ListView(getActivity());
		// With an id the list saves its state, which support-v4 needs to save a hidden page without a crash.
		list.setId(android.R.id.list);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		RequestParams params = new RequestParams();
		params.put("topicCode", topicCode);
		params.put("kind", kind());
		params.put("pageNum", "1");
		params.put("pageSize", "20");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.topicListUrl(), this);
		return list;
	}

	@Override
	public void onSuccess(String response) {
		if (getActivity() == null) {
			return;
		}
		rows.clear();
		adapter.clear();
		try {
			JSONArray list = new JSONObject(response).getJSONObject("data").optJSONArray("list");
			for (int i = 0; list != null && i < list.length(); i++) {
				rows.add(list.getJSONObject(i));
				adapter.add(rowText(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			// a reply without its list leaves the page empty
		}
	}

	@Override
	public void onFailure(int code, String msg) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(rows.get(position));
	}
}
