/*
 * Adapts a list of strings to rows for an AdapterView in one of two modes, chosen by the first
 * entry of the icon array. When that entry is -1, each row uses the info layout and shows one
 * shared text from MyApplication. Otherwise each row uses the list layout with the string at its
 * position, the bold asset typeface and the icon at the same index. getView reuses recycled rows
 * through a ViewHolder stored as the view tag.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolix.MyApplication;
import com.quanolix.lottery.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter
{

	private Context context;
	private ArrayList<String> arrayList;
	private LayoutInflater inflater;
	private int mAppsIcon[];

	private Typeface tf_bold;

	/**
	 * The icon array must hold at least one entry, and in icon mode at least as many entries as
	 * the list, because getView indexes it by row position.
	 */
	public ListAdapter(Context context, ArrayList<String> arraylist,
					   int mAppsIcon[])
	{
		this.context = context;
		this.arrayList = arraylist;
		this.mAppsIcon = mAppsIcon;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tf_bold = Typeface.createFromAsset(context.getAssets(), "616.ttf");
	}

	public int getCount()
	{
		return arrayList.size();
	}

	public Object getItem(int position)
	{
		return arrayList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		View view = null;
		// The mode never changes for one adapter, so a recycled row always carries a holder whose
		// fields were filled by this same branch; rows are inflated without a parent.
		if (convertView == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(mAppsIcon[0] == -1 ?
					R.layout.info_view_item : R.layout.list_view_item, null);
			holder.app_name = (TextView) view.findViewById(R.id.text);
			if (mAppsIcon[0] != -1)
			{
				holder.images = (ImageView) view.findViewById(R.id.image);
				holder.app_name.setTypeface(tf_bold);
			}
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// In info mode every row shows the same text whatever its position, and holder.images is
		// never looked up, so only the icon branch may touch it.
		if (mAppsIcon[0] == -1)
		{
			holder.app_name.setText(MyApplication.getInstance()
					.instrtForInformation);
		} else
		{
			holder.images.setPadding(20, 20, 0, 20);
			holder.app_name.setText(arrayList.get(position));
			holder.images.setImageResource(mAppsIcon[position]);
		}
		return view;
	}

	private static class ViewHolder
	{
		TextView app_name;
		ImageView images;
	}
}
