/*
 * Shows a list of chat entries read from a string-array resource, with a large native ad placed
 * above it, and opens a chat view screen for the tapped row. onCreateView inflates the layout and
 * hands it to Init, which fills the list and attaches ChartItemClickListener. The listener passes
 * only the row position on to the activity it starts.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.adapters.ChartListAdapter;
import com.brivatia.weatherraderforcast.ui.chats.NewChatviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ChartFragment extends BaseFragment {

	ListView mListView;
	Context mContext;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chats, container, false);
		mContext = getActivity();
		activity = getActivity();
		Init(view);

		return view;

	}

	private void Init(View view) {
		LoadAds loadAds = new LoadAds(getActivity());
		loadAds.LoadLargeNativeAd(((FrameLayout) view.findViewById(R.id.nativeads)));
		mListView = (ListView) view.findViewById(R.id.listView1);
		// The adapter gets the array items in resource order; an empty array gives an empty list
		// with nothing to tap.
		ArrayList<String> myList = new ArrayList<String>(Arrays.asList(getActivity().getResources().getStringArray(R.array.array_chat)));
		Log.e("TAG", "ChartListAdapter: "+ myList.toString() );
		mListView.setAdapter(new ChartListAdapter(getActivity(), myList));
		
		mListView.setOnItemClickListener(new ChartItemClickListener());

	}

	class ChartItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ChartFragment.this.getActivity(),
					NewChatviewActivity.class);
			// The row index is the only data sent, under the key "pos", so the opened screen and
			// this list must agree on the item order.
			intent.putExtra("pos", position);
			startActivity(intent);

		}
	}

}
