/*
 * Row holder for ListView-style adapters. It inflates a layout once and stores itself as the root
 * view's tag, so that get can hand back the same holder for a recycled view. Child views are
 * looked up by id once and kept in a SparseArray, and the setter helpers go through that cache.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;

/**
 * @Filename CommonViewHolder
 */

public class CommonViewHolder {
    private SparseArray<View> views;
    private View convertView;
    /**
     * Updated by get on every reuse, so it always holds the position of the latest bind.
     */
    public int position;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so the parent supplies layout params without the view being added
        // to it. The adapter's caller does the adding.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        convertView.setTag(this);

    }

    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        // A null convertView means there is nothing to recycle, so a new holder and view are
        // created.
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId,
                    position);
        }

        // Relies on convertView having been created by this class, so that its tag is a
        // CommonViewHolder.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;

    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // The first lookup for an id searches the view tree and stores the result. Later calls for
        // that id reuse the stored view.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or the
        // assignment at the call site throws.
        return (T) view;
    }

    /**
     * 获取item布局
     */
    public View getConvertView() {
        return convertView;

    }


    public void setText2(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }
    public void setImageUrl(int viewId, String imageUrl,Context mContext) {
        ImageView imageView = getView(viewId);
        // A null or empty URL hides the image entirely. Otherwise the image is shown again, which
        // matters for recycled rows, and loaded through ImageLoader2.
        if (TextUtils.isEmpty(imageUrl)){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(mContext, imageUrl, imageView);
        }

    }


}
