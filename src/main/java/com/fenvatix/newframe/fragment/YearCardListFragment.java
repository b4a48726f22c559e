/*
 * Lists a card's rights of one category as text rows and loads them again whenever the card or the
 * filter changes. setCardInfo supplies the card and its category, and applyFilter supplies the
 * age, sort, sub-category and province values. Both of these, and onCreateView, call load, which
 * sends a request only once the view's adapter exists and a category is known. The reply reaches
 * onSuccess, which refills the rows list that the adapter reads.
 */
package com.fenvatix.newframe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.YearCardFilterable;
import com.fenvatix.newframe.fragment.base.BaseFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card's rights of one category, sorted and filtered as the card screen says; it loads again
 * on each change once its view exists.
 */
public class YearCardListFragment extends BaseFragment implements YearCardFilterable, ApiRequest.ApiCallback {

	/**
	 * Set by withCard and again by setCardInfo, then sent as it stands with every request.
	 */
	String cardId;
	String myCardId;
	String categoryId;
	/**
	 * Each filter value keeps its last non-null setting; load sends a null one as an empty string.
	 */
	String ageId;
	String sortId;
	String subCategoryId;
	String otherId;
	private ArrayAdapter<String> adapter;
	/**
	 * The adapter reads this list directly, so filling it and calling notifyDataSetChanged is how
	 * the page updates.
	 */
	public final List<String> rows = new ArrayList<String>();

	/**
	 * Puts cardId both in the arguments and in the field, so each subclass factory shares this
	 * setup, and returns the same fragment.
	 */
	static <T extends YearCardListFragment> T withCard(T fragment, String cardId) {
		Bundle args = new Bundle();
		args.putString("cardId", cardId);
		fragment.setArguments(args);
		fragment.cardId = cardId;
		return fragment;
	}

	@Override
	public void setCardInfo(String userId, String categoryId, String cardId, String myCardId, boolean isBuy) {
		this.categoryId = categoryId;
		this.cardId = cardId;
		this.myCardId = myCardId;
		load();
	}

	@Override
	public void applyFilter(String ageId, String sortId, String categoryId, String otherId) {
		// A null argument leaves that filter as it was, so a caller can change only sortId and
		// keep the rest; categoryId here sets the sub-category, not the card's category.
		if (ageId != null) {
			this.ageId = ageId;
		}
		if (sortId != null) {
			this.sortId = sortId;
		}
		if (categoryId != null) {
			this.subCategoryId = categoryId;
		}
		if (otherId != null) {
			this.otherId = otherId;
		}
		load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
		list.setAdapter(adapter);
		// Loads here as well, because a setCardInfo that came before the view existed returned
		// early from load.
		load();
		return list;
	}

	private void load() {
		// Before onCreateView there is no list to fill, and before setCardInfo there is no
		// category to ask for; whichever of the two comes later does the first load.
		if (adapter == null || categoryId == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("category", categoryId);
		params.put("sort", sortId == null ? "" : sortId);
		params.put("provinceId", otherId == null ? "" : otherId);
		params.put("ageId", ageId == null ? "" : ageId);
		params.put("subCategoryId", subCategoryId == null ? "" : subCategoryId);
		// Always the first page of 20, so rows past the twentieth are never asked for.
		params.put("pageNum", "1");
		params.put("pageSize", "20");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.yearcardPlayUrl(), this);
	}

	@Override
	public void onSuccess(String response) {
		// The page may be detached by the time the reply arrives; with no activity there are no
		// views to update.
		if (getActivity() == null) {
			return;
		}
		// Cleared before parsing, so a reply that fails to parse leaves an empty list instead of
		// the old rows.
		rows.clear();
		try {
			JSONArray list = new JSONObject(response).getJSONObject("data").optJSONArray("list");
			for (int i = 0; list != null && i < list.length(); i++) {
				// Each row reads as event_name, two spaces, then address; a missing key gives an
				// empty part through optString.
				rows.add(list.getJSONObject(i).optString("event_name") + "  " + list.getJSONObject(i).optString("address"));
			}
		} catch (Exception e) {
			// a reply without its list leaves the page empty
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int code, String msg) {
	}
}
