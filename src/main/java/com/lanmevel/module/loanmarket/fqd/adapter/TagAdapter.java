/*
 * Shows each string from the given list in a tag layout for list-style views. Recycled row views
 * are reused through a holder stored as the view's tag.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.ResourceIds;

import java.util.List;

public class TagAdapter extends BaseAdapter {

	private Context context;
	private List<String> tags;
	/**
	 * Overwritten on every getView call, so it is only meaningful inside that call.
	 */
	private TagViewHolder holder;

	public TagAdapter(Context context,List<String> tags) {
		this.context = context;
		this.tags = tags;
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so getView is never called and the tags.get call
		// there cannot hit a null list.
		return tags == null || tags.size() == 0 ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags == null || tags.size() == 0 ? null : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tags == null || tags.size() == 0 ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {// 没有创建新的
			holder = new TagViewHolder();
			// Inflated with a null parent, so the layout params declared on the XML root are not
			// applied.
			convertView = LayoutInflater.from(context)
					.inflate(ResourceIds.LayoutRes.lm_wealth_fragment_tag_item,
							null);
			holder.tagText = (TextView) convertView.findViewById(ResourceIds.IdRes.tv_loan_tag);
			convertView.setTag(holder);
		} else {
			// 有的话就直接复用
			holder = (TagViewHolder) convertView.getTag();

		}
		// Reads the caller's list directly, since it is not copied. Changes to that list appear
		// once the adapter is refreshed.
		holder.tagText.setText(tags.get(position));
		return convertView;
	}

	class TagViewHolder{
		TextView tagText;
	}
}
